package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserAccountProcessUserAccountResponse implements IBaseModel<UserAccountProcessUserAccountResponse> {
}
