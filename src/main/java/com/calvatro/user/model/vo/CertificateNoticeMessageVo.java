/*
 * Gathers what a certificate notice needs: the certificate name, its periodEnd, the contact mobile
 * to reach, the message mode, and which message types to send.
 */
package com.calvatro.user.model.vo;

import java.util.Date;

public class CertificateNoticeMessageVo {
    private String certificateName;
    private String contactMobileNo;
    private Integer messageMode;
    /**
     * messageTypes is a single String, unlike the Integer messageType of a sent record, so several
     * types can travel in one value; its separator is not set here.
     */
    private String messageTypes;
    private Date periodEnd;

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getContactMobileNo() {
        return contactMobileNo;
    }

    public void setContactMobileNo(String contactMobileNo) {
        this.contactMobileNo = contactMobileNo;
    }

    public Integer getMessageMode() {
        return messageMode;
    }

    public void setMessageMode(Integer messageMode) {
        this.messageMode = messageMode;
    }

    public String getMessageTypes() {
        return messageTypes;
    }

    public void setMessageTypes(String messageTypes) {
        this.messageTypes = messageTypes;
    }

    public Date getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(Date periodEnd) {
        this.periodEnd = periodEnd;
    }
}
