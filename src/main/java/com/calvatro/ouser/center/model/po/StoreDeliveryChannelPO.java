package com.calvatro.ouser.center.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class StoreDeliveryChannelPO extends BasePO {
    private Integer isMerchantSpecialDelivery;
    private Integer isSpecialDelivery;
    private Long storeId;
    private Integer supportSelfDistribution;

    public Integer getIsMerchantSpecialDelivery() {
        return isMerchantSpecialDelivery;
    }

    public void setIsMerchantSpecialDelivery(Integer isMerchantSpecialDelivery) {
        this.isMerchantSpecialDelivery = isMerchantSpecialDelivery;
    }

    public Integer getIsSpecialDelivery() {
        return isSpecialDelivery;
    }

    public void setIsSpecialDelivery(Integer isSpecialDelivery) {
        this.isSpecialDelivery = isSpecialDelivery;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getSupportSelfDistribution() {
        return supportSelfDistribution;
    }

    public void setSupportSelfDistribution(Integer supportSelfDistribution) {
        this.supportSelfDistribution = supportSelfDistribution;
    }
}
