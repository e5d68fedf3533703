/*
 * Collects filter values for certificate-to-brief-code mappings: company ID, certificate name and
 * type, brief code and brief-code name. It extends Pagination, so one object carries these filters
 * together with whatever Pagination defines. Jackson skips JSON properties that have no matching
 * field instead of failing on them.
 */
package com.calvatro.user.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.page.Pagination;

/**
 * @Description 商家管理后台 商家资质证书对应经营简码管理
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantCertificateCodeVO extends Pagination {

    /**
     * 公司id
     */
    private Long orgId;

    /**
     * 证书名称
     */
    private String certificateName;


    /**
     * 资质类型
     */
    private String certificateType;

    /**
     * 经营简码
     */
    private String briefCode;

    /**
     * 经营简码名称
     */
    private String briefCodeName;

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getBriefCode() {
        return briefCode;
    }

    public void setBriefCode(String briefCode) {
        this.briefCode = briefCode;
    }

    public String getBriefCodeName() {
        return briefCodeName;
    }

    public void setBriefCodeName(String briefCodeName) {
        this.briefCodeName = briefCodeName;
    }


    /**
     * Builds a one-line text form of orgId, certificateName, briefCode and briefCodeName, with
     * string values in single quotes. For example, orgId 5 and briefCode "A1" with both names
     * unset yield MerchantBriefCodeVO{orgId=5, certificateName='null', briefCode='A1',
     * briefCodeName='null'}.
     */
    @Override
    public String toString() {
        return "MerchantBriefCodeVO{" +
                "orgId=" + orgId +
                ", certificateName='" + certificateName + '\'' +
                ", briefCode='" + briefCode + '\'' +
                ", briefCodeName='" + briefCodeName + '\'' +
                '}';
    }
}
