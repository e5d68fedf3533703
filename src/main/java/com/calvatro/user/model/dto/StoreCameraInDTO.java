/*
 * Describes camera terminals by store: a single id and store id next to lists of store ids and
 * terminal ids, plus location, code, name, supplier and type. The single and list forms are kept
 * apart, and nothing here fills one from the other.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class StoreCameraInDTO {
    private Long id;
    private Long storeId;
    /**
     * Id lists are returned by reference, so edits made through a getter change this object. Null
     * and empty lists are not merged.
     */
    private List<Long> storeIds;
    /**
     * A camera is linked to its location by id only, and no location name is carried here.
     */
    private Long storeLocationId;
    /**
     * Terminal code, name, supplier code and type are free strings with no format check.
     */
    private String terminalCode;
    private List<Long> terminalIds;
    private String terminalName;
    private String terminalSupplierCode;
    private String terminalType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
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

    public List<Long> getTerminalIds() {
        return terminalIds;
    }

    public void setTerminalIds(List<Long> terminalIds) {
        this.terminalIds = terminalIds;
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
