/*
 * Holds five Integer counts for certificate audit states: a total, plus waiting, agreed, rejected
 * and reverse-audited figures. Each count is set on its own. Nothing here computes totalCount or
 * checks that it equals the sum of the others. A count left unset is null rather than zero.
 */
package com.calvatro.user.model.vo;

public class MerchantOrgCertificateAuditTabsCount {
    private Integer totalCount;
    private Integer waitAuditCount;
    private Integer agreeCount;
    private Integer rejectCount;
    private Integer reverseAuditCount;

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getWaitAuditCount() {
        return waitAuditCount;
    }

    public void setWaitAuditCount(Integer waitAuditCount) {
        this.waitAuditCount = waitAuditCount;
    }

    public Integer getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(Integer agreeCount) {
        this.agreeCount = agreeCount;
    }

    public Integer getRejectCount() {
        return rejectCount;
    }

    public void setRejectCount(Integer rejectCount) {
        this.rejectCount = rejectCount;
    }

    public Integer getReverseAuditCount() {
        return reverseAuditCount;
    }

    public void setReverseAuditCount(Integer reverseAuditCount) {
        this.reverseAuditCount = reverseAuditCount;
    }
}
