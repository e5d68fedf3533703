package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class MerchantDeliveryChannelQueryResponse implements IBaseModel<MerchantDeliveryChannelQueryResponse> {
}
