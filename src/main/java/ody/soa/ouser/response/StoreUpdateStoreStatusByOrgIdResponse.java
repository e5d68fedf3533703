/*
 * Echoes the status values of one organization: orgId, cooperation and prescription states, the
 * allowPrescription flag and prescriptionOrgCode. It holds the same five fields with the same
 * types as the status query response but lacks ePrescriptionService, so copying between the two
 * leaves that one out.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreUpdateStoreStatusByOrgIdResponse implements IBaseModel<StoreUpdateStoreStatusByOrgIdResponse> {

    private Long orgId;

    private Integer cooperationStatus;

    private Integer prescriptionStatus;

    private Integer allowPrescription;

    /**
     * Long here as in the status query response, so values pass between them without conversion.
     */
    private Long prescriptionOrgCode;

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

    public Integer getPrescriptionStatus() {
        return prescriptionStatus;
    }

    public void setPrescriptionStatus(Integer prescriptionStatus) {
        this.prescriptionStatus = prescriptionStatus;
    }

    public Integer getAllowPrescription() {
        return allowPrescription;
    }

    public void setAllowPrescription(Integer allowPrescription) {
        this.allowPrescription = allowPrescription;
    }

    public Long getPrescriptionOrgCode() {
        return prescriptionOrgCode;
    }

    public void setPrescriptionOrgCode(Long prescriptionOrgCode) {
        this.prescriptionOrgCode = prescriptionOrgCode;
    }
}
