package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreCalendarResponse implements IBaseModel<StoreCalendarResponse> {
}
