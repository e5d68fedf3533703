/*
 * Reports details of a POS terminal: its code and name, store, status, and authorization state
 * with the users involved. Every field is a wrapper type or a string that is set and read without
 * checks.
 */
package com.calvatro.user.model.dto;

public class QueryPosDetailOutDTO {
    /**
     * authorizeStatus and status are independent Integer codes, and neither is derived from the
     * other.
     */
    private Integer authorizeStatus;
    /**
     * authorizeUserId and authorizedUserId are separate fields, and setting one leaves the other
     * as it was.
     */
    private Long authorizeUserId;
    private Long authorizedUserId;
    private String posCode;
    private Integer status;
    private Long storeId;
    private String terminalName;

    public Integer getAuthorizeStatus() {
        return authorizeStatus;
    }

    public void setAuthorizeStatus(Integer authorizeStatus) {
        this.authorizeStatus = authorizeStatus;
    }

    public Long getAuthorizeUserId() {
        return authorizeUserId;
    }

    public void setAuthorizeUserId(Long authorizeUserId) {
        this.authorizeUserId = authorizeUserId;
    }

    public Long getAuthorizedUserId() {
        return authorizedUserId;
    }

    public void setAuthorizedUserId(Long authorizedUserId) {
        this.authorizedUserId = authorizedUserId;
    }

    public String getPosCode() {
        return posCode;
    }

    public void setPosCode(String posCode) {
        this.posCode = posCode;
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

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }
}
