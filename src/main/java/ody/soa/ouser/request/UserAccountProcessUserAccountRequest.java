/*
 * Request for one account change, made up of these fields: the target entity id, a BigDecimal
 * amount, a unique identification string, a related id, an Integer process type, a detail string,
 * an auto-negative flag, and system and system-channel codes. Instances also serve as the elements
 * of the batch request's account list. Every field is a nullable wrapper with a plain getter and
 * setter, so nothing here enforces a sign, scale or range on the amount.
 */
package ody.soa.ouser.request;

import java.math.BigDecimal;
import ody.soa.util.IBaseModel;

public class UserAccountProcessUserAccountRequest implements IBaseModel<UserAccountProcessUserAccountRequest> {
    private Long entityId;
    /**
     * BigDecimal keeps the exact decimal value passed in. For example, 10.50 keeps its scale of
     * two instead of becoming an inexact binary double.
     */
    private BigDecimal amount;
    private String uniqueIdentification;
    private Long relId;
    private Integer processType;
    private String processDetailStr;
    /**
     * As a Boolean wrapper it has three states: true, false, and null when never set.
     */
    private Boolean autoNegative;
    private String sysCode;
    private String sysChannelCode;

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getUniqueIdentification() {
        return uniqueIdentification;
    }

    public void setUniqueIdentification(String uniqueIdentification) {
        this.uniqueIdentification = uniqueIdentification;
    }

    public Long getRelId() {
        return relId;
    }

    public void setRelId(Long relId) {
        this.relId = relId;
    }

    public Integer getProcessType() {
        return processType;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public String getProcessDetailStr() {
        return processDetailStr;
    }

    public void setProcessDetailStr(String processDetailStr) {
        this.processDetailStr = processDetailStr;
    }

    public Boolean getAutoNegative() {
        return autoNegative;
    }

    public void setAutoNegative(Boolean autoNegative) {
        this.autoNegative = autoNegative;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getSysChannelCode() {
        return sysChannelCode;
    }

    public void setSysChannelCode(String sysChannelCode) {
        this.sysChannelCode = sysChannelCode;
    }
}
