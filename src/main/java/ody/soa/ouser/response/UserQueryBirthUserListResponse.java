package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserQueryBirthUserListResponse implements IBaseModel<UserQueryBirthUserListResponse> {
}
