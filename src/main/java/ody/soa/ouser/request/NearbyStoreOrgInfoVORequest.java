package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class NearbyStoreOrgInfoVORequest implements IBaseModel<NearbyStoreOrgInfoVORequest> {
}
