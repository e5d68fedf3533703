/*
 * Returns one merchant organisation certificate with its audit state, identifying details, file
 * location, validity period and creation time. The class only holds values and derives nothing
 * from them.
 */
package com.calvatro.user.model.vo;

import java.util.Date;

public class MerchantOrgCertificateResultVO {
    private Integer auditStatus;
    /**
     * auditStatusStr sits beside the numeric auditStatus but is set separately, so nothing keeps
     * the two in step. A consumer showing the text depends on whoever filled the object.
     */
    private String auditStatusStr;
    private String certificateName;
    private String certificateNo;
    private String certificateType;
    private Date createTime;
    private String fileUrl;
    private Long id;
    private Integer isPrivate;
    /**
     * The Date fields are stored and returned by reference, not copied.
     */
    private Date periodBegin;
    private Date periodEnd;
    /**
     * periodType is a String here, while the add request carries it as an Integer.
     */
    private String periodType;
    /**
     * temporary is an Integer marker with no meaning assigned in this class. Like createTime and
     * auditStatusStr, it has no counterpart in the add request.
     */
    private Integer temporary;

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditStatusStr() {
        return auditStatusStr;
    }

    public void setAuditStatusStr(String auditStatusStr) {
        this.auditStatusStr = auditStatusStr;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(Integer isPrivate) {
        this.isPrivate = isPrivate;
    }

    public Date getPeriodBegin() {
        return periodBegin;
    }

    public void setPeriodBegin(Date periodBegin) {
        this.periodBegin = periodBegin;
    }

    public Date getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(Date periodEnd) {
        this.periodEnd = periodEnd;
    }

    public String getPeriodType() {
        return periodType;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public Integer getTemporary() {
        return temporary;
    }

    public void setTemporary(Integer temporary) {
        this.temporary = temporary;
    }
}
