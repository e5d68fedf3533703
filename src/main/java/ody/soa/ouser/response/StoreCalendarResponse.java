/*
 * Describes one store calendar entry: id, store id, week, time type, type and a cut time.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreCalendarResponse implements IBaseModel<StoreCalendarResponse> {
    private Long id;
    private Long storeId;
    /**
     * week, timeType and type are all boxed Long with no allowed range enforced here, and null
     * means not set.
     */
    private Long week;
    private Long timeType;
    private Long type;
    /**
     * Cut time is a String and is parsed nowhere in this class.
     */
    private String cutTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getWeek() {
        return week;
    }

    public void setWeek(Long week) {
        this.week = week;
    }

    public Long getTimeType() {
        return timeType;
    }

    public void setTimeType(Long timeType) {
        this.timeType = timeType;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public String getCutTime() {
        return cutTime;
    }

    public void setCutTime(String cutTime) {
        this.cutTime = cutTime;
    }
}
