/*
 * Carries a terminalCode string together with a companyId, departmentId and userId; each field is
 * a nullable wrapper or string stored as given, with no validation.
 */
package com.calvatro.user.model.dto.input;

public class StoreTerminaInDTO {
    private Long companyId;
    private Long departmentId;
    private String terminalCode;
    private Long userId;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
