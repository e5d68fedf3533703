/*
 * Adds a single mall system code to the BasePO fields, storing it unchanged.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class MallSysRelevanceChannelPO extends BasePO {
    private String mallSysCode;

    public String getMallSysCode() {
        return mallSysCode;
    }

    public void setMallSysCode(String mallSysCode) {
        this.mallSysCode = mallSysCode;
    }
}
