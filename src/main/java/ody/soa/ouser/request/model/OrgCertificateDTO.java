/*
 * Plain model describing a certificate: its name, number and type, a validity period given by a
 * period type with begin and end dates, a complete file URL, a file URL and a private flag. It
 * implements no interface and has only accessors, each storing its value as given.
 */
package ody.soa.ouser.request.model;

import java.util.Date;

public class OrgCertificateDTO {
    private String certificateName;
    /**
     * An Integer code whose values are not defined in this class, and it is not checked against
     * the begin and end dates.
     */
    private Integer periodType;
    /**
     * The dates are held by the reference passed in, and nothing requires the begin date to come
     * before periodEnd.
     */
    private Date periodBegin;
    private String certificateNo;
    private String certificateType;
    /**
     * Two separate URL strings are kept, and the class does not derive one from the other.
     */
    private String completeFileUrl;
    private String fileUrl;
    /**
     * An Integer flag rather than a Boolean, so null and any integer are accepted.
     */
    private Integer isPrivate;
    private Date periodEnd;

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getCompleteFileUrl() {
        return completeFileUrl;
    }

    public void setCompleteFileUrl(String completeFileUrl) {
        this.completeFileUrl = completeFileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Integer getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(Integer isPrivate) {
        this.isPrivate = isPrivate;
    }

    public Date getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(Date periodEnd) {
        this.periodEnd = periodEnd;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public Integer getPeriodType() {
        return periodType;
    }

    public void setPeriodType(Integer periodType) {
        this.periodType = periodType;
    }

    public Date getPeriodBegin() {
        return periodBegin;
    }

    public void setPeriodBegin(Date periodBegin) {
        this.periodBegin = periodBegin;
    }
}
