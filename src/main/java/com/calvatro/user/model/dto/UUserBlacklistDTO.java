/*
 * Carries one blacklist entry for a user, keyed by userId and mobile, with a serverIp, a free-text
 * limitReason and three Integer limit flags named for activities, coupons and order submission. It
 * extends BaseVO, so it also has whatever fields that base class declares.
 */
package com.calvatro.user.model.dto;

import com.calvatro.project.support.base.model.BaseVO;

public class UUserBlacklistDTO extends BaseVO {
    private String mobile;
    private String serverIp;
    /**
     * The limit flags are Integer rather than int, so an unset flag stays null instead of
     * defaulting to 0.
     */
    private Integer limitActivity;
    private Integer limitCoupon;
    private String limitReason;
    private Integer limitSubmitOrder;
    private Long userId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public Integer getLimitActivity() {
        return limitActivity;
    }

    public void setLimitActivity(Integer limitActivity) {
        this.limitActivity = limitActivity;
    }

    public Integer getLimitCoupon() {
        return limitCoupon;
    }

    public void setLimitCoupon(Integer limitCoupon) {
        this.limitCoupon = limitCoupon;
    }

    public String getLimitReason() {
        return limitReason;
    }

    public void setLimitReason(String limitReason) {
        this.limitReason = limitReason;
    }

    public Integer getLimitSubmitOrder() {
        return limitSubmitOrder;
    }

    public void setLimitSubmitOrder(Integer limitSubmitOrder) {
        this.limitSubmitOrder = limitSubmitOrder;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
