/*
 * Store setting bean on top of BaseVO with an auth config id, a store id, a third-party delivery
 * channel code and a sort value for that store's channel.
 */
package com.calvatro.ouser.center.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class SysNewStoreSettingVO extends BaseVO {
    private Long authConfigId;
    /**
     * Boxed Integer with no default, so an unset value stays null; ordering by it, and where nulls
     * rank, is left to the code that reads it.
     */
    private Integer storeChannelSort;
    private Long storeId;
    private String thirdDeliveryChannelCode;

    public Long getAuthConfigId() {
        return authConfigId;
    }

    public void setAuthConfigId(Long authConfigId) {
        this.authConfigId = authConfigId;
    }

    public Integer getStoreChannelSort() {
        return storeChannelSort;
    }

    public void setStoreChannelSort(Integer storeChannelSort) {
        this.storeChannelSort = storeChannelSort;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getThirdDeliveryChannelCode() {
        return thirdDeliveryChannelCode;
    }

    public void setThirdDeliveryChannelCode(String thirdDeliveryChannelCode) {
        this.thirdDeliveryChannelCode = thirdDeliveryChannelCode;
    }
}
