/*
 * Carries the input for updating a shop's delivery coverage: the delivery service, the platform
 * shop, and the coordinate points of the area. It is a plain serializable bean; Swagger marks all
 * three fields required in the API docs, but nothing here enforces that.
 */
package com.calvatro.user.model.dto.input;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 门店配送范围入参
 */
public class UpdateCoverageInDTO implements Serializable {

    @ApiModelProperty(value = "配送服务代码" , required = true)
    private Integer deliveryServiceCode;

    @ApiModelProperty(value = "平台店铺id" , required = true)
    private String platformShopId;

    /**
     * The setter stores the caller's list reference as is, without copying.
     */
    @ApiModelProperty(value = "门店配送范围" , required = true)
    private List<Scope> scopeList;

    /**
     * One coordinate point, with latitude and longitude kept as strings, so nothing here parses
     * them or checks their ranges.
     */
    static class Scope {

        @ApiModelProperty(value = "维度" , required = true)
        private String lat;

        @ApiModelProperty(value = "经度" , required = true)
        private String lng;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }

    public Integer getDeliveryServiceCode() {
        return deliveryServiceCode;
    }

    public void setDeliveryServiceCode(Integer deliveryServiceCode) {
        this.deliveryServiceCode = deliveryServiceCode;
    }

    public String getPlatformShopId() {
        return platformShopId;
    }

    public void setPlatformShopId(String platformShopId) {
        this.platformShopId = platformShopId;
    }

    public List<Scope> getScopeList() {
        return scopeList;
    }

    public void setScopeList(List<Scope> scopeList) {
        this.scopeList = scopeList;
    }
}
