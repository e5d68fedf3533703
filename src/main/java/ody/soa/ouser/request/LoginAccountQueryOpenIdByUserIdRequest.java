package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class LoginAccountQueryOpenIdByUserIdRequest implements IBaseModel<LoginAccountQueryOpenIdByUserIdRequest> {
}
