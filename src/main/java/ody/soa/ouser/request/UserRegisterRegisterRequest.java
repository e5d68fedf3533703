package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserRegisterRegisterRequest implements IBaseModel<UserRegisterRegisterRequest> {
}
