package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class LoginAccountQueryOpenIdByUserIdResponse implements IBaseModel<LoginAccountQueryOpenIdByUserIdResponse> {
}
