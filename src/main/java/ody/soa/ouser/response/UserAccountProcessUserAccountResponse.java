/*
 * Reports one account processing result: the account id, the id of the flow record, the entity id,
 * the amount, an identification string, a related id and a process type code. Fields are stored as
 * passed with no checks, and any left unset read as null.
 */
package ody.soa.ouser.response;

import java.math.BigDecimal;
import ody.soa.util.IBaseModel;

public class UserAccountProcessUserAccountResponse implements IBaseModel<UserAccountProcessUserAccountResponse> {
    private Long accountId;
    private Long accountFlowId;
    private Long entityId;
    /**
     * BigDecimal keeps exact decimal amounts; compare with compareTo rather than equals, because
     * equals also compares scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal amount;
    /**
     * Plain String stored as passed; uniqueness is not checked in this class.
     */
    private String uniqueIdentification;
    private Long relId;
    private Integer processType;

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Long getAccountFlowId() {
        return accountFlowId;
    }

    public void setAccountFlowId(Long accountFlowId) {
        this.accountFlowId = accountFlowId;
    }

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
}
