package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserListUserIdentityInfoPageResponse implements IBaseModel<UserListUserIdentityInfoPageResponse> {
}
