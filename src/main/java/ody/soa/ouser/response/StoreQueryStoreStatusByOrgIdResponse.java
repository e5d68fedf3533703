/*
 * Reports an organization's status flags: cooperation, prescription and ePrescriptionService
 * states plus allowPrescription, keyed by orgId with a Long prescriptionOrgCode. Flags are
 * Integers, so null is distinct from any code and must be checked before unboxing.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreStatusByOrgIdResponse implements IBaseModel<StoreQueryStoreStatusByOrgIdResponse> {
    private Integer allowPrescription;
    private Integer cooperationStatus;
    private Integer ePrescriptionService;
    private Long orgId;
    private Long prescriptionOrgCode;
    private Integer prescriptionStatus;

    public Integer getAllowPrescription() {
        return allowPrescription;
    }

    public void setAllowPrescription(Integer allowPrescription) {
        this.allowPrescription = allowPrescription;
    }

    public Integer getCooperationStatus() {
        return cooperationStatus;
    }

    public void setCooperationStatus(Integer cooperationStatus) {
        this.cooperationStatus = cooperationStatus;
    }

    /**
     * The getter and setter use a lowercase letter after get and set, so JavaBeans introspection
     * derives the property name ePrescriptionService, matching the field; renaming them to
     * getEPrescriptionService would make the derived name EPrescriptionService.
     */
    public Integer getePrescriptionService() {
        return ePrescriptionService;
    }

    public void setePrescriptionService(Integer ePrescriptionService) {
        this.ePrescriptionService = ePrescriptionService;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getPrescriptionOrgCode() {
        return prescriptionOrgCode;
    }

    public void setPrescriptionOrgCode(Long prescriptionOrgCode) {
        this.prescriptionOrgCode = prescriptionOrgCode;
    }

    public Integer getPrescriptionStatus() {
        return prescriptionStatus;
    }

    public void setPrescriptionStatus(Integer prescriptionStatus) {
        this.prescriptionStatus = prescriptionStatus;
    }
}
