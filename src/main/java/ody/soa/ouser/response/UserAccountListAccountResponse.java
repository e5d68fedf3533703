package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserAccountListAccountResponse implements IBaseModel<UserAccountListAccountResponse> {
}
