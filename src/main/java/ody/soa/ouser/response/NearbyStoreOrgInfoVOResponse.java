package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class NearbyStoreOrgInfoVOResponse implements IBaseModel<NearbyStoreOrgInfoVOResponse> {
}
