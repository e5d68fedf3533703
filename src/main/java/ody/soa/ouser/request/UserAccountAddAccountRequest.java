package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserAccountAddAccountRequest implements IBaseModel<UserAccountAddAccountRequest> {
}
