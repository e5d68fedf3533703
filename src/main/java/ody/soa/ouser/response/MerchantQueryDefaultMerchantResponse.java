package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class MerchantQueryDefaultMerchantResponse implements IBaseModel<MerchantQueryDefaultMerchantResponse> {
}
