package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserQueryUserInfoByPageResponse implements IBaseModel<UserQueryUserInfoByPageResponse> {
}
