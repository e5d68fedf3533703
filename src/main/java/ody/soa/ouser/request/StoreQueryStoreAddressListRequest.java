package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreAddressListRequest implements IBaseModel<StoreQueryStoreAddressListRequest> {
}
