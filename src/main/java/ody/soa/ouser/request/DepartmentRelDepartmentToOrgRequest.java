package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class DepartmentRelDepartmentToOrgRequest implements IBaseModel<DepartmentRelDepartmentToOrgRequest> {
}
