package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreStatusInfoByStoreIdsResponse implements IBaseModel<StoreQueryStoreStatusInfoByStoreIdsResponse> {
}
