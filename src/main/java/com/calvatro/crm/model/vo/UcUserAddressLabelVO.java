/*
 * View twin of UcUserAddressLabelPO with the same label name and user id fields, extending BaseVO
 * instead of BasePO.
 */
package com.calvatro.crm.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class UcUserAddressLabelVO extends BaseVO {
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
