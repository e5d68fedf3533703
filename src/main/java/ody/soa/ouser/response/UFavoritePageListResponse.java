package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UFavoritePageListResponse implements IBaseModel<UFavoritePageListResponse> {
}
