package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserGetUserByConditionsWithPageResponse implements IBaseModel<UserGetUserByConditionsWithPageResponse> {
}
