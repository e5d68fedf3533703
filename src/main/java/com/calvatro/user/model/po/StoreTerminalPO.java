/*
 * Minimal mutable bean pairing an organization id with a terminal type String; both accessors
 * store and return values unchanged, and it does not extend BasePO.
 */
package com.calvatro.user.model.po;

public class StoreTerminalPO {
    private Long orgId;
    private String terminalType;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
