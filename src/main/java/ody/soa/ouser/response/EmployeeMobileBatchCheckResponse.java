package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class EmployeeMobileBatchCheckResponse implements IBaseModel<EmployeeMobileBatchCheckResponse> {
}
