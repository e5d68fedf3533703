/*
 * Mutable bean of six String fields: appId, openId, unionId, nickName, headImgUrl and extra. It
 * does not extend BasePO, and each accessor stores or returns its value unchanged.
 */
package com.calvatro.user.model.po;

public class UnionLoginUser {
    private String appId;
    /**
     * A free-form String; nothing here parses or validates its content.
     */
    private String extra;
    private String headImgUrl;
    private String nickName;
    /**
     * openId and unionId are independent; no accessor derives one from the other or requires both
     * to be set.
     */
    private String openId;
    private String unionId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
