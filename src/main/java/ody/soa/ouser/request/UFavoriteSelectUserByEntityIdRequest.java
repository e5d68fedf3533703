package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UFavoriteSelectUserByEntityIdRequest implements IBaseModel<UFavoriteSelectUserByEntityIdRequest> {
}
