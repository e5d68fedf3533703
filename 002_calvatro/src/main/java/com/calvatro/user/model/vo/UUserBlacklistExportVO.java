/*
 * Export row for one user's blacklist entry: a user id, three restriction flags for marketing
 * activities, coupon claiming and order submission, and a reason text. The Swagger annotations
 * only feed generated API documentation. The 0-not-limited, 1-limited meaning is documented on
 * each flag but not enforced, so a flag may hold null or any integer.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("用户黑名单ExportVO")
public class UUserBlacklistExportVO extends BaseVO {

    /**
     * 用户id
     */
    @ApiModelProperty("用户id")
    private Long userId;

    /**
     * 限制营销活动:0-不限制，1-限制
     */
    @ApiModelProperty("限制营销活动:0-不限制，1-限制")
    private Integer limitActivity;

    /**
     * 限制领券:0-不限制，1-限制
     */
    @ApiModelProperty("限制领券:0-不限制，1-限制")
    private Integer limitCoupon;

    /**
     * 限制下单:0-不限制，1-限制
     */
    @ApiModelProperty("限制下单:0-不限制，1-限制")
    private Integer limitSubmitOrder;
    

    /**
     * 限制原因
     */
    @ApiModelProperty("限制原因")
    private String limitReason;


    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return this.userId;
    }

    /**
     * The three flags are independent of one another. For example, limitCoupon 1 with
     * limitSubmitOrder 0 blocks coupon claiming while still allowing the user to place orders.
     */
    public void setLimitActivity(Integer limitActivity) {
        this.limitActivity = limitActivity;
    }

    public Integer getLimitActivity() {
        return this.limitActivity;
    }

    public void setLimitCoupon(Integer limitCoupon) {
        this.limitCoupon = limitCoupon;
    }

    public Integer getLimitCoupon() {
        return this.limitCoupon;
    }

    public void setLimitSubmitOrder(Integer limitSubmitOrder) {
        this.limitSubmitOrder = limitSubmitOrder;
    }

    public Integer getLimitSubmitOrder() {
        return this.limitSubmitOrder;
    }

    /**
     * The reason is free text, stored as given and unrelated to which flags are set.
     */
    public void setLimitReason(String limitReason) {
        this.limitReason = limitReason;
    }

    public String getLimitReason() {
        return this.limitReason;
    }
}
