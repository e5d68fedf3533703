/*
 * One employee row for a paged listing, with user id, user name, mobile and department name.
 * Position ids and department ids are kept as strings, and the getters and setters do no parsing.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class EmployeeListEmployeePageResponse implements IBaseModel<EmployeeListEmployeePageResponse> {
    private Long userId;
    private String userName;
    private String mobile;
    /**
     * Held as a single string, not a list of Long; the class never splits or parses it, so any
     * format passes through as given.
     */
    private String positionIdStr;
    /**
     * Kept the same way, and separate from departmentName with no check that the two match.
     */
    private String departmentIdStr;
    private String departmentName;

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

    public String getPositionIdStr() {
        return positionIdStr;
    }

    public void setPositionIdStr(String positionIdStr) {
        this.positionIdStr = positionIdStr;
    }

    public String getDepartmentIdStr() {
        return departmentIdStr;
    }

    public void setDepartmentIdStr(String departmentIdStr) {
        this.departmentIdStr = departmentIdStr;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
