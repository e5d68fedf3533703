package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class MerchantGetMerchantPageRequest implements IBaseModel<MerchantGetMerchantPageRequest> {
}
