/*
 * Describes one balance holder tied to an entity, with its id, type markers, status and three
 * monetary amounts. All amounts are BigDecimal, so decimal fractions are kept exactly rather than
 * rounded as a double would.
 */
package com.calvatro.user.model.vo;

import java.math.BigDecimal;

public class MoneyBoxVO {
    /**
     * balanceAmount, freezenAmount and totalAmount are set separately. Nothing here computes one
     * from the others or checks, for example, that 70 plus 30 matches a total of 100, so the
     * values are only as consistent as whoever set them.
     */
    private BigDecimal balanceAmount;
    private Long entityId;
    private String entityName;
    /**
     * entityType, type and subType are Integer codes whose meaning is not defined here. Null means
     * unset.
     */
    private Integer entityType;
    private BigDecimal freezenAmount;
    private Long id;
    private Integer status;
    private Integer subType;
    private BigDecimal totalAmount;
    private Integer type;

    public BigDecimal getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(BigDecimal balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public BigDecimal getFreezenAmount() {
        return freezenAmount;
    }

    public void setFreezenAmount(BigDecimal freezenAmount) {
        this.freezenAmount = freezenAmount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
