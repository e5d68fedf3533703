/*
 * Mutable bean describing one terminal on top of BasePO. It holds an ip and port, an availability
 * marker, its organization and store location ids, and its code, name and type. Accessors store
 * and return values unchanged, with no format checks.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class TerminalInfoPO extends BasePO {
    private String ip;
    private Integer isAvailable;
    private Long orgId;
    /**
     * The port is a String, not a number, so nothing here enforces digits only or the 0 to 65535
     * range; convert it wherever a numeric port is needed.
     */
    private String port;
    /**
     * A plain Long with no link enforced to any StoreLocationPO id; keeping the two matched is up
     * to callers.
     */
    private Long storeLocationId;
    private String terminalCode;
    private String terminalName;
    private String terminalType;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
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

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
