/*
 * Describes one user's authorization of a project. It holds the authCode of the grant, the
 * accessToken issued for it with its expiry data, and audit fields for creation and update.
 * Project and user appear both by id and by name, so the bean can be shown without further
 * lookups. All fields are plain properties with no checks.
 */
package com.calvatro.user.model.vo;

import java.util.Date;

public class AuthorizationVO {
    /**
     * accessToken and authCode are stored as given; nothing here ties the token to the code or
     * checks that either is present.
     */
    private String accessToken;
    private String authCode;
    /**
     * authExpireTime and tokenExpireTime are separate fields. Setting one never moves the other,
     * so each has to be updated on its own.
     */
    private Date authExpireTime;
    private Long authProjectId;
    /**
     * authProjectName copies the project's name next to authProjectId; changing one does not
     * change the other.
     */
    private String authProjectName;
    private Date authTime;
    private Date createTime;
    private Long createUserid;
    private String createUsername;
    private Long id;
    private Date tokenExpireTime;
    /**
     * tokenExpiresIn is a plain Long whose unit is not fixed here. It is not kept in step with
     * tokenExpireTime or tokenUpdateTime, so a caller that sets one has to keep the others
     * consistent itself.
     */
    private Long tokenExpiresIn;
    private Date tokenUpdateTime;
    private Date updateTime;
    private Long updateUserid;
    private String updateUsername;
    /**
     * userId and userName form a separate pair from the audit fields createUserid and
     * updateUserid.
     */
    private Long userId;
    private String userName;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public Date getAuthExpireTime() {
        return authExpireTime;
    }

    public void setAuthExpireTime(Date authExpireTime) {
        this.authExpireTime = authExpireTime;
    }

    public Long getAuthProjectId() {
        return authProjectId;
    }

    public void setAuthProjectId(Long authProjectId) {
        this.authProjectId = authProjectId;
    }

    public String getAuthProjectName() {
        return authProjectName;
    }

    public void setAuthProjectName(String authProjectName) {
        this.authProjectName = authProjectName;
    }

    public Date getAuthTime() {
        return authTime;
    }

    public void setAuthTime(Date authTime) {
        this.authTime = authTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getCreateUserid() {
        return createUserid;
    }

    public void setCreateUserid(Long createUserid) {
        this.createUserid = createUserid;
    }

    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getTokenExpireTime() {
        return tokenExpireTime;
    }

    public void setTokenExpireTime(Date tokenExpireTime) {
        this.tokenExpireTime = tokenExpireTime;
    }

    public Long getTokenExpiresIn() {
        return tokenExpiresIn;
    }

    public void setTokenExpiresIn(Long tokenExpiresIn) {
        this.tokenExpiresIn = tokenExpiresIn;
    }

    public Date getTokenUpdateTime() {
        return tokenUpdateTime;
    }

    public void setTokenUpdateTime(Date tokenUpdateTime) {
        this.tokenUpdateTime = tokenUpdateTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUpdateUserid() {
        return updateUserid;
    }

    public void setUpdateUserid(Long updateUserid) {
        this.updateUserid = updateUserid;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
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
}
