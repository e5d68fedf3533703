package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserQueryBirthUserListRequest implements IBaseModel<UserQueryBirthUserListRequest> {
}
