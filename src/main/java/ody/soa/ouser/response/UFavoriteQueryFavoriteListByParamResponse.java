package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UFavoriteQueryFavoriteListByParamResponse implements IBaseModel<UFavoriteQueryFavoriteListByParamResponse> {
}
