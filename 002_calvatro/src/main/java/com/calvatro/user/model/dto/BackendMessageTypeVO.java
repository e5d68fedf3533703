/*
 * Groups second-level backend message types under one first-level type name, so a caller can
 * return the types as a two-level tree.
 */
package com.calvatro.user.model.dto;

import com.calvatro.user.model.po.BackendMessageTypePO;

import java.util.List;

public class BackendMessageTypeVO {

    private String type;//一级类型

    /**
     * Reuses the persisted BackendMessageTypePO rows directly as the children of this group.
     */
    private List<BackendMessageTypePO> subTypeList;//属于此一级类型的二级类型

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<BackendMessageTypePO> getSubTypeList() {
        return subTypeList;
    }

    public void setSubTypeList(List<BackendMessageTypePO> subTypeList) {
        this.subTypeList = subTypeList;
    }
}
