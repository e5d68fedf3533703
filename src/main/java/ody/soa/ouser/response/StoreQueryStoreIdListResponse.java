package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreIdListResponse implements IBaseModel<StoreQueryStoreIdListResponse> {
}
