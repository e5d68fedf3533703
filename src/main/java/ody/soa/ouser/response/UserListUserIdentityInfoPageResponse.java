/*
 * Holds a user id, a member number and a new-member flag, the same three fields as
 * UserGetUserInfoDetailPageResponse.UserInfo, though the two types are unrelated and values must
 * be copied between them by hand.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserListUserIdentityInfoPageResponse implements IBaseModel<UserListUserIdentityInfoPageResponse> {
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
