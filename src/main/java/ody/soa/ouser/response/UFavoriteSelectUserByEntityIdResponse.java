package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UFavoriteSelectUserByEntityIdResponse implements IBaseModel<UFavoriteSelectUserByEntityIdResponse> {
}
