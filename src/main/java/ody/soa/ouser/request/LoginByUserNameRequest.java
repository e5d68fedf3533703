package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class LoginByUserNameRequest implements IBaseModel<LoginByUserNameRequest> {
}
