package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreInfoByStoreIdsResponse implements IBaseModel<StoreQueryStoreInfoByStoreIdsResponse> {
}
