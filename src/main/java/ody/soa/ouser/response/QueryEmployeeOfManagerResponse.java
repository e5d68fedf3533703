/*
 * Holds a list of nested employee records, each with an identity card name, mobile, user id and
 * user name. The outer class only stores the list, and all per-employee data lives in the static
 * nested EmployeeDTO.
 */
package ody.soa.ouser.response;

import java.util.List;

import ody.soa.util.IBaseModel;

public class QueryEmployeeOfManagerResponse implements IBaseModel<QueryEmployeeOfManagerResponse> {
    /**
     * Stays null until setEmployees is called. The list reference is stored and returned without
     * copying, so changes made through either side are shared.
     */
    private List<QueryEmployeeOfManagerResponse.EmployeeDTO> employees;

    /**
     * Static nested, so it can be created without an outer instance. It does not itself implement
     * IBaseModel.
     */
    public static class EmployeeDTO {
        private String identityCardName;
        private String mobile;
        private Long userId;
        private String userName;

        public void setIdentityCardName(String identityCardName) {
            this.identityCardName = identityCardName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getIdentityCardName() {
            return identityCardName;
        }

        public String getMobile() {
            return mobile;
        }

        public Long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }

    public void setEmployees(List<QueryEmployeeOfManagerResponse.EmployeeDTO> employees) {
        this.employees = employees;
    }

    public List<QueryEmployeeOfManagerResponse.EmployeeDTO> getEmployees() {
        return employees;
    }
}
