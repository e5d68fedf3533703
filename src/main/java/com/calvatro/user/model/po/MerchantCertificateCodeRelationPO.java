/*
 * Relates a certificate, by id, name and type, to a brief code and its display name, on top of
 * BasePO.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class MerchantCertificateCodeRelationPO extends BasePO {
    /**
     * briefCode and briefCodeName are set separately; nothing here keeps the name in step with the
     * code.
     */
    private String briefCode;
    private String briefCodeName;
    /**
     * certificateId and certificateName are likewise independent fields, so whatever fills this
     * object must set both.
     */
    private Long certificateId;
    private String certificateName;
    private String certificateType;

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

    public Long getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(Long certificateId) {
        this.certificateId = certificateId;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }
}
