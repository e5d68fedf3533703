package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class MerchantGetInfoByCodeResponse implements IBaseModel<MerchantGetInfoByCodeResponse> {
}
