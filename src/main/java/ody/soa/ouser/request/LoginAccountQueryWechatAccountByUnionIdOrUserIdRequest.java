package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class LoginAccountQueryWechatAccountByUnionIdOrUserIdRequest implements IBaseModel<LoginAccountQueryWechatAccountByUnionIdOrUserIdRequest> {
}
