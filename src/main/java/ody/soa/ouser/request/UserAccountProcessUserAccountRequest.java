package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserAccountProcessUserAccountRequest implements IBaseModel<UserAccountProcessUserAccountRequest> {
}
