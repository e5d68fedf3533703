package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class PointGetAccountRequest implements IBaseModel<PointGetAccountRequest> {
}
