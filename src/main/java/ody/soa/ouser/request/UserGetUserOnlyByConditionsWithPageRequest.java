package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserGetUserOnlyByConditionsWithPageRequest implements IBaseModel<UserGetUserOnlyByConditionsWithPageRequest> {
}
