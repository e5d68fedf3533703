package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class ShippingAddressGetAddressByUserIdAreaIdBatchResponse implements IBaseModel<ShippingAddressGetAddressByUserIdAreaIdBatchResponse> {
    private String detailAddress;

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
