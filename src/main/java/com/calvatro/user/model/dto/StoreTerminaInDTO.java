/*
 * Holds request-side filters: companyId, orgId, storeLocationId, authorizeStatus, terminalCode,
 * terminalType, a free-form param string and a list of userIds. Every field is a boxed or
 * reference type, so each unset filter reads back as null, and the setters store values as given
 * without checks.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class StoreTerminaInDTO {
    private Long companyId;
    private Integer authorizeStatus;
    private Long orgId;
    /**
     * param is a single untyped String, and nothing here parses it.
     */
    private String param;
    private Long storeLocationId;
    private String terminalCode;
    private String terminalType;
    /**
     * The list is stored and returned by reference; a null list and an empty list stay distinct.
     */
    private List<Long> userIds;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getAuthorizeStatus() {
        return authorizeStatus;
    }

    public void setAuthorizeStatus(Integer authorizeStatus) {
        this.authorizeStatus = authorizeStatus;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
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

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }
}
