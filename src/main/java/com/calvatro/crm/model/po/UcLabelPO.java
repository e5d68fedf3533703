/*
 * Persistent label record with a group id, name, remark, binding count and status code, on top of
 * BasePO, with only plain accessors.
 */
package com.calvatro.crm.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class UcLabelPO extends BasePO {
    /**
     * Group id held as a plain number; no group object is kept.
     */
    private Long groupId;
    private String name;
    private String remark;
    /**
     * A count held as stored; nothing here updates it when bindings change.
     */
    private Integer bindingNum;
    private Integer labelStatus;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getBindingNum() {
        return bindingNum;
    }

    public void setBindingNum(Integer bindingNum) {
        this.bindingNum = bindingNum;
    }

    public Integer getLabelStatus() {
        return labelStatus;
    }

    public void setLabelStatus(Integer labelStatus) {
        this.labelStatus = labelStatus;
    }
}
