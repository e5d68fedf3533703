package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class GetChannelMemberResponse implements IBaseModel<GetChannelMemberResponse> {
}
