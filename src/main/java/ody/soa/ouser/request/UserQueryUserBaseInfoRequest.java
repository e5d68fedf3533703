package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserQueryUserBaseInfoRequest implements IBaseModel<UserQueryUserBaseInfoRequest> {
}
