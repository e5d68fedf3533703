/*
 * Carries a list of user ids together with an old and a new guide user id, a store given by id,
 * code and name, a count and an availability flag.
 */
package com.calvatro.ouser.center.model.dto;

import java.util.List;

public class EmployeeCustomerDTO {
    /**
     * count is held apart from userIds and is not derived from it, so the two can disagree unless
     * the caller sets both.
     */
    private Integer count;
    private Integer isAvailable;
    private Long newGuideUserId;
    private Long oldGuideUserId;
    private String storeCode;
    private Long storeId;
    private String storeName;
    /**
     * The list is stored and returned by reference, so later changes to it by the caller show
     * through this object.
     */
    private List<Long> userIds;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getNewGuideUserId() {
        return newGuideUserId;
    }

    public void setNewGuideUserId(Long newGuideUserId) {
        this.newGuideUserId = newGuideUserId;
    }

    public Long getOldGuideUserId() {
        return oldGuideUserId;
    }

    public void setOldGuideUserId(Long oldGuideUserId) {
        this.oldGuideUserId = oldGuideUserId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }
}
