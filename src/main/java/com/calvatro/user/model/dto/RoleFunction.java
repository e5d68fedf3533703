/*
 * Records a link between a role and a function within a company, with its own id and details of
 * who created and last updated the link and when. Every field is a wrapper type or a string that
 * is set and read without checks.
 */
package com.calvatro.user.model.dto;

import java.util.Date;

public class RoleFunction {
    private Long companyId;
    /**
     * Creator and updater are each held twice, as an id and as a name, and the class does not keep
     * each pair in step.
     */
    private Long createUserid;
    private String createUsername;
    /**
     * Both times are mutable java.util.Date objects, stored and returned by reference.
     */
    private Date createTime;
    /**
     * Role id and function id are independent, and nothing here rejects a pair that another
     * instance already uses.
     */
    private Long functionId;
    private Long id;
    private Long roleId;
    private Date updateTime;
    private Long updateUserid;
    private String updateUsername;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getCreateUserid() {
        return createUserid;
    }

    public void setCreateUserid(Long createUserid) {
        this.createUserid = createUserid;
    }

    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getFunctionId() {
        return functionId;
    }

    public void setFunctionId(Long functionId) {
        this.functionId = functionId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getUpdateUserid() {
        return updateUserid;
    }

    public void setUpdateUserid(Long updateUserid) {
        this.updateUserid = updateUserid;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }
}
