/*
 * Login input for an employee: username, mobile, password, tenant id, platform id and category.
 */
package com.calvatro.ouser.center.model.dto;

public class EmployeeLoginDto {
    private Integer category;
    private String mobile;
    /**
     * The password is held as a plain String, and toString is not overridden, so the default
     * Object text does not include it.
     */
    private String password;
    /**
     * platformId and category are Integer codes whose values are set by callers.
     */
    private Integer platformId;
    private Long tenantId;
    private String username;

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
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
