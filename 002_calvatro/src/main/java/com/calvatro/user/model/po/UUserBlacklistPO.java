/*
 * Holds one user's blacklist entry: separate Integer flags for limiting activities, coupons and
 * order submission, plus a reason text. All members are plain accessor pairs, so the flags are
 * independent and unset ones read as null.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

/**
 * <p>
 * 用户黑名单
 * </p>
 *
 */
public class UUserBlacklistPO extends BasePO {

    /**
     * 用户ID
     */
    private Long userId;

    /**
     * 是否限制参与活动
     */
    private Integer limitActivity;

    /**
     * 是否限制领券
     */
    private Integer limitCoupon;

    /**
     * 是否限制提单
     */
    private Integer limitSubmitOrder;

    /**
     * 限制原因
     */
    private String limitReason;


    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Any Integer is stored. The flag codes are not defined in this class, and setting one limit
     * never changes the others.
     */
    public void setLimitActivity(Integer limitActivity) {
        this.limitActivity = limitActivity;
    }

    public Integer getLimitActivity() {
        return limitActivity;
    }

    public void setLimitCoupon(Integer limitCoupon) {
        this.limitCoupon = limitCoupon;
    }

    public Integer getLimitCoupon() {
        return limitCoupon;
    }

    public void setLimitSubmitOrder(Integer limitSubmitOrder) {
        this.limitSubmitOrder = limitSubmitOrder;
    }

    public Integer getLimitSubmitOrder() {
        return limitSubmitOrder;
    }

    /**
     * Kept independently of the flags, so a reason can stay set after every limit has been
     * cleared.
     */
    public void setLimitReason(String limitReason) {
        this.limitReason = limitReason;
    }

    public String getLimitReason() {
        return limitReason;
    }

}
