/*
 * Holds a user id, an order code and a last trade time, filled either field by field through
 * setters or all at once through the three-argument constructor.
 */
package com.calvatro.user.model.dto;

import io.swagger.annotations.ApiModelProperty;

public class OrderTradeResponseDTO {

    public OrderTradeResponseDTO() {

    }

    public OrderTradeResponseDTO(Long userId, String orderCode, String lastTradeTime) {
        this.userId = userId;
        this.orderCode = orderCode;
        this.lastTradeTime = lastTradeTime;
    }

    /**
     * Starts at 0L, so an object built with the no-argument constructor reports 0 rather than
     * null. The three-argument constructor overwrites it with whatever it is given, null included.
     */
    @ApiModelProperty(value = "用户ID")
    private Long userId = 0L;

    @ApiModelProperty(value = "订单号")
    private String orderCode;

    /**
     * Kept as the caller's string with no parsing, so its format is whatever the producer
     * supplies.
     */
    @ApiModelProperty(value = "最后交易时间")
    private String lastTradeTime;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getLastTradeTime() {
        return lastTradeTime;
    }

    public void setLastTradeTime(String lastTradeTime) {
        this.lastTradeTime = lastTradeTime;
    }
}
