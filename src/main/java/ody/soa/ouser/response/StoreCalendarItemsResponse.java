package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreCalendarItemsResponse implements IBaseModel<StoreCalendarItemsResponse> {
}
