package ody.soa.ouser.response;

import java.util.List;

import ody.soa.util.IBaseModel;

public class EmployeeListDepartmentDirectorResponse implements IBaseModel<EmployeeListDepartmentDirectorResponse> {
    private Long departmentId;
    private Integer level;

    private List<EmployeeListDepartmentDirectorResponse.DirectorInfo> directorInfoList;

    public static class DirectorInfo {
    }

    public List<EmployeeListDepartmentDirectorResponse.DirectorInfo> getDirectorInfoList() {
        return directorInfoList;
    }

    public void setDirectorInfoList(List<EmployeeListDepartmentDirectorResponse.DirectorInfo> directorInfoList) {
        this.directorInfoList = directorInfoList;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
