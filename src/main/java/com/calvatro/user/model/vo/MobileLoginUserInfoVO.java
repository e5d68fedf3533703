/*
 * Holds a user's profile fields (avatar URL, mobile, nickname and username) together with a code
 * and message pair.
 */
package com.calvatro.user.model.vo;

public class MobileLoginUserInfoVO {
    private String headPicUrl;
    private String mobile;
    private String nickname;
    /**
     * code and message are set independently of the profile fields, so one object can carry both
     * kinds of value. This class gives neither string a meaning.
     */
    private String code;
    private String message;
    private String username;

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
