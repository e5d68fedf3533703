/*
 * An empty response type that implements IBaseModel with itself as the type argument.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class StoreCalendarResponse implements IBaseModel<StoreCalendarResponse> {
}
