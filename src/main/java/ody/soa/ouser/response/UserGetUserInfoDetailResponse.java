package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserGetUserInfoDetailResponse implements IBaseModel<UserGetUserInfoDetailResponse> {
}
