package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserGetUserByConditionsWithPageRequest implements IBaseModel<UserGetUserByConditionsWithPageRequest> {
}
