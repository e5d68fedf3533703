/*
 * Holds the id values for a role request about one user: userId, companyId, createUserid,
 * operaDepartmentId, operaDepartmentIds, roleList and delRoleList. Of these, only userId has both
 * a getter and a setter.
 */
package com.calvatro.user.model.dto;


import java.util.List;

public class UserRoleDTO {
    private Long createUserid;

    private Long companyId;
    private List<Long> delRoleList;
    private Long operaDepartmentId;
    private List<Long> operaDepartmentIds;
    private List<Long> roleList;
    private Long userId;

    /**
     * 按用户查询角色的参数
     */
    public static UserRoleDTO of(Long userId) {
        // Every field except userId stays null here, so a reader of roleList or delRoleList on
        // such an object gets null, not an empty list.
        UserRoleDTO dto = new UserRoleDTO();
        dto.setUserId(userId);
        return dto;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public List<Long> getDelRoleList() {
        return delRoleList;
    }

    public Long getOperaDepartmentId() {
        return operaDepartmentId;
    }

    public void setOperaDepartmentIds(List<Long> operaDepartmentIds) {
        this.operaDepartmentIds = operaDepartmentIds;
    }

    public List<Long> getRoleList() {
        return roleList;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setCreateUserid(Long createUserid) {
        this.createUserid = createUserid;
    }
}
