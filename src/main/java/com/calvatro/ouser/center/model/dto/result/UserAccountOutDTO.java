/*
 * Account view of a user: id, user name, mobile, creation time, availability as a code plus a
 * status string, and the user's linked third-party login records.
 */
package com.calvatro.ouser.center.model.dto.result;

import com.calvatro.ouser.center.model.po.UUnionLoginPO;

import java.util.List;

public class UserAccountOutDTO {
    /**
     * Held as a String, so whoever sets it is responsible for formatting the timestamp.
     */
    private String createTime;
    private Integer isAvailable;
    private Long userId;
    private String userName;
    private String mobile;
    /**
     * Holds UUnionLoginPO objects themselves rather than a separate output type, so every field
     * added to that persistence class also becomes part of this bean.
     */
    private List<UUnionLoginPO> socialMediaAccounts;
    /**
     * Independent of isAvailable; setting one does not update the other.
     */
    private String userStatus;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<UUnionLoginPO> getSocialMediaAccounts() {
        return socialMediaAccounts;
    }

    public void setSocialMediaAccounts(List<UUnionLoginPO> socialMediaAccounts) {
        this.socialMediaAccounts = socialMediaAccounts;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
