package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserRegisterMobileRegisterResponse implements IBaseModel<UserRegisterMobileRegisterResponse> {
}
