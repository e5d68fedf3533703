package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserAccountBatchAddAccountResponse implements IBaseModel<UserAccountBatchAddAccountResponse> {
}
