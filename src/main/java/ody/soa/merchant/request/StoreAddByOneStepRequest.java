/*
 * Request model with five nullable values: channelCode, currentStoreId, merchantId, thirdStoreCode
 * and userName. The two Long ids and three Strings are stored exactly as set, and none is checked
 * here.
 */
package ody.soa.merchant.request;

import ody.soa.util.IBaseModel;

public class StoreAddByOneStepRequest implements IBaseModel<StoreAddByOneStepRequest> {
    private String channelCode;
    /**
     * currentStoreId and merchantId are separate Longs; this class does not tie one to the other.
     */
    private Long currentStoreId;
    private Long merchantId;
    private String thirdStoreCode;
    private String userName;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getCurrentStoreId() {
        return currentStoreId;
    }

    public void setCurrentStoreId(Long currentStoreId) {
        this.currentStoreId = currentStoreId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getThirdStoreCode() {
        return thirdStoreCode;
    }

    public void setThirdStoreCode(String thirdStoreCode) {
        this.thirdStoreCode = thirdStoreCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
