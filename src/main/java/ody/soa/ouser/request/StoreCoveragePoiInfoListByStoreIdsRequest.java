package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class StoreCoveragePoiInfoListByStoreIdsRequest implements IBaseModel<StoreCoveragePoiInfoListByStoreIdsRequest> {
}
