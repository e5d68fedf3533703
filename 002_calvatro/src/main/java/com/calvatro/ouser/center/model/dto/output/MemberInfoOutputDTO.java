/*
 * Carries a member's profile for output: type and level, two growth values, available and frozen
 * amounts, an invite limit, contact and certification details, and enterprise data with three
 * photo fields held as strings. It is a plain bean whose private fields are reached only through
 * the getter and setter pairs below. No method reads another field, so the object keeps no rule
 * linking them.
 */
package com.calvatro.ouser.center.model.dto.output;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * 会员信息
 */
public class MemberInfoOutputDTO implements Serializable {

    /**
     * 会员类型ID
     */
    private Integer memberType;
    /**
     * 会员类型名称
     */
    private String memberTypeName;
    /**
     * 会员等级code
     */
    private String memberLevelCode;
    /**
     * 会员等级名称
     */
    private String memberLevelName;
    /**
     * 待生效成长值
     */
    private BigDecimal growthBalence;
    /**
     * 当前成长值
     */
    private BigDecimal growthReach;
    /**
     * 可用余额
     */
    private BigDecimal amountBalance;
    /**
     * 冻结金额
     */
    private BigDecimal amountFreeze;
    /**
     * 普通客户邀请人数上限
     */
    private Integer inviteUserLimit;
    /**
     * 联系人
     */
    private String realName;
    /**
     * 员工编号（认证成功才有值）
     */
    private String employeeNo;
    /**
     * 身份证号（认证成功才有值）
     */
    private String identityCardNo;
    /**
     * 企业密钥
     */
    private String enterpriseSecret;
    /**
     * 所属企业名称
     */
    private String enterpriseName;
    /**
     * 企业密钥认证状态
     */
    private Integer enterpriseSecretStatus;
    /**
     * 企业密钥更新时间
     */
    private Timestamp enterpriseUpdateTime;
    /**
     * 营业执照复印件照片
     */
    private String  businessLicencePhoto;
    /**
     * 税务登记证复印件
     */
    private String  taxRegistrationPhoto;
    /**
     * 开户许可证复印件
     */
    private String  accountOpeningPhoto;

    /**
     * Integer wrapper, so null is kept apart from zero; the setter takes any value, including
     * negatives, without a check.
     */
    public Integer getInviteUserLimit() {
        return inviteUserLimit;
    }

    public void setInviteUserLimit(Integer inviteUserLimit) {
        this.inviteUserLimit = inviteUserLimit;
    }

    /**
     * Returns the stored BigDecimal as is and applies no scale or rounding, so 10.5 and 10.50 keep
     * different scales though compareTo finds them equal.
     */
    public BigDecimal getAmountBalance() {
        return amountBalance;
    }

    public void setAmountBalance(BigDecimal amountBalance) {
        this.amountBalance = amountBalance;
    }

    public BigDecimal getAmountFreeze() {
        return amountFreeze;
    }

    /**
     * The frozen amount is held apart from the available amount, and neither setter adjusts the
     * other, so any total must be computed by the caller.
     */
    public void setAmountFreeze(BigDecimal amountFreeze) {
        this.amountFreeze = amountFreeze;
    }

    public Integer getEnterpriseSecretStatus() {
        return enterpriseSecretStatus;
    }

    public void setEnterpriseSecretStatus(Integer enterpriseSecretStatus) {
        this.enterpriseSecretStatus = enterpriseSecretStatus;
    }

    /**
     * Returns the same Timestamp instance that was set, so a caller that changes it through
     * setTime also changes this object's value.
     */
    public Timestamp getEnterpriseUpdateTime() {
        return enterpriseUpdateTime;
    }

    public void setEnterpriseUpdateTime(Timestamp enterpriseUpdateTime) {
        this.enterpriseUpdateTime = enterpriseUpdateTime;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    /**
     * Growth waiting to take effect and current growth sit in two separate fields; nothing here
     * moves a value from one to the other.
     */
    public BigDecimal getGrowthBalence() {
        return growthBalence;
    }

    public void setGrowthBalence(BigDecimal growthBalence) {
        this.growthBalence = growthBalence;
    }

    public BigDecimal getGrowthReach() {
        return growthReach;
    }

    public void setGrowthReach(BigDecimal growthReach) {
        this.growthReach = growthReach;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    /**
     * Stores any value regardless of the certification state; keeping this empty until
     * certification succeeds is left to the code that fills the object.
     */
    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getIdentityCardNo() {
        return identityCardNo;
    }

    public void setIdentityCardNo(String identityCardNo) {
        this.identityCardNo = identityCardNo;
    }

    public String getEnterpriseSecret() {
        return enterpriseSecret;
    }

    /**
     * The getter hands the string back unchanged, and the status and update time fields are set
     * only by their own setters, not by this one.
     */
    public void setEnterpriseSecret(String enterpriseSecret) {
        this.enterpriseSecret = enterpriseSecret;
    }

    /**
     * The three photo fields are plain strings with no format check; each getter returns exactly
     * what was stored, or null if nothing was set.
     */
    public String getBusinessLicencePhoto() {
        return businessLicencePhoto;
    }

    public void setBusinessLicencePhoto(String businessLicencePhoto) {
        this.businessLicencePhoto = businessLicencePhoto;
    }

    public String getTaxRegistrationPhoto() {
        return taxRegistrationPhoto;
    }

    public void setTaxRegistrationPhoto(String taxRegistrationPhoto) {
        this.taxRegistrationPhoto = taxRegistrationPhoto;
    }

    public String getAccountOpeningPhoto() {
        return accountOpeningPhoto;
    }

    public void setAccountOpeningPhoto(String accountOpeningPhoto) {
        this.accountOpeningPhoto = accountOpeningPhoto;
    }

    /**
     * Member type is an Integer id and its display name is a separate field, as are level code and
     * level name; setting one does not update its partner, so callers must fill both.
     */
    public Integer getMemberType() {
        return memberType;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public void setMemberTypeName(String memberTypeName) {
        this.memberTypeName = memberTypeName;
    }

    public String getMemberLevelCode() {
        return memberLevelCode;
    }

    public void setMemberLevelCode(String memberLevelCode) {
        this.memberLevelCode = memberLevelCode;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }
}
