/*
 * Groups a user's details into two nested parts: UserInfo with the user id, a member number and a
 * new-member flag, and MemberInfo with member type and level as code and name pairs plus three
 * BigDecimal balances. The outer object only holds one reference to each part, and either stays
 * null if never set, so callers must null-check before reading nested fields. Both nested classes
 * implement Serializable.
 */
package ody.soa.ouser.response;

import java.io.Serializable;
import java.math.BigDecimal;

import ody.soa.util.IBaseModel;

public class UserGetUserInfoDetailPageResponse implements IBaseModel<UserGetUserInfoDetailPageResponse> {
    private UserInfo userInfo;
    private MemberInfo memberInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    /**
     * A static nested class, so it is created without an outer instance; it has the same three
     * fields as UserListUserIdentityInfoPageResponse but is a separate type, so values must be
     * copied across field by field.
     */
    public static class UserInfo implements Serializable {
        private Long userId;
        private Integer memberNumber;
        private Boolean isNewMember;

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public Integer getMemberNumber() {
            return memberNumber;
        }

        public void setMemberNumber(Integer memberNumber) {
            this.memberNumber = memberNumber;
        }

        public Boolean getIsNewMember() {
            return isNewMember;
        }

        public void setIsNewMember(Boolean isNewMember) {
            this.isNewMember = isNewMember;
        }
    }

    /**
     * Member type is kept as an Integer code and a name, and level as a code and a name; nothing
     * here keeps either pair in step.
     */
    public static class MemberInfo implements Serializable {
        private Integer memberType;
        private String memberTypeName;
        private String memberLevelCode;
        private String memberLevelName;
        /**
         * The property name comes from the getGrowthBalence and setGrowthBalence pair, so a rename
         * must change the field and both accessors together.
         */
        private BigDecimal growthBalence;
        /**
         * Two money values stored independently as BigDecimal; no sum or difference between them
         * is computed here.
         */
        private BigDecimal amountBalance;
        private BigDecimal amountFreeze;

        public Integer getMemberType() {
            return memberType;
        }

        public void setMemberType(Integer memberType) {
            this.memberType = memberType;
        }

        public String getMemberTypeName() {
            return memberTypeName;
        }

        public void setMemberTypeName(String memberTypeName) {
            this.memberTypeName = memberTypeName;
        }

        public String getMemberLevelCode() {
            return memberLevelCode;
        }

        public void setMemberLevelCode(String memberLevelCode) {
            this.memberLevelCode = memberLevelCode;
        }

        public String getMemberLevelName() {
            return memberLevelName;
        }

        public void setMemberLevelName(String memberLevelName) {
            this.memberLevelName = memberLevelName;
        }

        public BigDecimal getGrowthBalence() {
            return growthBalence;
        }

        public void setGrowthBalence(BigDecimal growthBalence) {
            this.growthBalence = growthBalence;
        }

        public BigDecimal getAmountBalance() {
            return amountBalance;
        }

        public void setAmountBalance(BigDecimal amountBalance) {
            this.amountBalance = amountBalance;
        }

        public BigDecimal getAmountFreeze() {
            return amountFreeze;
        }

        public void setAmountFreeze(BigDecimal amountFreeze) {
            this.amountFreeze = amountFreeze;
        }
    }
}
