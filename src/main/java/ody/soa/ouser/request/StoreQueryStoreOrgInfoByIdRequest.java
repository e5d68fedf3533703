package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreOrgInfoByIdRequest implements IBaseModel<StoreQueryStoreOrgInfoByIdRequest> {
}
