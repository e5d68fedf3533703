/*
 * Pairs an entry type string with an Integer status on top of the BasePO fields, with plain
 * unvalidated accessors.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class EntryTermsPO extends BasePO {
    private String entryType;
    private Integer status;

    public String getEntryType() {
        return entryType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
