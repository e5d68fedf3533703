package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserGetUserOnlyByConditionsWithPageResponse implements IBaseModel<UserGetUserOnlyByConditionsWithPageResponse> {
}
