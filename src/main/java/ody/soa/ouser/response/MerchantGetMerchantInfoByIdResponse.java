package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class MerchantGetMerchantInfoByIdResponse implements IBaseModel<MerchantGetMerchantInfoByIdResponse> {
}
