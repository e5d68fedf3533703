/*
 * Holds the inputs and results of gift card operations in one Serializable object: card identity
 * and code, amounts (face value, balance, operation amount, withdrawal fee), the users involved,
 * an order code, status fields, paging values and a free-form change detail. Fields not set for a
 * given operation stay null. Swagger annotations document most fields, but companyId, limit, page,
 * cardCode, orderCode, status and changeStatus have none.
 */
package com.calvatro.user.model.dto;

import com.alibaba.fastjson.JSONObject;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 礼金卡相关接口实体类
 *
 */
@ApiModel(value = "礼金卡相关接口实体类")
public class GiftCardDTO implements Serializable {
    /**
     * processType is a plain Integer, so values other than the annotated ones are not rejected
     * here.
     */
    @ApiModelProperty(value = "操作类型 204订单售后回滚礼金卡，205订单取消回滚礼金卡")
    private Integer processType;
    /**
     * The money fields are BigDecimal with no scale fixed here, so 10 and 10.00 are unequal by
     * equals though equal by compareTo. Comparisons should therefore use compareTo.
     */
    @ApiModelProperty(value = "提现手续费")
    private BigDecimal poundage;
    @ApiModelProperty(value = "面值")
    private BigDecimal faceValue;
    /**
     * userId is the acting or giving user and targetUserId is the receiver of a transfer.
     * bindUserId, the card owner, is held separately from both.
     */
    @ApiModelProperty("用户id，操作单一用户或者转增的赠出方")
    private Long userId;
    @ApiModelProperty("转增操作的接收方")
    private Long targetUserId;
    @ApiModelProperty("卡id")
    private Long cardId;
    /**
     * uniqueIdentification names one operation. Nothing in this class generates or checks it, so
     * its uniqueness comes from whoever sets it.
     */
    @ApiModelProperty("操作唯一标示")
    private String uniqueIdentification;
    /**
     * changeDetail is a fastjson JSONObject, a map with arbitrary keys, so its shape is not fixed
     * by this class.
     */
    @ApiModelProperty("账户操作详情")
    private JSONObject changeDetail;
    @ApiModelProperty("账户操作金额")
    private BigDecimal amount;
    private Long companyId;
    @ApiModelProperty("卡失效时间")
    private Date expiredTime;
    @ApiModelProperty("卡余额")
    private BigDecimal balanceAmount;
    @ApiModelProperty("卡所属用户id")
    private Long bindUserId;
    /**
     * limit and page have no defaults and stay null unless a caller sets them.
     */
    private Integer limit;
    private Integer page;
    private String cardCode;
    private String orderCode;
    /**
     * status and changeStatus are separate Integer fields with no documented values here.
     */
    private Integer status;
    private Integer changeStatus;

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public BigDecimal getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(BigDecimal faceValue) {
        this.faceValue = faceValue;
    }

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(Long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getUniqueIdentification() {
        return uniqueIdentification;
    }

    public void setUniqueIdentification(String uniqueIdentification) {
        this.uniqueIdentification = uniqueIdentification;
    }

    public JSONObject getChangeDetail() {
        return changeDetail;
    }

    public void setChangeDetail(JSONObject changeDetail) {
        this.changeDetail = changeDetail;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Date getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(Date expiredTime) {
        this.expiredTime = expiredTime;
    }

    public BigDecimal getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(BigDecimal balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public Long getBindUserId() {
        return bindUserId;
    }

    public void setBindUserId(Long bindUserId) {
        this.bindUserId = bindUserId;
    }

    public BigDecimal getPoundage() {
        return poundage;
    }

    public void setPoundage(BigDecimal poundage) {
        this.poundage = poundage;
    }

    public Integer getProcessType() {
        return processType;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(Integer changeStatus) {
        this.changeStatus = changeStatus;
    }
}
