/*
 * Groups a list of user ids, a store given by id, code and name, and a newGuideUserId into one
 * request. Every field starts null.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class EmployeeCustomerUpdateGuideByUserIdWithTxRequest implements IBaseModel<EmployeeCustomerUpdateGuideByUserIdWithTxRequest> {
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getUserIds. An empty list and a null list remain distinct states here.
     */
    private List<Long> userIds;
    private Long storeId;
    private String storeCode;
    private String storeName;
    /**
     * A single Long applied alongside the whole userIds list. Nothing here ties it to the store
     * fields.
     */
    private Long newGuideUserId;

    public Long getNewGuideUserId() {
        return newGuideUserId;
    }

    public void setNewGuideUserId(Long newGuideUserId) {
        this.newGuideUserId = newGuideUserId;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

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

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
