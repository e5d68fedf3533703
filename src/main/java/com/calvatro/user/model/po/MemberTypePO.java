/*
 * Adds one Integer type code to the BasePO fields; null means unset.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class MemberTypePO extends BasePO {
    private Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
