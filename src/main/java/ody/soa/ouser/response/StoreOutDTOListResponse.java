package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreOutDTOListResponse implements IBaseModel<StoreOutDTOListResponse> {
}
