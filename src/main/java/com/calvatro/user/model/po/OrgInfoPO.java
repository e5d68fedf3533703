/*
 * Mutable master record of an organisation keyed by codes: its own orgCode, a parentOrgCode and
 * two further code fields, names in two fields, type, subtype, data source and contact text. It
 * extends BasePO with pass-through accessors and no validation.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class OrgInfoPO extends BasePO {
    private Integer isAvailable;
    /**
     * The parent is held as a code String, not an id, and nothing here checks that it names an
     * existing record or differs from this record's own code.
     */
    private String parentOrgCode;
    private String contactInformation;
    private String dataSource;
    /**
     * Unlike MerchantOrgInfoPO and OrgSalesAreaPO, this class declares orgCode but no orgId field.
     */
    private String orgCode;
    private String orgName;
    /**
     * orgNameLan2 is independent of orgName, so setting one does not fill the other.
     */
    private String orgNameLan2;
    private String orgType;
    private String orgSubType;
    private String prescriptionOrgCode;
    private String thirdOrgCode;

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getParentOrgCode() {
        return parentOrgCode;
    }

    public void setParentOrgCode(String parentOrgCode) {
        this.parentOrgCode = parentOrgCode;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgNameLan2() {
        return orgNameLan2;
    }

    public void setOrgNameLan2(String orgNameLan2) {
        this.orgNameLan2 = orgNameLan2;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getPrescriptionOrgCode() {
        return prescriptionOrgCode;
    }

    public void setPrescriptionOrgCode(String prescriptionOrgCode) {
        this.prescriptionOrgCode = prescriptionOrgCode;
    }

    public String getThirdOrgCode() {
        return thirdOrgCode;
    }

    public void setThirdOrgCode(String thirdOrgCode) {
        this.thirdOrgCode = thirdOrgCode;
    }

    /**
     * The orgSubType accessors sit after the others even though the field is declared beside
     * orgType, and this order has no effect on behaviour.
     */
    public String getOrgSubType() {
        return orgSubType;
    }

    public void setOrgSubType(String orgSubType) {
        this.orgSubType = orgSubType;
    }
}
