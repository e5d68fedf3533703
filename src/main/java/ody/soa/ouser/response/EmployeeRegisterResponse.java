package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class EmployeeRegisterResponse implements IBaseModel<EmployeeRegisterResponse> {
}
