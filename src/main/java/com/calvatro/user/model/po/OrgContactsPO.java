/*
 * Mutable contact entry for an organisation, holding a name, email, phone number, contact type,
 * and main and availability flags, with plain accessors over BasePO.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class OrgContactsPO extends BasePO {
    /**
     * Email and phone are stored as given, with no format check.
     */
    private String email;
    private String name;
    private String telNo;
    /**
     * contactsType is a free String, and this class defines no set of allowed values for it.
     */
    private String contactsType;
    private Integer isAvailable;
    /**
     * isMain is a per-row Integer, and nothing in this class ensures that only one contact per
     * orgId is marked main.
     */
    private Integer isMain;
    private Long orgId;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getContactsType() {
        return contactsType;
    }

    public void setContactsType(String contactsType) {
        this.contactsType = contactsType;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsMain() {
        return isMain;
    }

    public void setIsMain(Integer isMain) {
        this.isMain = isMain;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
