package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserGetUserByConditionsResponse implements IBaseModel<UserGetUserByConditionsResponse> {
}
