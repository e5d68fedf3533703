package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserQueryUserInfoByPageRequest implements IBaseModel<UserQueryUserInfoByPageRequest> {
}
