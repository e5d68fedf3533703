/*
 * Declares an empty response type that implements IBaseModel with itself.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class StoreOrgInfoByCodeOrIdResponse implements IBaseModel<StoreOrgInfoByCodeOrIdResponse> {
}
