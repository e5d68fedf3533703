/*
 * Carries the profile of a logged-in member, employee or tenant account as the containers return
 * it: several ids, name fields, mobile, head picture and two integer fields.
 * UserContainer.bindSession reads only userId and username from it when filling the session.
 */
package com.calvatro.user.client.model.dto;

public class UserInfo {
    private Integer authOn;
    /**
     * For tenant accounts TenantContainer's loader fills this with the account id, as distinct
     * from userId.
     */
    private Long accountId;
    private Integer administrationLevel;
    private String headPicUrl;
    /**
     * id, accountId and userId are separate fields; bindSession writes userId, not id, into
     * SessionHelper.
     */
    private Long id;
    private String identityCardName;
    private String mobile;
    private String nickname;
    /**
     * A null userId here binds a null session user id even though the user object itself is set.
     */
    private Long userId;
    /**
     * Copied into SessionHelper by bindSession; null when unset.
     */
    private String username;

    public Integer getAuthOn() {
        return authOn;
    }

    public void setAuthOn(Integer authOn) {
        this.authOn = authOn;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Integer getAdministrationLevel() {
        return administrationLevel;
    }

    public void setAdministrationLevel(Integer administrationLevel) {
        this.administrationLevel = administrationLevel;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdentityCardName() {
        return identityCardName;
    }

    public void setIdentityCardName(String identityCardName) {
        this.identityCardName = identityCardName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
