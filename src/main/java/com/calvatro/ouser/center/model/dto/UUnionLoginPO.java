/*
 * Links a user id to an Integer OAuth source system code, together with the wechant head picture
 * URL and nickname fields. Unlike the crm PO classes it does not extend BasePO, so it inherits
 * nothing beyond Object.
 */
package com.calvatro.ouser.center.model.dto;

public class UUnionLoginPO {
    private Long userId;
    /**
     * Integer code for the source system; the codes are set by callers and not checked here.
     */
    private Integer oauthSourceSystem;
    private String wechantHeadPicUrl;
    private String wechantNickname;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getOauthSourceSystem() {
        return oauthSourceSystem;
    }

    public void setOauthSourceSystem(Integer oauthSourceSystem) {
        this.oauthSourceSystem = oauthSourceSystem;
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
