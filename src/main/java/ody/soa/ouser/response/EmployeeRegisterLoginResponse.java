package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class EmployeeRegisterLoginResponse implements IBaseModel<EmployeeRegisterLoginResponse> {
}
