/*
 * Holds either a single storeCalendarId or a list of them; both can be set at once, and nothing in
 * the class picks between them or requires either.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class StoreCalendarItemsRequest implements IBaseModel<StoreCalendarItemsRequest> {
    private Long storeCalendarId;
    private List<Long> storeCalendarIds;

    public Long getStoreCalendarId() {
        return storeCalendarId;
    }

    public void setStoreCalendarId(Long storeCalendarId) {
        this.storeCalendarId = storeCalendarId;
    }

    public List<Long> getStoreCalendarIds() {
        return storeCalendarIds;
    }

    public void setStoreCalendarIds(List<Long> storeCalendarIds) {
        this.storeCalendarIds = storeCalendarIds;
    }
}
