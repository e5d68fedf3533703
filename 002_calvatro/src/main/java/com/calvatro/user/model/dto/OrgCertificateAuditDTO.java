/*
 * Carries one qualification audit record for an organisation between layers and through the API.
 * It holds the certificate details, the validity dates, the file location, the audit outcome, the
 * business attributes, a version number and the creator and updater IP and MAC strings. Every
 * accessor only stores or returns its field, so the class performs no checks of its own. The field
 * rules come from Bean Validation annotations, which apply only when a validator runs over the
 * object, while the Swagger annotations just describe the model. Business codes are held twice, as
 * a string and as a list of DTOs, and nothing here keeps the two in step.
 */
package com.calvatro.user.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 商家资质审核表对应的类
 *
 */
@ApiModel("OrgCertificateAuditDTO")
public class OrgCertificateAuditDTO implements IEntity, IBaseId<Long> {

    /**
     * The bare ApiModelProperty documents id with no description or example, and since id has no
     * validation constraint a null id passes validation.
     */
    @ApiModelProperty
    private Long id;

    /** 资质ID */
    @ApiModelProperty(name = "certificateId", value = "资质ID", example = "1")
    private Long certificateId;

    /** 组织id */
    @ApiModelProperty(name = "orgId", value = "组织id", example = "1", required = true, notes = "最大长度：20")
    @NotNull(message = "组织id{javax.validation.constraints.NotNull.message}")
    private Long orgId;

    /** 资质文件类型 */
    @ApiModelProperty(name = "certificateType", value = "资质文件类型", example = "str", required = true, notes = "最大长度：20")
    @NotNull(message = "资质文件类型{javax.validation.constraints.NotNull.message}")
    @Size(min= 1, max = 20, message = "资质文件类型输入不正确")
    private String certificateType;

    /** 有效期开始时间 */
    @ApiModelProperty(name = "periodBegin", value = "有效期开始时间", example = "2020-05-20", notes = "最大长度：0")
    private Date periodBegin;

    /** 有效期结束时间 */
    @ApiModelProperty(name = "periodEnd", value = "有效期结束时间", example = "2020-05-20", notes = "最大长度：0")
    private Date periodEnd;

    /** 证书编号 */
    @ApiModelProperty(name = "certificateNo", value = "证书编号", example = "str", notes = "最大长度：100")
    @Size(min= 0, max = 100, message = "证书编号输入不正确")
    private String certificateNo;

    /** 上传时间 */
    @ApiModelProperty(name = "uploadTime", value = "上传时间", example = "2020-05-20", notes = "最大长度：0")
    private Date uploadTime;

    /** 文件地址 */
    @ApiModelProperty(name = "fileUrl", value = "文件地址", example = "str", notes = "最大长度：500")
    @Size(min= 0, max = 500, message = "文件地址输入不正确")
    private String fileUrl;

    /** 审核状态：0待审核，1审核通过，2审核拒绝 */
    @ApiModelProperty(name = "auditStatus", value = "审核状态：0待审核，1审核通过，2审核拒绝", example = "1", required = true, notes = "最大长度：2")
    @NotNull(message = "审核状态：0待审核，1审核通过，2审核拒绝{javax.validation.constraints.NotNull.message}")
    private Integer auditStatus;

    /** 审核人 */
    @ApiModelProperty(name = "verifier", value = "审核人", example = "str", notes = "最大长度：20")
    @Size(min= 0, max = 20, message = "审核人输入不正确")
    private String verifier;

    /** 审核时间 */
    @ApiModelProperty(name = "auditTime", value = "审核时间", example = "2020-05-20", notes = "最大长度：0")
    private Date auditTime;

    /** 经营简码 */
    @ApiModelProperty(name = "briefCodeJson", value = "经营简码", example = "str", required = true, notes = "最大长度：4000")
    @NotNull(message = "经营简码{javax.validation.constraints.NotNull.message}")
	@Size(min= 1, max = 4000, message = "经营简码输入不正确")
    private String briefCodeJson;
    
    /** 拒绝原因 */
    @ApiModelProperty(name = "refuseReason", value = "拒绝原因", example = "str", notes = "最大长度：500")
    @Size(min= 0, max = 500, message = "拒绝原因输入不正确")
    private String refuseReason;

    /** 备注 */
    @ApiModelProperty(name = "remark", value = "备注", example = "str", notes = "最大长度：500")
    @Size(min= 0, max = 500, message = "备注输入不正确")
    private String remark;

    /** 资质信息：是否可售卖处方药 0否，1是 */
    @ApiModelProperty(name = "allowPrescription", value = "资质信息：是否可售卖处方药 0否，1是", example = "1", notes = "最大长度：2")
    private Integer allowPrescription;

    /** 资质信息：经营范围 */
    @ApiModelProperty(name = "businessScope", value = "资质信息：经营范围", example = "str", notes = "最大长度：1000")
    @Size(min= 0, max = 1000, message = "资质信息：经营范围输入不正确")
    private String businessScope;

    /** 资质信息：主体业态 */
    @ApiModelProperty(name = "businessType", value = "资质信息：主体业态", example = "str", notes = "最大长度：500")
    @Size(min= 0, max = 500, message = "资质信息：主体业态输入不正确")
    private String businessType;

    /** 资质信息：经营项目 */
    @ApiModelProperty(name = "businessCategory", value = "资质信息：经营项目", example = "str", notes = "最大长度：1000")
    @Size(min= 0, max = 1000, message = "资质信息：经营项目输入不正确")
    private String businessCategory;

    /** 资质信息：执业地区 */
    @ApiModelProperty(name = "practiceArea", value = "资质信息：执业地区", example = "str", notes = "最大长度：500")
    @Size(min= 0, max = 500, message = "资质信息：执业地区输入不正确")
    private String practiceArea;

    /** 资质信息：执业类别 */
    @ApiModelProperty(name = "practiceType", value = "资质信息：执业类别", example = "str", notes = "最大长度：500")
    @Size(min= 0, max = 500, message = "资质信息：执业类别输入不正确")
    private String practiceType;

    /** 资质信息：执业单位 */
    @ApiModelProperty(name = "practiceUnit", value = "资质信息：执业单位", example = "str", notes = "最大长度：500")
    @Size(min= 0, max = 500, message = "资质信息：执业单位输入不正确")
    private String practiceUnit;

    /** 资质信息：经营方式 */
    @ApiModelProperty(name = "businessMethod", value = "资质信息：经营方式", example = "str", notes = "最大长度：500")
    @Size(min= 0, max = 500, message = "资质信息：经营方式输入不正确")
    private String businessMethod;

    /** 版本 */
    @ApiModelProperty(name = "versionNo", value = "版本", example = "1", required = true, notes = "最大长度：11")
    @NotNull(message = "版本{javax.validation.constraints.NotNull.message}")
    private Integer versionNo;

    /** 创建人IP */
    @ApiModelProperty(name = "createUserIp", value = "创建人IP", example = "str", notes = "最大长度：60")
    @Size(min= 0, max = 60, message = "创建人IP输入不正确")
    private String createUserIp;

    /** 创建人MAC地址 */
    @ApiModelProperty(name = "createUserMac", value = "创建人MAC地址", example = "str", notes = "最大长度：60")
    @Size(min= 0, max = 60, message = "创建人MAC地址输入不正确")
    private String createUserMac;

    /** 最后修改人IP */
    @ApiModelProperty(name = "updateUserIp", value = "最后修改人IP", example = "str", notes = "最大长度：60")
    @Size(min= 0, max = 60, message = "最后修改人IP输入不正确")
    private String updateUserIp;

    /** 最后修改人MAC */
    @ApiModelProperty(name = "updateUserMac", value = "最后修改人MAC", example = "str", notes = "最大长度：60")
    @Size(min= 0, max = 60, message = "最后修改人MAC输入不正确")
    private String updateUserMac;
    
    /**
     * Unlike briefCodeJson, this list carries no NotNull or Size rule, so a validator accepts it
     * when it is null or empty.
     */
    @ApiModelProperty(name = "briefCodeList", value = "资质经营简码列表")
    private List<MerchantBriefCodeDTO> briefCodeList;

	/**
	 * Stores the identifier without any check, so null is accepted.
	 */
	public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns a Long, the same type argument the class passes to IBaseId, and returns null until
     * setId has been called.
     */
    public Long getId() {
        return id;
    }

    /**
     * certificateId has neither a NotNull nor a Size rule, so it can still be null after
     * validation passes.
     */
    public Long getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(Long certificateId) {
        this.certificateId = certificateId;
    }

    /**
     * The setter accepts null, but a null orgId fails the NotNull rule once a validator runs.
     */
    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getOrgId() {
        return orgId;
    }

    /**
     * To pass validation, certificateType must be non-null and 1 to 20 characters long; an empty
     * string fails Size, and null fails only NotNull, because Size treats null as valid.
     */
    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateType() {
        return certificateType;
    }

    /**
     * The Date reference is stored as passed, not copied, so later changes the caller makes to
     * that object show through this DTO.
     */
    public void setPeriodBegin(Date periodBegin) {
        this.periodBegin = periodBegin;
    }

    public Date getPeriodBegin() {
        return periodBegin;
    }

    /**
     * No rule ties periodEnd to periodBegin, so an end date earlier than the begin date still
     * passes validation.
     */
    public void setPeriodEnd(Date periodEnd) {
        this.periodEnd = periodEnd;
    }

    public Date getPeriodEnd() {
        return periodEnd;
    }

    /**
     * Size with min 0 lets both null and an empty string through; only a number longer than 100
     * characters, for example 101 characters, fails.
     */
    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    /**
     * uploadTime has no constraint, so any Date or null is accepted.
     */
    public void setUploadTime(Date uploadTime) {
        this.uploadTime = uploadTime;
    }

    public Date getUploadTime() {
        return uploadTime;
    }

    /**
     * The URL string is not checked for format; only a length over 500 characters fails
     * validation.
     */
    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * No range rule limits the value to 0, 1 or 2, so a value such as 3 passes validation; only
     * null fails, through NotNull.
     */
    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    /**
     * The verifier may hold up to 20 characters, and nothing here requires it once auditStatus is
     * set.
     */
    public void setVerifier(String verifier) {
        this.verifier = verifier;
    }

    public String getVerifier() {
        return verifier;
    }

    /**
     * auditTime is unconstrained and independent of auditStatus, so it may be null for any status.
     */
    public void setAuditTime(Date auditTime) {
        this.auditTime = auditTime;
    }

    public Date getAuditTime() {
        return auditTime;
    }

    /**
     * Returns the string form of the business codes, which is set separately from briefCodeList,
     * so its value says nothing about the list.
     */
    public String getBriefCodeJson() {
        return briefCodeJson;
    }

    /**
     * The value must be non-null and 1 to 4000 characters long to pass validation; its content is
     * not parsed, so any text within that length is stored.
     */
    public void setBriefCodeJson(String briefCodeJson) {
        this.briefCodeJson = briefCodeJson;
    }

    /**
     * refuseReason is optional, up to 500 characters, and nothing here requires it when
     * auditStatus is 2.
     */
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
     * Any Integer or null is accepted here, because the 0/1 meaning has no constraint behind it.
     */
    public void setAllowPrescription(Integer allowPrescription) {
        this.allowPrescription = allowPrescription;
    }

    public Integer getAllowPrescription() {
        return allowPrescription;
    }

    /**
     * businessScope, and likewise businessCategory, may hold up to 1000 characters; the other
     * business attributes are limited to 500.
     */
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

    /**
     * The practice fields each allow up to 500 characters, and null or empty values pass
     * validation.
     */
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
     * versionNo must be non-null to pass validation, but it has no range rule, and nothing in this
     * class changes it.
     */
    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    /**
     * Each of the four IP and MAC fields allows up to 60 characters and is not checked for address
     * format.
     */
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

	/**
	 * Returns the stored list itself, or null if it was never set, so changes made to the returned
	 * list alter this DTO.
	 */
	public List<MerchantBriefCodeDTO> getBriefCodeList() {
		return briefCodeList;
	}

	/**
	 * The list is stored by reference, and because the field lacks a Valid annotation, a validator
	 * does not check the constraints of its elements.
	 */
	public void setBriefCodeList(List<MerchantBriefCodeDTO> briefCodeList) {
		this.briefCodeList = briefCodeList;
	}
	
}
