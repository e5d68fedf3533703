/*
 * Relates users to a department as a BaseVO subclass. A single userId and a userIds list are kept
 * apart, and neither is derived from the other.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import java.util.List;

public class UDepartmentUserVO extends BaseVO {
    private Long departmentId;
    private Integer isDirector;
    private Long userId;
    private List<Long> userIds;

    /**
     * Each constant's value is the same text as its own name. departmentId and userId match fields
     * here, id names a property this class does not declare, and isDirector and userIds have no
     * constant.
     */
    public static class Fields {
    public static final String departmentId = "departmentId";
    public static final String id = "id";
    public static final String userId = "userId";

    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public Integer getIsDirector() {
        return isDirector;
    }

    public Long getUserId() {
        return userId;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getUserIds.
     */
    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public void setIsDirector(Integer isDirector) {
        this.isDirector = isDirector;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
