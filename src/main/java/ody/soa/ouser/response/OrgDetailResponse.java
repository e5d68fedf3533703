/*
 * Holds the full view of one organization. It covers identity (ID, code, two name fields, type,
 * parent and third-party codes), availability, data source, creation time and a contact string. It
 * also holds an address made of province, city and region codes, a detail line and coordinates,
 * plus lists of certificate and contact DTOs taken from the request model package. Because those
 * request DTOs are reused, a change to either request class also changes the shape of this
 * response. Every accessor passes references straight through, so the lists and the Date are
 * shared with whoever set them.
 */
package ody.soa.ouser.response;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import ody.soa.ouser.request.model.OrgCertificateDTO;
import ody.soa.ouser.request.model.OrgContactsDTO;
import ody.soa.util.IBaseModel;

public class OrgDetailResponse implements IBaseModel<OrgDetailResponse> {
    private String contactInformation;
    /**
     * A mutable Date shared by reference; copy it before changing it if this record must stay as
     * it was.
     */
    private Date createTime;
    private String dataSource;
    /**
     * An Integer flag; an unset value is null, so check it before unboxing.
     */
    private Integer isAvailable;
    private String orgCode;
    private Long orgId;
    private String orgName;
    private String orgNameLan2;
    private String orgType;
    /**
     * The parent is linked only by code and no parent object is held, so walking up the hierarchy
     * takes a separate lookup by that code.
     */
    private String parentOrgCode;
    private String thirdOrgCode;
    private String cityCode;
    private String detailAddress;
    private BigDecimal latitude;
    private BigDecimal longitude;
    /**
     * Province and region codes are Long and cityCode is a String, matching the address response
     * in this package, so those values copy across without conversion.
     */
    private Long provinceCode;
    private Long regionCode;
    /**
     * Null rather than empty when never set, so check it before iterating.
     */
    private List<OrgCertificateDTO> certificates;
    /**
     * Holds OrgContactsDTO entries by reference, the same as certificates.
     */
    private List<OrgContactsDTO> contacts;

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

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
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

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public Long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public Long getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(Long regionCode) {
        this.regionCode = regionCode;
    }

    public List<OrgCertificateDTO> getCertificates() {
        return certificates;
    }

    public void setCertificates(List<OrgCertificateDTO> certificates) {
        this.certificates = certificates;
    }

    public List<OrgContactsDTO> getContacts() {
        return contacts;
    }

    public void setContacts(List<OrgContactsDTO> contacts) {
        this.contacts = contacts;
    }
}
