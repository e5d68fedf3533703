/*
 * Ties an organisation (id and code) to a merchant (id and code) and a parent supplier id, with a
 * status, the acting login user and further organisation attributes, on top of BasePO. Each id and
 * its code are set by separate calls, so nothing here keeps them consistent with each other.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class DistributionOrgInfoPO extends BasePO {
    private String merchantCode;
    private Long merchantId;
    private String orgCode;
    private Long orgId;
    /**
     * parentSupplierId is a plain Long; no parent lookup or cycle check happens in this class.
     */
    private Long parentSupplierId;
    private Integer status;
    /**
     * loginUser and loginUserId are independent fields with no link enforced between them.
     */
    private String loginUser;
    private Long loginUserId;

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

    public String getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public Long getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(Long loginUserId) {
        this.loginUserId = loginUserId;
    }

    /**
     * These six fields are declared after the first group of accessors, which has no effect on
     * behaviour. They follow the same pattern of a private field with a plain getter and setter.
     */
    private Integer orgType;

    private String currencyCode;

    /**
     * isInnerMerchant is an Integer flag, not a boolean, so null, 0 and any other value can be
     * stored; innerOrgId is kept whether or not the flag is set.
     */
    private Integer isInnerMerchant;

    private Long innerOrgId;

    /**
     * bussinessType and classificationId are opaque values here; no mapping to names or categories
     * is done.
     */
    private Integer bussinessType;

    private Long classificationId;

    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Integer getIsInnerMerchant() {
        return isInnerMerchant;
    }

    public void setIsInnerMerchant(Integer isInnerMerchant) {
        this.isInnerMerchant = isInnerMerchant;
    }

    public Long getInnerOrgId() {
        return innerOrgId;
    }

    public void setInnerOrgId(Long innerOrgId) {
        this.innerOrgId = innerOrgId;
    }

    public Integer getBussinessType() {
        return bussinessType;
    }

    public void setBussinessType(Integer bussinessType) {
        this.bussinessType = bussinessType;
    }

    public Long getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(Long classificationId) {
        this.classificationId = classificationId;
    }
}
