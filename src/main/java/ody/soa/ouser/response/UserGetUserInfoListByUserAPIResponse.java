package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserGetUserInfoListByUserAPIResponse implements IBaseModel<UserGetUserInfoListByUserAPIResponse> {
}
