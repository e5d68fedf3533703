package com.calvatro.ouser.center.model.po;

import java.util.List;

/**
 * Favorite record fields (id, user, company, merchant, entity and type) combined with query-style
 * fields: a list of ids, an order-by text, and start and count values for a limit. All are plain
 * properties with no logic, so a caller can set any mix of them.
 */
public class UFavoritePO {
    private Long companyId;
    private Long entityId;
    private Long id;
    /**
     * idList sits beside the single id, and the class does not keep them consistent. Anything
     * reading both sees whatever each was set to.
     */
    private List<Long> idList;
    /**
     * limitClauseStart and limitClauseCount are independent Longs. Nothing here derives them from
     * a page number or checks that they are non-negative.
     */
    private Long limitClauseCount;
    private Long limitClauseStart;
    private Long merchantId;
    /**
     * Kept as raw text and returned unchanged; the class does not check its content.
     */
    private String orderByClause;
    private Integer type;
    private Long userId;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }

    public Long getLimitClauseCount() {
        return limitClauseCount;
    }

    public void setLimitClauseCount(Long limitClauseCount) {
        this.limitClauseCount = limitClauseCount;
    }

    public Long getLimitClauseStart() {
        return limitClauseStart;
    }

    public void setLimitClauseStart(Long limitClauseStart) {
        this.limitClauseStart = limitClauseStart;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getOrderByClause() {
        return orderByClause;
    }

    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
