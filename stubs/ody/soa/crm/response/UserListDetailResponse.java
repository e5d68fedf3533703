package ody.soa.crm.response;

import java.math.BigDecimal;

import ody.soa.util.IBaseModel;

/**
 * Stand-in for the CRM service's API model (that service is not here): a member's accounts,
 * level and type as the CRM answers them.
 */
public class UserListDetailResponse implements IBaseModel<UserListDetailResponse> {

    private Long userId;
    private AccountInfo pointAccountInfo;
    private AccountInfo growthAccountInfo;
    private MemberLevelInfo memberLevelInfo;
    private MemberTypeInfo memberTypeInfo;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public AccountInfo getPointAccountInfo() {
        return pointAccountInfo;
    }

    public void setPointAccountInfo(AccountInfo pointAccountInfo) {
        this.pointAccountInfo = pointAccountInfo;
    }

    public AccountInfo getGrowthAccountInfo() {
        return growthAccountInfo;
    }

    public void setGrowthAccountInfo(AccountInfo growthAccountInfo) {
        this.growthAccountInfo = growthAccountInfo;
    }

    public MemberLevelInfo getMemberLevelInfo() {
        return memberLevelInfo;
    }

    public void setMemberLevelInfo(MemberLevelInfo memberLevelInfo) {
        this.memberLevelInfo = memberLevelInfo;
    }

    public MemberTypeInfo getMemberTypeInfo() {
        return memberTypeInfo;
    }

    public void setMemberTypeInfo(MemberTypeInfo memberTypeInfo) {
        this.memberTypeInfo = memberTypeInfo;
    }

    public static class AccountInfo {

        private BigDecimal balanceAmount;
        private BigDecimal freezenAmount;

        public BigDecimal getBalanceAmount() {
            return balanceAmount;
        }

        public void setBalanceAmount(BigDecimal balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        public BigDecimal getFreezenAmount() {
            return freezenAmount;
        }

        public void setFreezenAmount(BigDecimal freezenAmount) {
            this.freezenAmount = freezenAmount;
        }
    }

    public static class MemberLevelInfo {

        private Long id;
        private String levelName;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }
    }

    public static class MemberTypeInfo {

        private Integer type;
        private String name;

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
