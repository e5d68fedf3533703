package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class StoreQueryOrderReturnSettingRequest implements IBaseModel<StoreQueryOrderReturnSettingRequest> {
}
