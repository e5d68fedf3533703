package ody.soa.ouser.response;

import java.math.BigDecimal;
import java.util.List;

import ody.soa.ouser.request.model.OrgCertificateDTO;
import ody.soa.ouser.request.model.OrgContactsDTO;
import ody.soa.util.IBaseModel;

public class OrgDetailResponse implements IBaseModel<OrgDetailResponse> {
    private String cityCode;
    private String detailAddress;
    private BigDecimal latitude;
    private BigDecimal longitude;
    private Long provinceCode;
    private Long regionCode;
    private List<OrgCertificateDTO> certificates;
    private List<OrgContactsDTO> contacts;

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
