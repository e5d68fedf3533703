package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class MerchantAddRequest implements IBaseModel<MerchantAddRequest> {
}
