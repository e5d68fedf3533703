/*
 * A mutable request model describing one organisation. It holds the org id and parent id, name and
 * type, address codes, coordinates, availability and deletion flags, an operation type, a data
 * source, and lists of certificate and contact entries. Nothing in the class links operationType
 * to which other fields must be present. Every field is independent and may be null.
 */
package ody.soa.ouser.request;

import java.math.BigDecimal;
import java.util.List;

import ody.soa.ouser.request.model.OrgCertificateDTO;
import ody.soa.ouser.request.model.OrgContactsDTO;
import ody.soa.util.IBaseModel;

public class OrgUpsertRequest implements IBaseModel<OrgUpsertRequest> {
    /**
     * Both the certificate and contact lists are stored by the reference passed in, so the
     * caller's later changes to them are visible here.
     */
    private List<OrgCertificateDTO> certificates;
    /**
     * The province, city and region codes are Longs here, unlike the String codes in
     * MerchantAddRequest, so a code with leading zeros cannot be carried as written.
     */
    private Long cityCode;
    private List<OrgContactsDTO> contacts;
    private String dataSource;
    private String detailAddress;
    /**
     * isAvailable and isDeleted are boxed Integers, not booleans, so apart from null they can hold
     * any int value, not just two states.
     */
    private Integer isAvailable;
    private Integer isDeleted;
    private BigDecimal latitude;
    private BigDecimal longitude;
    /**
     * A boxed Integer that the class does not restrict to any set of values.
     */
    private Integer operationType;
    private Long orgId;
    private String orgName;
    private Integer orgType;
    /**
     * A separate Long. Nothing here stops it from being null or from equalling orgId.
     */
    private Long parentOrgId;
    private Long provinceCode;
    private Long regionCode;

    public List<OrgCertificateDTO> getCertificates() {
        return certificates;
    }

    public void setCertificates(List<OrgCertificateDTO> certificates) {
        this.certificates = certificates;
    }

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public List<OrgContactsDTO> getContacts() {
        return contacts;
    }

    public void setContacts(List<OrgContactsDTO> contacts) {
        this.contacts = contacts;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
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

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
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

    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public Long getParentOrgId() {
        return parentOrgId;
    }

    public void setParentOrgId(Long parentOrgId) {
        this.parentOrgId = parentOrgId;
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
}
