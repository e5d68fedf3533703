/*
 * Empty request model with no fields, implementing IBaseModel for itself.
 */
package ody.soa.merchant.request;

import ody.soa.util.IBaseModel;

public class StoreCoveragePoiInfoListByStoreIdsRequest implements IBaseModel<StoreCoveragePoiInfoListByStoreIdsRequest> {
}
