package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserRegisterMobileRegisterRequest implements IBaseModel<UserRegisterMobileRegisterRequest> {
}
