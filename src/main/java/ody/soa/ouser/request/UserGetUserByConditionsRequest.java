package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserGetUserByConditionsRequest implements IBaseModel<UserGetUserByConditionsRequest> {
}
