package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserRoleQueryUserRoleListResponse implements IBaseModel<UserRoleQueryUserRoleListResponse> {
}
