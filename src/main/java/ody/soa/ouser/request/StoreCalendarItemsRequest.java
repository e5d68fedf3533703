package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class StoreCalendarItemsRequest implements IBaseModel<StoreCalendarItemsRequest> {
}
