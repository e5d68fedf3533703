package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class MerchantUpdateRequest implements IBaseModel<MerchantUpdateRequest> {
}
