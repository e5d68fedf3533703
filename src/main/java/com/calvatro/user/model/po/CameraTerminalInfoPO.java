/*
 * Links a terminal-info id to a supplier code on top of the inherited BasePO fields; both values
 * are stored as given and may be null.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class CameraTerminalInfoPO extends BasePO {
    private Long terminalInfoId;
    private String terminalSupplierCode;

    public Long getTerminalInfoId() {
        return terminalInfoId;
    }

    public void setTerminalInfoId(Long terminalInfoId) {
        this.terminalInfoId = terminalInfoId;
    }

    public String getTerminalSupplierCode() {
        return terminalSupplierCode;
    }

    public void setTerminalSupplierCode(String terminalSupplierCode) {
        this.terminalSupplierCode = terminalSupplierCode;
    }
}
