package ody.soa.merchant.request;

import ody.soa.util.IBaseModel;

public class MerchantDeliverySettingStatusUpdateRequest implements IBaseModel<MerchantDeliverySettingStatusUpdateRequest> {
}
