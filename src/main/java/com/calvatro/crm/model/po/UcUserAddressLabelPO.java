/*
 * Persistent record pairing a free-text address label name with a user id, on top of BasePO.
 */
package com.calvatro.crm.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class UcUserAddressLabelPO extends BasePO {
    private String labelName;
    private Long userId;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
