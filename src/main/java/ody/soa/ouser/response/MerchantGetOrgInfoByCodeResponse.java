/*
 * Holds the basic fields of an organization: numeric ID, code, name, type, merchant type and two
 * separate status strings, all stored as given with plain accessors.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class MerchantGetOrgInfoByCodeResponse implements IBaseModel<MerchantGetOrgInfoByCodeResponse> {
    /**
     * The only numeric field; it is boxed, so it stays null until a setter or deserializer fills
     * it.
     */
    private Long orgId;
    private String orgCode;
    private String orgName;
    private String orgType;
    private String merchantType;
    /**
     * Business status and audit status are kept apart, so one can change without the other; both
     * are plain strings, and no set of allowed values is defined here.
     */
    private String businessStatus;
    private String auditStatus;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }
}
