package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class CreateSubMemberResponse implements IBaseModel<CreateSubMemberResponse> {
}
