package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreChannelResponse implements IBaseModel<StoreQueryStoreChannelResponse> {
}
