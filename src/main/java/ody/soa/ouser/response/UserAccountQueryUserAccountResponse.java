/*
 * Describes one account and its balances: the account id, the owning entity as id, type code and
 * name, type and sub-type codes, a related id, two system codes, a status code and five BigDecimal
 * amounts. All fields are boxed or String with plain accessors and no validation, so any unset
 * value reads as null.
 */
package ody.soa.ouser.response;

import java.math.BigDecimal;
import ody.soa.util.IBaseModel;

public class UserAccountQueryUserAccountResponse implements IBaseModel<UserAccountQueryUserAccountResponse> {
    private Long id;
    private Long entityId;
    /**
     * Entity type, type, sub-type and status are bare Integers; their allowed values are not
     * defined or checked here.
     */
    private Integer entityType;
    private String entityName;
    private Integer type;
    private Integer subType;
    private Long relId;
    private String sysCode;
    private String sysChannelCode;
    private Integer status;
    /**
     * No relation among the five amounts is enforced or computed here; each is set on its own, so
     * callers must not assume one is derived from the others.
     */
    private BigDecimal totalAmount;
    private BigDecimal balanceAmount;
    /**
     * The bean property name comes from the getFreezenAmount and setFreezenAmount pair, so any
     * rename must change the field and both accessors together.
     */
    private BigDecimal freezenAmount;
    private BigDecimal usedAmount;
    private BigDecimal cumulateAmount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public Long getRelId() {
        return relId;
    }

    public void setRelId(Long relId) {
        this.relId = relId;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(BigDecimal balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public BigDecimal getFreezenAmount() {
        return freezenAmount;
    }

    public void setFreezenAmount(BigDecimal freezenAmount) {
        this.freezenAmount = freezenAmount;
    }

    public BigDecimal getUsedAmount() {
        return usedAmount;
    }

    public void setUsedAmount(BigDecimal usedAmount) {
        this.usedAmount = usedAmount;
    }

    public BigDecimal getCumulateAmount() {
        return cumulateAmount;
    }

    public void setCumulateAmount(BigDecimal cumulateAmount) {
        this.cumulateAmount = cumulateAmount;
    }
}
