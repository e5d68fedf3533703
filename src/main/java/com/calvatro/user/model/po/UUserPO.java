/*
 * Mutable bean for a user account on top of BasePO. It holds a username, nickname, headPicUrl,
 * mobile, password, an availability marker, and bSalt with its bSaltUpdateTime. Accessors store
 * and return values unchanged.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

public class UUserPO extends BasePO {
    private String headPicUrl;
    private String nickname;
    private String username;
    /**
     * bSalt and bSaltUpdateTime are set separately; setbSalt does not touch the time, which
     * changes only when setbSaltUpdateTime is called.
     */
    private String bSalt;
    private Date bSaltUpdateTime;
    private Integer isAvailable;
    private String mobile;
    private String password;

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Named getbSalt with a lower-case b, which java.beans.Introspector maps to the property
     * bSalt; a getter named getBSalt would expose the property as BSalt.
     */
    public String getbSalt() {
        return bSalt;
    }

    public void setbSalt(String bSalt) {
        this.bSalt = bSalt;
    }

    public Date getbSaltUpdateTime() {
        return bSaltUpdateTime;
    }

    public void setbSaltUpdateTime(Date bSaltUpdateTime) {
        this.bSaltUpdateTime = bSaltUpdateTime;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stores the string exactly as passed; this class applies no hashing or encoding.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
