package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class MerchantQueryDistributionInfoPageRequest implements IBaseModel<MerchantQueryDistributionInfoPageRequest> {
}
