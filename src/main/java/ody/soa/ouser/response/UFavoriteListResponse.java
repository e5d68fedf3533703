package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UFavoriteListResponse implements IBaseModel<UFavoriteListResponse> {
}
