package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreAddressListResponse implements IBaseModel<StoreQueryStoreAddressListResponse> {

    private String detailAddress;

    private String detailAddressLan2;

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getDetailAddressLan2() {
        return detailAddressLan2;
    }

    public void setDetailAddressLan2(String detailAddressLan2) {
        this.detailAddressLan2 = detailAddressLan2;
    }
}
