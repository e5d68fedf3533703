/*
 * Holds the four counts of a merchant registration review summary as nullable Integers, filled and
 * read through plain getters and setters. Jackson ignores unknown JSON properties when
 * deserializing it, so extra fields in the input do not fail the read.
 */
package com.calvatro.user.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 商家入驻审核统计
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegisterMerchantApplyCountVo {
    private Integer auditingNum;//审核中
    private Integer rejectNum;//审核不通过
    private Integer passNum;//审核通过
    /**
     * Set independently of the other three counts. Nothing here sums them, so whoever fills the
     * object must keep the total consistent.
     */
    private Integer totalNum;//总数

    public Integer getAuditingNum() {
        return auditingNum;
    }

    public void setAuditingNum(Integer auditingNum) {
        this.auditingNum = auditingNum;
    }

    public Integer getRejectNum() {
        return rejectNum;
    }

    public void setRejectNum(Integer rejectNum) {
        this.rejectNum = rejectNum;
    }

    public Integer getPassNum() {
        return passNum;
    }

    public void setPassNum(Integer passNum) {
        this.passNum = passNum;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }
}
