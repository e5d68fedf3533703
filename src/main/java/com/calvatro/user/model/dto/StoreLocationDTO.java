/*
 * Mutable holder for one location record: its own id, code and locationName, the owning companyId,
 * and either a single storeId or a list of storeIds. Each field has a plain getter and setter with
 * no validation or copying.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class StoreLocationDTO {
    private Long companyId;
    private String code;
    private Long id;
    private String locationName;
    /**
     * storeId and storeIds are independent fields and nothing here keeps them consistent, so a
     * storeId set here does not appear in storeIds, and the reverse is also true.
     */
    private Long storeId;
    private List<Long> storeIds;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object.
     */
    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }
}
