package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class EmployeeListEmployeePageResponse implements IBaseModel<EmployeeListEmployeePageResponse> {
}
