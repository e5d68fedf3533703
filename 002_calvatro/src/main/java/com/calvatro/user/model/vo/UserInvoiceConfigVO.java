/*
 * Holds one invoice profile for a user: the invoice kind, the title type, the title and content
 * text, and whether this is the user's default. It also carries company tax and banking details
 * and a recipient email. The fields are independent private holders with paired setters and
 * getters. Nothing here checks the numeric codes or links the company fields to the title type, so
 * values pass through exactly as set.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="用户发票配置表VO")
public class UserInvoiceConfigVO extends BaseVO {

    @ApiModelProperty(value = "用户id")
    private Long userId;

    /**
     * This is a raw Integer code rather than an enum. Values other than 1 and 2, and null, are
     * stored without complaint, so callers must interpret and check them.
     */
    @ApiModelProperty(value = "发票类型：1：普通发票；2：增值税发票")
    private Integer invoiceType;

    /**
     * Like invoiceType, this is an unchecked Integer code, and it does not control which of the
     * other fields are filled.
     */
    @ApiModelProperty(value = "发票抬头类型:1个人,2公司")
    private Integer invoiceTitleType;

    @ApiModelProperty(value = "发票抬头内容")
    private String invoiceTitleContent;

    @ApiModelProperty(value = "发票内容")
    private String invoiceContent;

    /**
     * This yes/no flag is an Integer 0 or 1 rather than a Boolean. Test it with
     * Integer.valueOf(1).equals(getIsDefault()), which treats null as not default, instead of
     * unboxing, which would throw on null.
     */
    @ApiModelProperty(value = "是否默认发票信息:0：否1是")
    private Integer isDefault;

    /**
     * The fields from unit name through bank account are company-side details. Nothing here
     * requires invoiceTitleType to be 2 for them to be set, so a personal-title profile may still
     * carry them.
     */
    @ApiModelProperty(value = "单位名称")
    private String unitName;

    @ApiModelProperty(value = "纳税人识别码")
    private String taxpayerIdentificationCode;

    @ApiModelProperty(value = "注册地址")
    private String registerAddress;

    @ApiModelProperty(value = "注册电话")
    private String registerPhone;

    @ApiModelProperty(value = "开户银行")
    private String bankDeposit;

    @ApiModelProperty(value = "银行账户")
    private String bankAccount;

    /**
     * The email is stored as free text with no format check.
     */
    @ApiModelProperty(value = "收票人邮箱")
    private String takerEmail;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setInvoiceType(Integer invoiceType) {
        this.invoiceType = invoiceType;
    }

    public Integer getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceTitleType(Integer invoiceTitleType) {
        this.invoiceTitleType = invoiceTitleType;
    }

    public Integer getInvoiceTitleType() {
        return invoiceTitleType;
    }

    public void setInvoiceTitleContent(String invoiceTitleContent) {
        this.invoiceTitleContent = invoiceTitleContent;
    }

    public String getInvoiceTitleContent() {
        return invoiceTitleContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setTaxpayerIdentificationCode(String taxpayerIdentificationCode) {
        this.taxpayerIdentificationCode = taxpayerIdentificationCode;
    }

    public String getTaxpayerIdentificationCode() {
        return taxpayerIdentificationCode;
    }

    public void setRegisterAddress(String registerAddress) {
        this.registerAddress = registerAddress;
    }

    public String getRegisterAddress() {
        return registerAddress;
    }

    public void setRegisterPhone(String registerPhone) {
        this.registerPhone = registerPhone;
    }

    public String getRegisterPhone() {
        return registerPhone;
    }

    public void setBankDeposit(String bankDeposit) {
        this.bankDeposit = bankDeposit;
    }

    public String getBankDeposit() {
        return bankDeposit;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setTakerEmail(String takerEmail) {
        this.takerEmail = takerEmail;
    }

    public String getTakerEmail() {
        return takerEmail;
    }
}
