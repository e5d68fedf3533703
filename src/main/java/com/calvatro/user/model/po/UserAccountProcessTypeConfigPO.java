/*
 * Holds one configuration row that pairs a processType with an accountProcessType, together with
 * the account type, subType and entityType it is tied to. Only getters and setters live here. The
 * remaining columns come from the project-wide BasePO it extends, which is a different class from
 * the BasePO in po.common.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class UserAccountProcessTypeConfigPO extends BasePO {
    /**
     * All codes are Integer, so null is a possible value, and nothing here checks a range.
     */
    private Integer processType;
    private Integer accountProcessType;
    private Integer type;
    private Integer subType;
    private Integer entityType;

    public Integer getProcessType() {
        return processType;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public Integer getAccountProcessType() {
        return accountProcessType;
    }

    public void setAccountProcessType(Integer accountProcessType) {
        this.accountProcessType = accountProcessType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }
}
