/*
 * Serializable, Swagger-documented holder for one weekday entry of a delivery calendar: the
 * calendar type, the weekday, whether orders are being taken, and that day's list of delivery time
 * slots. The slot list can be reached through two properties, items and
 * DistributionDayItemsOutDTO, and setItems ties them together.
 */
package com.calvatro.user.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ApiModel("配送日期")
public class DistributionItemsOutDTO implements Serializable {
    @ApiModelProperty("日历类型1自定义 2全天 3歇业")
    private Long type;
    @ApiModelProperty("周几")
    private Long week;
    @ApiModelProperty("是否接单中 1-接单中  0-休息中")
    private Long businessState;
    @ApiModelProperty("每天配送时间")
    private List<DistributionDayItemsOutDTO> items = new ArrayList<>();
    @ApiModelProperty("每天配送时间")
    private List<DistributionDayItemsOutDTO> DistributionDayItemsOutDTO = new ArrayList<>();

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public Long getWeek() {
        return week;
    }

    public void setWeek(Long week) {
        this.week = week;
    }

    public Long getBusinessState() {
        return businessState;
    }

    public void setBusinessState(Long businessState) {
        this.businessState = businessState;
    }

    public List<DistributionDayItemsOutDTO> getItems() {
        return items;
    }

    /**
     * Stores the one list reference in both fields, so afterwards both getters return the same
     * list; before any call each field holds its own empty list.
     */
    public void setItems(List<DistributionDayItemsOutDTO> items) {
        this.DistributionDayItemsOutDTO = items;
        this.items = items;
    }

    public List<DistributionDayItemsOutDTO> getDistributionDayItemsOutDTO() {
        return DistributionDayItemsOutDTO;
    }
}
