package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class MerchantQueryDistributionInfoPageResponse implements IBaseModel<MerchantQueryDistributionInfoPageResponse> {
}
