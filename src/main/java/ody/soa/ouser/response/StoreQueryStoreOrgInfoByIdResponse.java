package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreOrgInfoByIdResponse implements IBaseModel<StoreQueryStoreOrgInfoByIdResponse> {
}
