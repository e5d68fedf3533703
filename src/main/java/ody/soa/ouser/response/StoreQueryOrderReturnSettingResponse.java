package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreQueryOrderReturnSettingResponse implements IBaseModel<StoreQueryOrderReturnSettingResponse> {
}
