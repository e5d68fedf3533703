/*
 * Carries one authorization project: its name, the appKey and appSecret issued for it, and who
 * created and last updated it and when. It is a plain bean, so all values are passed through
 * without checks or copies.
 */
package com.calvatro.user.model.vo;

import java.util.Date;

public class AuthProjectVO {
    private String appKey;
    /**
     * appKey and appSecret are separate strings; nothing here derives one from the other.
     */
    private String appSecret;
    private Date createTime;
    /**
     * Audit fields keep both the user id and the user name, so a name stays readable without a
     * user lookup.
     */
    private Long createUserid;
    private String createUsername;
    private Long id;
    private String projectName;
    private Date updateTime;
    private Long updateUserid;
    private String updateUsername;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    /**
     * Date fields are returned by reference, so a caller that changes one changes this bean.
     */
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

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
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
}
