package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserQueryUserBaseInfoResponse implements IBaseModel<UserQueryUserBaseInfoResponse> {
}
