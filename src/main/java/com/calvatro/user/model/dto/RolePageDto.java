/*
 * Holds a page number, page size and list of role ids for a paged role lookup. All fields are
 * nullable and have no defaults.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class RolePageDto {
    private Integer currentPage;
    private Integer itemsPerPage;
    /**
     * The list is stored by reference, so changes made to the passed-in list after setting show up
     * through the getter.
     */
    private List<Long> roleIdList;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public List<Long> getRoleIdList() {
        return roleIdList;
    }

    public void setRoleIdList(List<Long> roleIdList) {
        this.roleIdList = roleIdList;
    }
}
