package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class DistributionOrgInfoPO extends BasePO {
    private String merchantCode;
    private Long merchantId;
    private String orgCode;
    private Long orgId;
    private Long parentSupplierId;
    private Integer status;

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getParentSupplierId() {
        return parentSupplierId;
    }

    public void setParentSupplierId(Long parentSupplierId) {
        this.parentSupplierId = parentSupplierId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
