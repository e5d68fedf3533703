/*
 * View of a user and label pairing that carries the label name next to the label id and user id,
 * so a reader need not look the label up.
 */
package com.calvatro.crm.model.po;

import com.calvatro.project.support.base.model.BaseVO;

public class UcUserLabelVO extends BaseVO {
    private String labelName;
    private Long labelId;
    private Long userId;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public Long getLabelId() {
        return labelId;
    }

    public void setLabelId(Long labelId) {
        this.labelId = labelId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
