package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UFavoriteGetFavoriteCountRequest implements IBaseModel<UFavoriteGetFavoriteCountRequest> {
}
