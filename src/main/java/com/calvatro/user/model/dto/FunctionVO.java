/*
 * A request holding a parent code, platform id and type, with the role given either singly as
 * roleId or as the roleIds list.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class FunctionVO {
    private String parentCode;
    private Long platformId;
    /**
     * roleId and roleIds are separate fields. Nothing here keeps them consistent or decides which
     * one applies when both are set.
     */
    private Long roleId;
    private List<Long> roleIds;
    private Integer type;

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public Long getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Long platformId) {
        this.platformId = platformId;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public List<Long> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(List<Long> roleIds) {
        this.roleIds = roleIds;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
