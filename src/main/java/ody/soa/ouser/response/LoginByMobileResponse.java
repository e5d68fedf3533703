package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class LoginByMobileResponse implements IBaseModel<LoginByMobileResponse> {
}
