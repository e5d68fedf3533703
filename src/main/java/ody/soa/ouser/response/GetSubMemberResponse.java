package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class GetSubMemberResponse implements IBaseModel<GetSubMemberResponse> {
}
