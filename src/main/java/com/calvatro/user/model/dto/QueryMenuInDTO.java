/*
 * Gathers the inputs for a menu query (company, user, platform, a parent code and a list of role
 * ids), all of them nullable.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class QueryMenuInDTO {
    private Long companyId;
    private String parentCode;
    private Integer platformId;
    /**
     * The role id list is stored by reference. An empty list and null stay distinct, so whatever
     * reads it must handle both.
     */
    private List<Long> roleIds;
    private Long userId;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public List<Long> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(List<Long> roleIds) {
        this.roleIds = roleIds;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
