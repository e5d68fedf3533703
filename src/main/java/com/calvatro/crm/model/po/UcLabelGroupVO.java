/*
 * View of a label group: its name, remark, a label count and a status code, built on BaseVO.
 */
package com.calvatro.crm.model.po;

import com.calvatro.project.support.base.model.BaseVO;

public class UcLabelGroupVO extends BaseVO {
    private String name;
    private String remark;
    /**
     * A stored count, not one computed here; it changes only when a caller sets it.
     */
    private Integer labelNum;
    private Integer groupStatus;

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

    public Integer getLabelNum() {
        return labelNum;
    }

    public void setLabelNum(Integer labelNum) {
        this.labelNum = labelNum;
    }

    public Integer getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(Integer groupStatus) {
        this.groupStatus = groupStatus;
    }
}
