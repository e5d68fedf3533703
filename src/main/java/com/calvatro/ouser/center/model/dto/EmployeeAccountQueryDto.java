/*
 * Query fields for employee accounts: id, mobile, tenant id and username.
 */
package com.calvatro.ouser.center.model.dto;

public class EmployeeAccountQueryDto {
    private Long id;
    private String mobile;
    /**
     * Boxed fields start as null, so a caller can set only the fields it needs; how nulls are read
     * is up to the code that receives this object.
     */
    private Long tenantId;
    private String username;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
