/*
 * Small output object identifying a store by id and code, plus a pharmacy id kept as a String;
 * unknown JSON properties are ignored when it is deserialized.
 */
package com.calvatro.user.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel(value = "门店信息")
public class StoreOrgInfoSimpleOutDTO implements Serializable {
    @ApiModelProperty(value = "店铺id")
    private Long storeId;
    @ApiModelProperty(value = "店铺编码")
    private String storeCode;
    /**
     * Stored as a String, unlike the Long storeId, so the value is passed through as given with no
     * numeric parsing.
     */
    @ApiModelProperty(value = "星禾药店id")
    private String jzydPharmacyId;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getJzydPharmacyId() {
        return jzydPharmacyId;
    }

    public void setJzydPharmacyId(String jzydPharmacyId) {
        this.jzydPharmacyId = jzydPharmacyId;
    }
}
