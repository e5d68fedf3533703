package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UFavoriteCountFavoriteByParamRequest implements IBaseModel<UFavoriteCountFavoriteByParamRequest> {
}
