/*
 * Holds three audit tab counters behind plain hand-written getters and setters.
 */
package com.calvatro.user.model.vo;

/**
 * Each count is set on its own; tatalCount is never computed from redayAuditCount and
 * auditedCount, and unset counts stay null.
 */
public class OrgChannelAuditTabsCount {

    /** 总数 */
    private Integer tatalCount;
    /** 待审核 */
    private Integer redayAuditCount;
    /** 已审核 */
    private Integer auditedCount;

    public Integer getAuditedCount() {
        return auditedCount;
    }

    public void setAuditedCount(Integer auditedCount) {
        this.auditedCount = auditedCount;
    }

    public Integer getTatalCount() {
        return tatalCount;
    }

    public void setTatalCount(Integer tatalCount) {
        this.tatalCount = tatalCount;
    }

    public Integer getRedayAuditCount() {
        return redayAuditCount;
    }

    public void setRedayAuditCount(Integer redayAuditCount) {
        this.redayAuditCount = redayAuditCount;
    }
}
