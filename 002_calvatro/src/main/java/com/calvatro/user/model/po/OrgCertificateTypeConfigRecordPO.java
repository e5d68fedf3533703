/*
 * Holds a certificate-type configuration record. The type's name, number-entry status, audit
 * status, reminder channels and expiring and expired reminder day counts each appear twice: once
 * as a plain field and once with an update prefix. Each status code also has a String companion
 * field, and there are creator and updater IP and MAC fields and an availability flag. All members
 * are plain accessor pairs. No method copies, compares or derives one field from another, so a
 * caller must fill each current and update pair and each code and text pair itself.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

import io.swagger.annotations.ApiModelProperty;

public class OrgCertificateTypeConfigRecordPO extends BasePO {
    /**
     * Identifier of the configured certificate type; unlike the other settings it has no update
     * counterpart.
     */
    private Long certificateTypeId;
    /**
     * 证件名称
     */
    private String certificateName;
    /**
     * 证件所属
     */
    private String certificateType;
    /**
     * 证件编号状态(0-非必录，1-必录，2-不显示) 
     */
    private Integer certificateNoStatus;
    /**
     * 证件审核状态(0-非必录，1-必录，2-不显示) 
     */
    private Integer certificateAuditStatus;

    /**
     * Second values for the name and the two status codes. Nothing here compares them with the
     * plain fields or requires them to differ; if only the update values are set, the plain ones
     * stay null.
     */
    private String updateCertificateName;

    private Integer updateCertificateNoStatus;

    private Integer updateCertificateAuditStatus;
    /**
     * 提醒方式(2-短信，3-邮件)
     */
    private String messageTypes;

    /**
     * The Swagger annotation only documents the field for the API description; no range is
     * enforced, so a negative or null day count is stored as given.
     */
    @ApiModelProperty("临期提醒时间(天数)")
    private Integer messageExpiringDay;

    @ApiModelProperty("到期提醒时间(天数)")
    private Integer messageExpiredDay;
    /**
     * 提醒方式(2-短信，3-邮件)
     */
    private String updateMessageTypes;

    @ApiModelProperty("临期提醒时间(天数)")
    private Integer updateMessageExpiringDay;

    @ApiModelProperty("到期提醒时间(天数)")
    private Integer updateMessageExpiredDay;

    /**
     * Creator and updater network details, stored as free text with no format check.
     */
    private String createUserIp;
    private String createUserMac;
    private String updateUserIp;
    private String updateUserMac;
    /**
     * Integer flag whose codes are not defined in this class; null when unset.
     */
    private Integer isAvailable;
    /**
     * Text forms of the status codes, held separately from the Integer fields. Setting
     * certificateNoStatus to 1 leaves certificateNoStatusStr unchanged, so the caller must keep
     * each pair in step.
     */
    private String certificateNoStatusStr;
    private String certificateAuditStatusStr;
    private String updateCertificateNoStatusStr;
    private String updateCertificateAuditStatusStr;

    public String getMessageTypes() {
        return messageTypes;
    }

    public void setMessageTypes(String messageTypes) {
        this.messageTypes = messageTypes;
    }

    /**
     * Returns the boxed value, which may be null; assigning it to an int throws a
     * NullPointerException.
     */
    public Integer getMessageExpiringDay() {
        return messageExpiringDay;
    }

    public void setMessageExpiringDay(Integer messageExpiringDay) {
        this.messageExpiringDay = messageExpiringDay;
    }

    public Integer getMessageExpiredDay() {
        return messageExpiredDay;
    }

    public void setMessageExpiredDay(Integer messageExpiredDay) {
        this.messageExpiredDay = messageExpiredDay;
    }

    public String getUpdateMessageTypes() {
        return updateMessageTypes;
    }

    public void setUpdateMessageTypes(String updateMessageTypes) {
        this.updateMessageTypes = updateMessageTypes;
    }

    public Integer getUpdateMessageExpiringDay() {
        return updateMessageExpiringDay;
    }

    public void setUpdateMessageExpiringDay(Integer updateMessageExpiringDay) {
        this.updateMessageExpiringDay = updateMessageExpiringDay;
    }

    public Integer getUpdateMessageExpiredDay() {
        return updateMessageExpiredDay;
    }

    public void setUpdateMessageExpiredDay(Integer updateMessageExpiredDay) {
        this.updateMessageExpiredDay = updateMessageExpiredDay;
    }

    public void setCertificateName(String certificateName){
        this.certificateName = certificateName;
    }

    public String getCertificateName(){
        return this.certificateName;
    }

    public void setCertificateType(String certificateType){
        this.certificateType = certificateType;
    }

    public String getCertificateType(){
        return this.certificateType;
    }

    /**
     * Returns whatever Integer was last set, including values outside 0 to 2 or null.
     */
    public Integer getCertificateNoStatus() {
        return certificateNoStatus;
    }

    public void setCertificateNoStatus(Integer certificateNoStatus) {
        this.certificateNoStatus = certificateNoStatus;
    }

    public Integer getCertificateAuditStatus() {
        return certificateAuditStatus;
    }

    public void setCertificateAuditStatus(Integer certificateAuditStatus) {
        this.certificateAuditStatus = certificateAuditStatus;
    }

    public void setCreateUserIp(String createUserIp){
        this.createUserIp = createUserIp;
    }

    public String getCreateUserIp(){
        return this.createUserIp;
    }

    public void setCreateUserMac(String createUserMac){
        this.createUserMac = createUserMac;
    }

    public String getCreateUserMac(){
        return this.createUserMac;
    }

    public void setUpdateUserIp(String updateUserIp){
        this.updateUserIp = updateUserIp;
    }

    public String getUpdateUserIp(){
        return this.updateUserIp;
    }

    public void setUpdateUserMac(String updateUserMac){
        this.updateUserMac = updateUserMac;
    }

    public String getUpdateUserMac(){
        return this.updateUserMac;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getCertificateTypeId() {
        return certificateTypeId;
    }

    public void setCertificateTypeId(Long certificateTypeId) {
        this.certificateTypeId = certificateTypeId;
    }

    public String getUpdateCertificateName() {
        return updateCertificateName;
    }

    public void setUpdateCertificateName(String updateCertificateName) {
        this.updateCertificateName = updateCertificateName;
    }

    public Integer getUpdateCertificateNoStatus() {
        return updateCertificateNoStatus;
    }

    public void setUpdateCertificateNoStatus(Integer updateCertificateNoStatus) {
        this.updateCertificateNoStatus = updateCertificateNoStatus;
    }

    public Integer getUpdateCertificateAuditStatus() {
        return updateCertificateAuditStatus;
    }

    public void setUpdateCertificateAuditStatus(Integer updateCertificateAuditStatus) {
        this.updateCertificateAuditStatus = updateCertificateAuditStatus;
    }

    /**
     * Returns the last text set, even if certificateNoStatus was changed afterwards.
     */
    public String getCertificateNoStatusStr() {
        return certificateNoStatusStr;
    }

    public void setCertificateNoStatusStr(String certificateNoStatusStr) {
        this.certificateNoStatusStr = certificateNoStatusStr;
    }

    public String getCertificateAuditStatusStr() {
        return certificateAuditStatusStr;
    }

    public void setCertificateAuditStatusStr(String certificateAuditStatusStr) {
        this.certificateAuditStatusStr = certificateAuditStatusStr;
    }

    public String getUpdateCertificateNoStatusStr() {
        return updateCertificateNoStatusStr;
    }

    public void setUpdateCertificateNoStatusStr(String updateCertificateNoStatusStr) {
        this.updateCertificateNoStatusStr = updateCertificateNoStatusStr;
    }

    public String getUpdateCertificateAuditStatusStr() {
        return updateCertificateAuditStatusStr;
    }

    public void setUpdateCertificateAuditStatusStr(String updateCertificateAuditStatusStr) {
        this.updateCertificateAuditStatusStr = updateCertificateAuditStatusStr;
    }
}
