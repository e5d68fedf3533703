/*
 * Holds one organisation's certificate audit record. It covers the certificate's number, type and
 * validity period, the uploaded file and upload time, the audit outcome (status, verifier, time,
 * refusal reason), a raw JSON string, several business and practice scope texts, a version number,
 * and the IP and MAC of the creating and updating user. Every added member is a private field with
 * a plain getter and setter. The class does no validation, derives no values and needs no call
 * order. Any rule on the values, such as the period order or the meaning of status codes, has to
 * be kept by the code that fills the object.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

public class OrgCertificateAuditPO extends BasePO {

    /**
     * 证件审核ID
     */
    private Long certificateId;
    /**
     * 机构ID
     */
    private Long orgId;
    /**
     * 证件所属
     */
    private String certificateType;
    /**
     * 有效开始时间
     */
    private Date periodBegin;
    /**
     * 有效结束时间
     */
    private Date periodEnd;
    /**
     * 证件号
     */
    private String certificateNo;
    /**
     * 上传时间
     */
    private Date uploadTime;
    /**
     * 文件路径
     */
    private String fileUrl;
    /**
     * 审核状态
     */
    private Integer auditStatus;
    /**
     * 审核人员
     */
    private String verifier;
    /**
     * 审核时间
     */
    private Date auditTime;
    /**
     * 简码json
     */
    private String briefCodeJson;
    /**
     * 拒绝理由
     */
    private String refuseReason;
    /**
     * 备注
     */
    private String remark;
    /**
     * 是否允许处方0-否，1-是
     */
    private Integer allowPrescription;
    /**
     * 经营范围
     */
    private String businessScope;
    /**
     * 经营类别
     */
    private String businessType;
    /**
     * 经营品类
     */
    private String businessCategory;
    /**
     * 执业范围
     */
    private String practiceArea;
    /**
     * 执业类别
     */
    private String practiceType;
    /**
     * 执业单位
     */
    private String practiceUnit;
    /**
     * 经营方式
     */
    private String businessMethod;
    /**
     * 版本号
     */
    private Integer versionNo;

    /**
     * Network details of the user who created the record, kept as free text; no format is checked,
     * so any string or null is accepted.
     */
    private String createUserIp;

    private String createUserMac;

    /**
     * Network details of the last updating user, set independently of the create pair, so an
     * update never overwrites createUserIp or createUserMac.
     */
    private String updateUserIp;

    private String updateUserMac;

    /**
     * Returns null until setCertificateId is called; unboxing that null into a long throws a
     * NullPointerException.
     */
    public Long getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(Long certificateId) {
        this.certificateId = certificateId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateType() {
        return certificateType;
    }

    /**
     * Takes the fully qualified java.util.Date, the same type as the imported Date. It stores the
     * caller's object rather than a copy, so later changes to that Date show through
     * getPeriodBegin.
     */
    public void setPeriodBegin(java.util.Date periodBegin) {
        this.periodBegin = periodBegin;
    }

    public Date getPeriodBegin() {
        return periodBegin;
    }

    /**
     * Nothing checks that periodEnd falls after periodBegin. Given a begin of 1 June and an end of
     * 1 May, both are stored unchanged.
     */
    public void setPeriodEnd(java.util.Date periodEnd) {
        this.periodEnd = periodEnd;
    }

    public Date getPeriodEnd() {
        return periodEnd;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setUploadTime(java.util.Date uploadTime) {
        this.uploadTime = uploadTime;
    }

    public Date getUploadTime() {
        return uploadTime;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * Any Integer or null is stored; this class defines no status codes and does not touch
     * verifier or auditTime when the status changes.
     */
    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setVerifier(String verifier) {
        this.verifier = verifier;
    }

    public String getVerifier() {
        return verifier;
    }

    public void setAuditTime(java.util.Date auditTime) {
        this.auditTime = auditTime;
    }

    public Date getAuditTime() {
        return auditTime;
    }

    /**
     * The JSON is held as raw text and is neither parsed nor validated here, so a malformed string
     * is stored and returned as is.
     */
    public String getBriefCodeJson() {
        return briefCodeJson;
    }

    public void setBriefCodeJson(String briefCodeJson) {
        this.briefCodeJson = briefCodeJson;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Accepts any Integer, not only the 0 and 1 named in the field comment; a value of 2 or null
     * is stored unchanged.
     */
    public void setAllowPrescription(Integer allowPrescription) {
        this.allowPrescription = allowPrescription;
    }

    public Integer getAllowPrescription() {
        return allowPrescription;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessCategory(String businessCategory) {
        this.businessCategory = businessCategory;
    }

    public String getBusinessCategory() {
        return businessCategory;
    }

    public void setPracticeArea(String practiceArea) {
        this.practiceArea = practiceArea;
    }

    public String getPracticeArea() {
        return practiceArea;
    }

    public void setPracticeType(String practiceType) {
        this.practiceType = practiceType;
    }

    public String getPracticeType() {
        return practiceType;
    }

    public void setPracticeUnit(String practiceUnit) {
        this.practiceUnit = practiceUnit;
    }

    public String getPracticeUnit() {
        return practiceUnit;
    }

    public void setBusinessMethod(String businessMethod) {
        this.businessMethod = businessMethod;
    }

    public String getBusinessMethod() {
        return businessMethod;
    }

    /**
     * The only way this class changes versionNo is this setter; it never increments the value
     * itself.
     */
    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setCreateUserIp(String createUserIp) {
        this.createUserIp = createUserIp;
    }

    public String getCreateUserIp() {
        return createUserIp;
    }

    public void setCreateUserMac(String createUserMac) {
        this.createUserMac = createUserMac;
    }

    public String getCreateUserMac() {
        return createUserMac;
    }

    public void setUpdateUserIp(String updateUserIp) {
        this.updateUserIp = updateUserIp;
    }

    public String getUpdateUserIp() {
        return updateUserIp;
    }

    public void setUpdateUserMac(String updateUserMac) {
        this.updateUserMac = updateUserMac;
    }

    public String getUpdateUserMac() {
        return updateUserMac;
    }

}
