package ody.soa.ouser.response;

import java.util.List;

import ody.soa.util.IBaseModel;

public class EmployeeGetEmployeeDetailResponse implements IBaseModel<EmployeeGetEmployeeDetailResponse> {
    private List<EmployeeGetEmployeeDetailResponse.DepartmentDTO> departmentList;
    private Long userId;

    public static class DepartmentDTO {
    }

    public void setDepartmentList(List<EmployeeGetEmployeeDetailResponse.DepartmentDTO> departmentList) {
        this.departmentList = departmentList;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
