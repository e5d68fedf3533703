package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreOrgInfoInResponse implements IBaseModel<StoreOrgInfoInResponse> {
}
