package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserAccountBatchProcessUserAccountRequest implements IBaseModel<UserAccountBatchProcessUserAccountRequest> {
}
