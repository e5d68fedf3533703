package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserListUserIdentityInfoPageRequest implements IBaseModel<UserListUserIdentityInfoPageRequest> {
}
