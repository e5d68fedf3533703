/*
 * Record linking a user to an external login: app id, company, creation time, the OAuth open id,
 * union id and user name, an Integer source-system code, and a head picture URL and nickname. The
 * class only stores values. MemberDetailsOutDTO shares the last two field names, and
 * UserAccountOutDTO keeps a list of these records directly.
 */
package com.calvatro.ouser.center.model.po;

import java.util.Date;

public class UUnionLoginPO {
    private String appId;
    private Long companyId;
    /**
     * The getter returns the stored Date instance, so a caller that modifies it changes this
     * record.
     */
    private Date createTime;
    private Long id;
    private String oauthOpenId;
    /**
     * An Integer code whose meaning is not defined in this class; it is stored and returned as
     * given.
     */
    private Integer oauthSourceSystem;
    /**
     * oauthOpenId and oauthUnionId are separate Strings, and neither is derived from the other
     * here.
     */
    private String oauthUnionId;
    private String oauthUsername;
    private Long userId;
    private String wechantHeadPicUrl;
    private String wechantNickname;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOauthOpenId() {
        return oauthOpenId;
    }

    public void setOauthOpenId(String oauthOpenId) {
        this.oauthOpenId = oauthOpenId;
    }

    public Integer getOauthSourceSystem() {
        return oauthSourceSystem;
    }

    public void setOauthSourceSystem(Integer oauthSourceSystem) {
        this.oauthSourceSystem = oauthSourceSystem;
    }

    public String getOauthUnionId() {
        return oauthUnionId;
    }

    public void setOauthUnionId(String oauthUnionId) {
        this.oauthUnionId = oauthUnionId;
    }

    public String getOauthUsername() {
        return oauthUsername;
    }

    public void setOauthUsername(String oauthUsername) {
        this.oauthUsername = oauthUsername;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getWechantHeadPicUrl() {
        return wechantHeadPicUrl;
    }

    public void setWechantHeadPicUrl(String wechantHeadPicUrl) {
        this.wechantHeadPicUrl = wechantHeadPicUrl;
    }

    public String getWechantNickname() {
        return wechantNickname;
    }

    public void setWechantNickname(String wechantNickname) {
        this.wechantNickname = wechantNickname;
    }
}
