package com.calvatro.user.model.dto;

public class OrgAddressDTO {
    private Long id;
    private Long orgId;
    private Integer isDefault;
    private Integer addressType;
    private Long companyId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public Integer getAddressType() {
        return addressType;
    }

    public void setAddressType(Integer addressType) {
        this.addressType = addressType;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public OrgAddressDTO() {
    }

    public OrgAddressDTO(Long orgId, Long id, Integer isDefault, Integer addressType) {
        this.orgId = orgId;
        this.id = id;
        this.isDefault = isDefault;
        this.addressType = addressType;
    }
}
