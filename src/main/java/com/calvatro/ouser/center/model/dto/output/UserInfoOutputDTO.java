/*
 * Bean reporting a user id, a member number and a new-member flag.
 */
package com.calvatro.ouser.center.model.dto.output;

public class UserInfoOutputDTO {
    private Boolean isNewMember;
    private Integer memberNumber;
    private Long userId;

    /**
     * A Boolean wrapper with a getIsNewMember accessor gives bean tools the property name
     * isNewMember. A null value means the flag was never set, which is different from false.
     */
    public Boolean getIsNewMember() {
        return isNewMember;
    }

    public void setIsNewMember(Boolean isNewMember) {
        this.isNewMember = isNewMember;
    }

    public Integer getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(Integer memberNumber) {
        this.memberNumber = memberNumber;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
