package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreUpdateStoreStatusByOrgIdResponse implements IBaseModel<StoreUpdateStoreStatusByOrgIdResponse> {
}
