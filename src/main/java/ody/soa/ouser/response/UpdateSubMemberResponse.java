package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UpdateSubMemberResponse implements IBaseModel<UpdateSubMemberResponse> {
}
