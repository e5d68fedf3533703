package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class PointGetAccountResponse implements IBaseModel<PointGetAccountResponse> {
}
