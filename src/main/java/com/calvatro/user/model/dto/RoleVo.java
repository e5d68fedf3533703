/*
 * Extends Role with lists of function ids to add and to delete, a product type, role ids and a
 * list of shared ids. It inherits all of Role's fields, including page number and size starting at
 * 0.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class RoleVo extends Role {
    /**
     * The ids to add and the ids to delete are separate lists, and the class does not check that
     * an id in one list is absent from the other.
     */
    private List<Long> deleteFunctionIds;
    private List<Long> functionIds;
    private Integer productType;
    private List<Long> roleIds;
    /**
     * sharedIdList is a list of ids and is independent of the inherited sharedList string.
     */
    private List<Long> sharedIdList;

    public List<Long> getDeleteFunctionIds() {
        return deleteFunctionIds;
    }

    public void setDeleteFunctionIds(List<Long> deleteFunctionIds) {
        this.deleteFunctionIds = deleteFunctionIds;
    }

    public List<Long> getFunctionIds() {
        return functionIds;
    }

    public void setFunctionIds(List<Long> functionIds) {
        this.functionIds = functionIds;
    }

    public Integer getProductType() {
        return productType;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public List<Long> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(List<Long> roleIds) {
        this.roleIds = roleIds;
    }

    public List<Long> getSharedIdList() {
        return sharedIdList;
    }

    public void setSharedIdList(List<Long> sharedIdList) {
        this.sharedIdList = sharedIdList;
    }
}
