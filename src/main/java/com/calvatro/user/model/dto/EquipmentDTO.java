/*
 * A mutable holder for one terminal record: its network address, an availability flag, free-form
 * parameters, and the store, store location and supplier codes it belongs to. Every field is a
 * nullable wrapper or a String with a plain getter and setter, so nothing is validated, converted
 * or defaulted here. A freshly built instance has every field null.
 */
package com.calvatro.user.model.dto;

public class EquipmentDTO {
    private Long id;
    private String ip;
    /**
     * This is an Integer rather than a boolean, so null means the flag was never set. This class
     * gives no meaning to particular values.
     */
    private Integer isAvailable;
    /**
     * Free text, stored and returned as given, with no parsing.
     */
    private String param;
    /**
     * The port is kept as a String, so setting it does no numeric or range check.
     */
    private String port;
    /**
     * storeId and storeLocationId are set independently, and nothing here checks that the location
     * belongs to the store.
     */
    private Long storeId;
    private Long storeLocationId;
    private String terminalCode;
    private String terminalName;
    private String terminalSupplierCode;
    private String terminalType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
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

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getTerminalSupplierCode() {
        return terminalSupplierCode;
    }

    public void setTerminalSupplierCode(String terminalSupplierCode) {
        this.terminalSupplierCode = terminalSupplierCode;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
