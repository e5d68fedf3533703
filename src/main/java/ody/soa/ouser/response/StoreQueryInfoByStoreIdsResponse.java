package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreQueryInfoByStoreIdsResponse implements IBaseModel<StoreQueryInfoByStoreIdsResponse> {
}
