/*
 * Holds one user's invoice profile: invoice and title type codes, title and content text, a
 * default flag, company tax and bank details, a receiver email, and the sheet row the record came
 * from. The id accessors override IBaseId<Long>, so code written for Long ids can handle this
 * type. It also carries IEntity and ISheetRow. The @Size limits take effect only when a Bean
 * Validation validator is run on the object, because the setters check nothing themselves.
 */
package com.calvatro.user.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Size;

/**
 * 用户发票配置表DTO
 **/
@ApiModel(value = "用户发票配置表DTO")
public class UserInvoiceConfigDTO implements IEntity,IBaseId<Long>,ISheetRow {

    @ApiModelProperty
    private Long id;

    @ApiModelProperty(value = "用户id", notes = "最大长度：19")
    private Long userId;

    /**
     * No constraint is declared on this or the other Integer codes, so null or a value outside the
     * documented ones passes validation unchanged.
     */
    @ApiModelProperty(value = "发票类型：1：普通发票；2：增值税发票", notes = "最大长度：10")
    private Integer invoiceType;

    @ApiModelProperty(value = "发票抬头类型:1个人,2公司", notes = "最大长度：10")
    private Integer invoiceTitleType;

    /**
     * With min = 0 the lower bound rejects nothing, and Bean Validation treats null as valid. Only
     * strings longer than 500 characters fail, and they report the message given here.
     */
    @Size(min = 0, max = 500, message = "发票抬头内容输入不正确")
    @ApiModelProperty(value = "发票抬头内容", notes = "最大长度：500")
    private String invoiceTitleContent;

    @Size(min = 0, max = 500, message = "发票内容输入不正确")
    @ApiModelProperty(value = "发票内容", notes = "最大长度：500")
    private String invoiceContent;

    @ApiModelProperty(value = "是否默认发票信息:0：否1是", notes = "最大长度：10")
    private Integer isDefault;

    @Size(min = 0, max = 50, message = "单位名称输入不正确")
    @ApiModelProperty(value = "单位名称", notes = "最大长度：500")
    private String unitName;

    @Size(min = 0, max = 80, message = "纳税人识别码输入不正确")
    @ApiModelProperty(value = "纳税人识别码", notes = "最大长度：80")
    private String taxpayerIdentificationCode;

    @Size(min = 0, max = 500, message = "注册地址输入不正确")
    @ApiModelProperty(value = "注册地址", notes = "最大长度：500")
    private String registerAddress;

    /**
     * The phone is stored as free text, and only its length (at most 30 characters) is checked.
     */
    @Size(min = 0, max = 30, message = "注册电话输入不正确")
    @ApiModelProperty(value = "注册电话", notes = "最大长度：30")
    private String registerPhone;

    @Size(min = 0, max = 500, message = "开户银行输入不正确")
    @ApiModelProperty(value = "开户银行", notes = "最大长度：500")
    private String bankDeposit;

    @Size(min = 0, max = 60, message = "银行账户输入不正确")
    @ApiModelProperty(value = "银行账户", notes = "最大长度：60")
    private String bankAccount;

    @Size(min = 0, max = 100, message = "收票人邮箱输入不正确")
    @ApiModelProperty(value = "收票人邮箱", notes = "最大长度：100")
    private String takerEmail;

    /**
     * Sheet row number for this record. As a primitive int it reads 0 until setRow is called, and
     * it has no validation or API model annotation.
     */
    private int row;

    /**
     * Overrides IBaseId, so code typed to that interface reads and writes the primary key through
     * this pair.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return id;
    }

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

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }
}
