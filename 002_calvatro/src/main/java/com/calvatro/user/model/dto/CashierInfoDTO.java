/*
 * Holds one cashier's working details: user and entity ids, login time, batch number, till code,
 * reserve cash, device and on-duty state. It is a plain holder. The setters store values with no
 * checks, and the getters return them as stored. It extends BasePO, so it also carries whatever
 * fields that base class declares.
 */
package com.calvatro.user.model.dto;

import com.calvatro.user.model.po.common.BasePO;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
  * 描述：收银员信息
  *
  */
public class CashierInfoDTO extends BasePO {

    private Long userId;
    private Long entityId;
    /**
     * Kept as a raw Long, with no unit conversion or formatting done in this class.
     */
    private Long loginTime;
    private String batchNo;
    private String tableCode;   // 收银台编码
    /**
     * BigDecimal keeps the cash amount exact. The setter applies no scale, sign or null check.
     */
    private BigDecimal reserveFunds; // 备用金
    private String deviceId;

    /**
     * An Integer rather than a boolean, so it can be null when never set. Changing it here does
     * not touch onBusinessTime, so the two only agree if both setters are called.
     */
    private Integer onBusiness; // 是否收银状态
    private Timestamp onBusinessTime;   // 设置收银状态时间

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public BigDecimal getReserveFunds() {
        return reserveFunds;
    }

    public void setReserveFunds(BigDecimal reserveFunds) {
        this.reserveFunds = reserveFunds;
    }

    public Long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(Long loginTime) {
        this.loginTime = loginTime;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getTableCode() {
        return tableCode;
    }

    public void setTableCode(String tableCode) {
        this.tableCode = tableCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setOnBusiness(Integer onBusiness) {
        this.onBusiness = onBusiness;
    }

    public Integer getOnBusiness() {
        return onBusiness;
    }

    public void setOnBusinessTime(Timestamp onBusinessTime) {
        this.onBusinessTime = onBusinessTime;
    }

    public Timestamp getOnBusinessTime() {
        return onBusinessTime;
    }
}
