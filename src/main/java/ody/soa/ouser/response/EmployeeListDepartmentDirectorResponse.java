/*
 * Groups the directors of one department: a department id and level plus a list of nested
 * DirectorInfo entries. Each entry holds an id, username, mobile, identity card name, email and
 * employee number. All fields are mutable through getters and setters and start null.
 */
package ody.soa.ouser.response;

import java.util.List;

import ody.soa.util.IBaseModel;

public class EmployeeListDepartmentDirectorResponse implements IBaseModel<EmployeeListDepartmentDirectorResponse> {
    private Long departmentId;
    private Integer level;

    /**
     * Stored by reference: the setter keeps the caller's list and the getter returns it directly,
     * so edits made through either reach the same object.
     */
    private List<EmployeeListDepartmentDirectorResponse.DirectorInfo> directorInfoList;

    /**
     * Static nested type, so entries can be built on their own and carry no pointer to the
     * department they belong to.
     */
    public static class DirectorInfo {
        private Long id;
        private String username;
        private String mobile;
        private String identityCardName;
        private String email;
        /**
         * The accessor names follow this field name exactly, so they are getEmployeNum and
         * setEmployeNum.
         */
        private String employeNum;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIdentityCardName() {
            return identityCardName;
        }

        public void setIdentityCardName(String identityCardName) {
            this.identityCardName = identityCardName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEmployeNum() {
            return employeNum;
        }

        public void setEmployeNum(String employeNum) {
            this.employeNum = employeNum;
        }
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

    public Long getDepartmentId() {
        return departmentId;
    }

    public Integer getLevel() {
        return level;
    }
}
