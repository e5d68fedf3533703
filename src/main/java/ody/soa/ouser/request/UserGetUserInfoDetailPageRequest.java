package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserGetUserInfoDetailPageRequest implements IBaseModel<UserGetUserInfoDetailPageRequest> {
}
