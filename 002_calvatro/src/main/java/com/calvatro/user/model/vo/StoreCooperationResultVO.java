/*
 * Holds the result of a store assignment: organisation id and name, code, cooperation status,
 * prescription organisation code and merchant email. It implements Serializable with a fixed
 * version id, and its accessors pass values through unchanged.
 */
package com.calvatro.user.model.vo;

import java.io.Serializable;

/**
 * @description: 门店分配返回信息
 */
public class StoreCooperationResultVO implements Serializable {
    /**
     * As long as this value stays the same, instances serialized earlier can still be deserialized
     * after compatible field changes. Changing it makes those reads fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -6793061602582530718L;
    private Long orgId;
    private Integer cooperationStatus;
    private String orgName;
    private String orgCode;
    /**
     * A Long here but a String in OrgInfoVO. Copying between them needs parsing, and a code with
     * non-digit characters cannot be stored here.
     */
    private Long prescriptionOrgCode;
    private String merchantEmail;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Integer getCooperationStatus() {
        return cooperationStatus;
    }

    public void setCooperationStatus(Integer cooperationStatus) {
        this.cooperationStatus = cooperationStatus;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public Long getPrescriptionOrgCode() {
        return prescriptionOrgCode;
    }

    public void setPrescriptionOrgCode(Long prescriptionOrgCode) {
        this.prescriptionOrgCode = prescriptionOrgCode;
    }

    public String getMerchantEmail() {
        return merchantEmail;
    }

    public void setMerchantEmail(String merchantEmail) {
        this.merchantEmail = merchantEmail;
    }
}
