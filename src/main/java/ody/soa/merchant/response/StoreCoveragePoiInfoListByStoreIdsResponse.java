/*
 * Declares a response type with no fields, implementing IBaseModel parameterised with itself.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class StoreCoveragePoiInfoListByStoreIdsResponse implements IBaseModel<StoreCoveragePoiInfoListByStoreIdsResponse> {
}
