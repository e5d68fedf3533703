package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class MerchantQuerySalesAreaPageRequest implements IBaseModel<MerchantQuerySalesAreaPageRequest> {
}
