package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class EmployeeListEmployeePageRequest implements IBaseModel<EmployeeListEmployeePageRequest> {
}
