package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserRegisterRegisterResponse implements IBaseModel<UserRegisterRegisterResponse> {
}
