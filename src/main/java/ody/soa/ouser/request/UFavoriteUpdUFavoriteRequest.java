package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UFavoriteUpdUFavoriteRequest implements IBaseModel<UFavoriteUpdUFavoriteRequest> {
}
