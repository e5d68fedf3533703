/*
 * Holds one employee's summary: user id, user name, mobile, department name and id string,
 * positions, and two counts. Every field reads null until set, and no accessor derives or checks
 * anything.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class EmployeeInfoDTO {
    /**
     * authStoreCount and haveUserCount are Integers, so a missing count reads null rather than 0.
     */
    private Integer authStoreCount;
    /**
     * positionIdStr and positionIds hold positions in two forms. No code here builds one from the
     * other, so a writer must set both if both are read.
     */
    private String positionIdStr;
    private List<Long> positionIds;
    private String userName;
    /**
     * departmentIdStr is a String with no matching list field, and it is never parsed here.
     */
    private String departmentIdStr;
    private String departmentName;
    private Integer haveUserCount;
    private String mobile;
    private Long userId;

    public Integer getAuthStoreCount() {
        return authStoreCount;
    }

    public void setAuthStoreCount(Integer authStoreCount) {
        this.authStoreCount = authStoreCount;
    }

    public String getPositionIdStr() {
        return positionIdStr;
    }

    public void setPositionIdStr(String positionIdStr) {
        this.positionIdStr = positionIdStr;
    }

    public List<Long> getPositionIds() {
        return positionIds;
    }

    public void setPositionIds(List<Long> positionIds) {
        this.positionIds = positionIds;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public Integer getHaveUserCount() {
        return haveUserCount;
    }

    public void setHaveUserCount(Integer haveUserCount) {
        this.haveUserCount = haveUserCount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
