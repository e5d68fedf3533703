/*
 * Holds one terminal's details for a store as a mutable bean with plain accessors. storeId is
 * reached through two pairs of accessors, so those pairs share one value.
 */
package com.calvatro.user.model.vo;

public class StoreTerminalVO {
    private Long companyId;
    /**
     * param is an opaque String; this class imposes no structure on it.
     */
    private String param;
    private Long terminalInfoId;
    /**
     * status is an Integer, null until set.
     */
    private Integer status;
    private Long storeId;
    private Long storeLocationId;
    private String terminalCode;
    private String terminalType;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    // orgId is another name of storeId: the store's org id
    public Long getOrgId() {
        // Reads the same field as getStoreId, so the two getters always return the same value.
        return storeId;
    }

    public void setOrgId(Long orgId) {
        // Overwrites storeId, so whichever setter runs last wins. For example, setStoreId(5)
        // followed by setOrgId(9) leaves both getOrgId and getStoreId returning 9.
        this.storeId = orgId;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public Long getTerminalInfoId() {
        return terminalInfoId;
    }

    public void setTerminalInfoId(Long terminalInfoId) {
        this.terminalInfoId = terminalInfoId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreLocationId() {
        return storeLocationId;
    }

    public void setStoreLocationId(Long storeLocationId) {
        this.storeLocationId = storeLocationId;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
