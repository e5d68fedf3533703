/*
 * Declares an empty response type implementing IBaseModel with itself as the type argument.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class StoreCalendarItemsResponse implements IBaseModel<StoreCalendarItemsResponse> {
}
