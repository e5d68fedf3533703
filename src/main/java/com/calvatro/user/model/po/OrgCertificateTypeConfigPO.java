/*
 * Mutable configuration for one certificate type, holding its name and type code, audit and number
 * status switches, availability, and expiry message settings. It extends BasePO and adds only
 * pass-through accessors.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class OrgCertificateTypeConfigPO extends BasePO {
    private Integer certificateAuditStatus;
    private Integer certificateNoStatus;
    private Integer isAvailable;
    /**
     * Both day counts are unchecked Integers, so null, zero or negative values are stored as
     * given, and nothing here requires the expiring count to differ from the expired one.
     */
    private Integer messageExpiredDay;
    private Integer messageExpiringDay;
    /**
     * messageTypes is kept as one String, and this class neither splits nor validates its content.
     */
    private String messageTypes;
    private String certificateName;
    /**
     * certificateType is a String like the one in OrgCertificatePO, so a certificate can be
     * matched to its config by equal values.
     */
    private String certificateType;

    public Integer getCertificateAuditStatus() {
        return certificateAuditStatus;
    }

    public void setCertificateAuditStatus(Integer certificateAuditStatus) {
        this.certificateAuditStatus = certificateAuditStatus;
    }

    public Integer getCertificateNoStatus() {
        return certificateNoStatus;
    }

    public void setCertificateNoStatus(Integer certificateNoStatus) {
        this.certificateNoStatus = certificateNoStatus;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getMessageExpiredDay() {
        return messageExpiredDay;
    }

    public void setMessageExpiredDay(Integer messageExpiredDay) {
        this.messageExpiredDay = messageExpiredDay;
    }

    public Integer getMessageExpiringDay() {
        return messageExpiringDay;
    }

    public void setMessageExpiringDay(Integer messageExpiringDay) {
        this.messageExpiringDay = messageExpiringDay;
    }

    public String getMessageTypes() {
        return messageTypes;
    }

    public void setMessageTypes(String messageTypes) {
        this.messageTypes = messageTypes;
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
