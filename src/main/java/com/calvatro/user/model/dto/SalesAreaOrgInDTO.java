/*
 * Holds a single area code string with plain accessors and no checks.
 */
package com.calvatro.user.model.dto;

public class SalesAreaOrgInDTO {
    private String areaCode;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
