/*
 * Holds one store calendar record: a week number, a type value and the list of
 * StoreCalendarItemsDTO rows under it, with plain accessors and a toString that prints all three.
 */
package com.calvatro.user.model.dto;

import java.io.Serializable;
import java.util.List;

public class StoreCalendarDTO implements Serializable {

    private Long week;
    private Long type;
    /**
     * Stays null until setItemsList runs; toString then prints null instead of throwing.
     */
    private List<StoreCalendarItemsDTO> itemsList;

    public Long getWeek() {
        return week;
    }

    public void setWeek(Long week) {
        this.week = week;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public List<StoreCalendarItemsDTO> getItemsList() {
        return itemsList;
    }

    public void setItemsList(List<StoreCalendarItemsDTO> itemsList) {
        this.itemsList = itemsList;
    }

    @Override
    public String toString() {
        return "StoreCalendarDTO{" +
                "week=" + week +
                ", type=" + type +
                ", itemsList=" + itemsList +
                '}';
    }
}
