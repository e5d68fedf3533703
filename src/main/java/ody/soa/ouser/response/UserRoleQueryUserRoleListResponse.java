/*
 * Represents one user-role link: user id, role id, an availability flag, a company id, and create
 * and update times, stored as given with plain accessors and no checks.
 */
package ody.soa.ouser.response;

import java.util.Date;
import ody.soa.util.IBaseModel;

public class UserRoleQueryUserRoleListResponse implements IBaseModel<UserRoleQueryUserRoleListResponse> {
    private Long userId;
    private Long roleId;
    /**
     * Integer flag with unchecked values; null when not set.
     */
    private Integer isAvailable;
    private Long companyId;
    /**
     * Both Date fields keep the caller's mutable reference, so later changes to that Date show
     * here.
     */
    private Date createTime;
    private Date updateTime;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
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

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
