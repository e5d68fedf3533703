package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class DepartmentListResponse implements IBaseModel<DepartmentListResponse> {
}
