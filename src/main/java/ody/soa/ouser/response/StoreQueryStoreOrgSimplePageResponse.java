/*
 * Carries a minimal store record: the store id, store code and jzydPharmacyId, each nullable and
 * set without validation.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreOrgSimplePageResponse implements IBaseModel<StoreQueryStoreOrgSimplePageResponse> {

    private Long storeId;

    private String storeCode;

    /**
     * A String, not a Long like storeId, so values are not constrained to numbers.
     */
    private String jzydPharmacyId;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getJzydPharmacyId() {
        return jzydPharmacyId;
    }

    public void setJzydPharmacyId(String jzydPharmacyId) {
        this.jzydPharmacyId = jzydPharmacyId;
    }
}
