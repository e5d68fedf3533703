/*
 * Carries either a single id or a list of ids. Both may be set at once, and nothing here chooses
 * between them or merges them.
 */
package com.calvatro.user.model.vo;

import java.util.List;

public class StoreCalendarItemsVO {
    private Long storeCalendarId;
    /**
     * Stored by reference, and null is allowed.
     */
    private List<Long> storeCalendarIdList;

    public Long getStoreCalendarId() {
        return storeCalendarId;
    }

    public void setStoreCalendarId(Long storeCalendarId) {
        this.storeCalendarId = storeCalendarId;
    }

    public List<Long> getStoreCalendarIdList() {
        return storeCalendarIdList;
    }

    public void setStoreCalendarIdList(List<Long> storeCalendarIdList) {
        this.storeCalendarIdList = storeCalendarIdList;
    }
}
