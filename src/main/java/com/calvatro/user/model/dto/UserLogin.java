/*
 * Carries one login record tying a user to a company, a department and a role, with an isAvailable
 * flag and create and update timestamps.
 */
package com.calvatro.user.model.dto;

import java.util.Date;

public class UserLogin {
    private Long departmentId;
    private Long companyId;
    /**
     * createTime and updateTime are mutable Date objects held by reference, so changing a
     * passed-in Date later changes this record too.
     */
    private Date createTime;
    /**
     * isAvailable is an Integer, so an unset state stays null rather than defaulting to 0.
     */
    private Integer isAvailable;
    private Long roleId;
    private Date updateTime;
    private Long userId;

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
