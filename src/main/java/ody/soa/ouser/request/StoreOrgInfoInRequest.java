package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class StoreOrgInfoInRequest implements IBaseModel<StoreOrgInfoInRequest> {
}
