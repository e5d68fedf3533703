/*
 * Carries three values of a return setting record between service layers: an id, an integer flag
 * and a warehouse id; each field is boxed, so null means the value was never set.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreQueryOrderReturnSettingResponse implements IBaseModel<StoreQueryOrderReturnSettingResponse> {

    private Long id;

    /**
     * Kept as Integer rather than int, so callers must check for null before unboxing.
     */
    private Integer backFlag;

    private Long warehouseId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBackFlag() {
        return backFlag;
    }

    public void setBackFlag(Integer backFlag) {
        this.backFlag = backFlag;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}
