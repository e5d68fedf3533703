package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserMobileAndChannelRegisterRequest implements IBaseModel<UserMobileAndChannelRegisterRequest> {
}
