package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserAccountUpdateUserAccountFlowChangeDetailResponse implements IBaseModel<UserAccountUpdateUserAccountFlowChangeDetailResponse> {
}
