package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserAccountQueryUserAccountResponse implements IBaseModel<UserAccountQueryUserAccountResponse> {
}
