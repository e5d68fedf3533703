/*
 * Describes one calendar item: its id, the id of the calendar it belongs to, and begin and end
 * dates.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreCalendarItemsResponse implements IBaseModel<StoreCalendarItemsResponse> {
    private Long id;
    private Long storeCalendarId;
    /**
     * Dates are Strings, so no format is enforced here and nothing checks that begin comes before
     * end.
     */
    private String beginDate;
    private String endDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStoreCalendarId() {
        return storeCalendarId;
    }

    public void setStoreCalendarId(Long storeCalendarId) {
        this.storeCalendarId = storeCalendarId;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
