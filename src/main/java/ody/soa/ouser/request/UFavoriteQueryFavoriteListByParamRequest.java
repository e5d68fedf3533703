package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UFavoriteQueryFavoriteListByParamRequest implements IBaseModel<UFavoriteQueryFavoriteListByParamRequest> {
}
