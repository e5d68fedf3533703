package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class MerchantDeliverySettingBatchAddResponse implements IBaseModel<MerchantDeliverySettingBatchAddResponse> {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
