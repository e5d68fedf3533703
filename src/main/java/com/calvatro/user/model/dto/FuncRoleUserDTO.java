/*
 * A request shape that groups a set of employee ids and a set of role ids under a platform id and
 * a name.
 */
package com.calvatro.user.model.dto;

import java.util.Set;

public class FuncRoleUserDTO {
    private String name;
    private Long platformId;
    /**
     * Both id collections are Sets, so duplicate ids collapse. The getters return the stored set
     * itself, so a caller that changes it changes this object.
     */
    private Set<Long> employeeIds;
    private Set<Long> roleIds;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Long platformId) {
        this.platformId = platformId;
    }

    public Set<Long> getEmployeeIds() {
        return employeeIds;
    }

    public void setEmployeeIds(Set<Long> employeeIds) {
        this.employeeIds = employeeIds;
    }

    public Set<Long> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(Set<Long> roleIds) {
        this.roleIds = roleIds;
    }
}
