package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class MerchantQuerySalesAreaPageResponse implements IBaseModel<MerchantQuerySalesAreaPageResponse> {
}
