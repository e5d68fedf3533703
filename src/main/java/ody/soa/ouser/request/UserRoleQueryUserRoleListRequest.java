/*
 * Query model filtering user roles by role id, status and user id. Each is a nullable wrapper, so
 * any filter left unset reads as null.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserRoleQueryUserRoleListRequest implements IBaseModel<UserRoleQueryUserRoleListRequest> {
    private Long roleId;
    private Integer status;
    private Long userId;

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
