/*
 * Carries a single Long id as the request body. It stays null until setId is called.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class DepartmentGetNearlyMerchantNodeRequest implements IBaseModel<DepartmentGetNearlyMerchantNodeRequest> {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
