/*
 * Empty request model; it declares nothing beyond implementing IBaseModel.
 */
package ody.soa.merchant.request;

import ody.soa.util.IBaseModel;

public class StoreCalendarRequest implements IBaseModel<StoreCalendarRequest> {
}
