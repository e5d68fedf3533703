/*
 * Holds one employee's user id, user name, mobile and a department id string as a plain response
 * model, with no logic beyond reading and writing fields.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class QueryEmployeeByParamResponse implements IBaseModel<QueryEmployeeByParamResponse> {
    private Long userId;
    private String userName;
    private String mobile;
    /**
     * Department ids are kept as a single String rather than a numeric id or a list, and this
     * class does no parsing or splitting of it.
     */
    private String departmentIdStr;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDepartmentIdStr() {
        return departmentIdStr;
    }

    public void setDepartmentIdStr(String departmentIdStr) {
        this.departmentIdStr = departmentIdStr;
    }
}
