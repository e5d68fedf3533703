/*
 * A response type with no fields, implementing IBaseModel with itself as the type argument.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class StoreOrgInfoInResponse implements IBaseModel<StoreOrgInfoInResponse> {
}
