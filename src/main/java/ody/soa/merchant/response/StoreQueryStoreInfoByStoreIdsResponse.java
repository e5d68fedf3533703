/*
 * Declares an empty response type that implements IBaseModel parameterised with itself.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreInfoByStoreIdsResponse implements IBaseModel<StoreQueryStoreInfoByStoreIdsResponse> {
}
