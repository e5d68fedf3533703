package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreInfoByMerchantIdResponse implements IBaseModel<StoreQueryStoreInfoByMerchantIdResponse> {
}
