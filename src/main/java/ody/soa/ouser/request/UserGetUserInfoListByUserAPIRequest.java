package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserGetUserInfoListByUserAPIRequest implements IBaseModel<UserGetUserInfoListByUserAPIRequest> {
}
