/*
 * Plain mutable bean for a location record: a company id, a store id, a code and a name, plus its
 * own id and create/update times. Each private field has a getter and setter that do no checks. It
 * does not extend BasePO, so its id and time fields are declared here.
 */
package com.calvatro.user.model.po;

import java.util.Date;

public class StoreLocationPO {
    /**
     * Date is mutable and the setter keeps the caller's reference, so later changes to that Date
     * object show through the getter.
     */
    private Date createTime;
    private Date updateTime;
    private Long id;
    private Long companyId;
    private String code;
    private String locationName;
    private Long storeId;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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
}
