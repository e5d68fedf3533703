package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class LoginByUserNameResponse implements IBaseModel<LoginByUserNameResponse> {
}
