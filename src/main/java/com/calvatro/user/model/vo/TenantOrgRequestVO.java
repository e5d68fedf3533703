/*
 * Carries one tenant organization's identifiers for a request, with code, outerCode and parentCode
 * held as independent strings beside a numeric id and tenantId.
 */
package com.calvatro.user.model.vo;

public class TenantOrgRequestVO {
    private String code;
    private Long id;
    private String name;
    private String outerCode;
    /**
     * parentCode is never checked against code, so a value equal to code, or one naming no
     * existing organization, is stored as given.
     */
    private String parentCode;
    /**
     * tenantId is a Long, null until set.
     */
    private Long tenantId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOuterCode() {
        return outerCode;
    }

    public void setOuterCode(String outerCode) {
        this.outerCode = outerCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }
}
