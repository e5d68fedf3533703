/*
 * Holds a single storeId, a storeIds list and a timeType, all optional and independent; the class
 * enforces no rule that only one of storeId and storeIds is set, and the list is kept by
 * reference.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class StoreCalendarRequest implements IBaseModel<StoreCalendarRequest> {
    private Long storeId;
    private List<Long> storeIds;
    private Long timeType;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    public Long getTimeType() {
        return timeType;
    }

    public void setTimeType(Long timeType) {
        this.timeType = timeType;
    }
}
