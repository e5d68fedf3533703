/*
 * Returns one camera terminal: its id, store, location id and name, and terminal code, name,
 * supplier code and type. It has the same terminal fields as StoreCameraInDTO, but only in
 * single-value form and with locationName added. Accessors store and return values unchanged.
 */
package com.calvatro.user.model.dto;

public class StoreCameraOutDTO {
    private Long id;
    /**
     * locationName is carried next to storeLocationId, and the class does not check that the name
     * matches the id.
     */
    private String locationName;
    private Long storeId;
    private Long storeLocationId;
    private String terminalCode;
    private String terminalName;
    private String terminalSupplierCode;
    /**
     * Terminal type is held as a String rather than a numeric code.
     */
    private String terminalType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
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
