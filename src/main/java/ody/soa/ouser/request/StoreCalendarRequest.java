package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class StoreCalendarRequest implements IBaseModel<StoreCalendarRequest> {
}
