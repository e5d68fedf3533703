/*
 * Declares an empty response type implementing IBaseModel parameterised with itself.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class StoreQueryInfoByStoreIdsResponse implements IBaseModel<StoreQueryInfoByStoreIdsResponse> {
}
