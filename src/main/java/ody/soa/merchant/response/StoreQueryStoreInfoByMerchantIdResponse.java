/*
 * An empty response type implementing IBaseModel with itself as the type argument.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreInfoByMerchantIdResponse implements IBaseModel<StoreQueryStoreInfoByMerchantIdResponse> {
}
