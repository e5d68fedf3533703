package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreCoveragePoiInfoListByStoreIdsResponse implements IBaseModel<StoreCoveragePoiInfoListByStoreIdsResponse> {
}
