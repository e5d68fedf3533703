/*
 * Mutable bean linking a user id to a department id with an isDirector marker, on top of BasePO;
 * accessors store and return values unchanged.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class UDepartmentUserPO extends BasePO {
    private Long departmentId;
    /**
     * An Integer rather than a Boolean, so it can be null and must be checked before unboxing.
     */
    private Integer isDirector;
    private Long userId;

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public Integer getIsDirector() {
        return isDirector;
    }

    public void setIsDirector(Integer isDirector) {
        this.isDirector = isDirector;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
