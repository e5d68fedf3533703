package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreOrgSimplePageResponse implements IBaseModel<StoreQueryStoreOrgSimplePageResponse> {
}
