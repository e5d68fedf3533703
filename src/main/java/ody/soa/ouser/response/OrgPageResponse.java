/*
 * Holds one row of an organization listing: code, two name fields, parent and third-party codes,
 * ID, type, availability, data source, creation time, a contact string and an orgCount number. It
 * carries no address, certificates or contacts; the detail response holds those.
 */
package ody.soa.ouser.response;

import java.util.Date;

import ody.soa.util.IBaseModel;

public class OrgPageResponse implements IBaseModel<OrgPageResponse> {
    private String contactInformation;
    /**
     * A mutable Date shared by reference through both accessors, so changes made through either
     * one reach this row.
     */
    private Date createTime;
    private String dataSource;
    /**
     * An Integer flag that stays null until set; unboxing it before it is set throws.
     */
    private Integer isAvailable;
    private String orgCode;
    private String orgName;
    private String orgNameLan2;
    private String parentOrgCode;
    private String thirdOrgCode;
    /**
     * An Integer count held as given; nothing here derives it from other fields, and it may be
     * null.
     */
    private Integer orgCount;
    private Long orgId;
    /**
     * An Integer here, while the detail response stores orgType as a String, so copying between
     * the two needs a conversion, for example Integer.valueOf on the string, which throws
     * NumberFormatException for non-numeric text.
     */
    private Integer orgType;

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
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

    public String getParentOrgCode() {
        return parentOrgCode;
    }

    public void setParentOrgCode(String parentOrgCode) {
        this.parentOrgCode = parentOrgCode;
    }

    public String getThirdOrgCode() {
        return thirdOrgCode;
    }

    public void setThirdOrgCode(String thirdOrgCode) {
        this.thirdOrgCode = thirdOrgCode;
    }

    public Integer getOrgCount() {
        return orgCount;
    }

    public void setOrgCount(Integer orgCount) {
        this.orgCount = orgCount;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }
}
