package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserAccountAddAccountResponse implements IBaseModel<UserAccountAddAccountResponse> {
}
