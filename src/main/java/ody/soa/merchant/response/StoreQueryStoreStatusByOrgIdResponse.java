/*
 * Carries a single prescriptionOrgCode string through a pass-through getter and setter; the value
 * is null until set.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreStatusByOrgIdResponse implements IBaseModel<StoreQueryStoreStatusByOrgIdResponse> {
    private String prescriptionOrgCode;

    public String getPrescriptionOrgCode() {
        return prescriptionOrgCode;
    }

    public void setPrescriptionOrgCode(String prescriptionOrgCode) {
        this.prescriptionOrgCode = prescriptionOrgCode;
    }
}
