package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserGetUserInfoDetailRequest implements IBaseModel<UserGetUserInfoDetailRequest> {
}
