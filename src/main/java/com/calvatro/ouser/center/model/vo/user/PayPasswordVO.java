/*
 * Pay password state bean: a Boolean presence flag, the password, its salt and the salt's update
 * time.
 */
package com.calvatro.ouser.center.model.vo.user;

import java.util.Date;

public class PayPasswordVO {
    /**
     * Boxed Boolean, so it has three states: true, false and null when never set; unboxing a null
     * value throws NullPointerException, so check for null first.
     */
    private Boolean hasPayPassword;
    private String payPassword;
    private String paySalt;
    private Date paySaltUpdateTime;

    public Boolean getHasPayPassword() {
        return hasPayPassword;
    }

    public void setHasPayPassword(Boolean hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getPaySalt() {
        return paySalt;
    }

    public void setPaySalt(String paySalt) {
        this.paySalt = paySalt;
    }

    public Date getPaySaltUpdateTime() {
        return paySaltUpdateTime;
    }

    public void setPaySaltUpdateTime(Date paySaltUpdateTime) {
        this.paySaltUpdateTime = paySaltUpdateTime;
    }
}
