/*
 * Describes one set of entry terms: its text fields, status and availability flags, a type code,
 * audit data on who created and last changed it, and a client version. Swagger annotations supply
 * the field descriptions shown in generated API docs. Nearly every accessor stores or returns a
 * field unchanged. The exception is the type label, which is computed from the type code through a
 * dictionary lookup each time it is read.
 */
package com.calvatro.user.model.vo;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.cache.DictUtils;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("入驻条款VO")
public class EntryTermsVO extends BaseVO implements Serializable {
    /**
     * A fixed serial version lets instances written with Java serialization still read back after
     * compatible class changes; changing this number makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 2982803161787492287L;
    @ApiModelProperty("入驻条款标题")
    private String title; /*标题*/
    @ApiModelProperty("入驻条款内容")
    private String content; /*内容*/
    @ApiModelProperty("入驻条款备注")
    private String note; /*备注*/
    @ApiModelProperty("入驻条款状态")
    private Integer status; /*状态*/
    @ApiModelProperty("是否可用:0否 1是")
    private Integer isAvailable;
    @ApiModelProperty("入驻条款类型")
    private String entryType;

    @Transient
    private String entryTypeStr;

    @ApiModelProperty("版本号:默认0，每次更新+1")
    private Integer versionNo;
    @ApiModelProperty("创建人IP")
    private String createUserIp;
    @ApiModelProperty("创建人MAC地址")
    private String createUserMac;
    @ApiModelProperty("最后修改人IP")
    private String updateUserIp;
    @ApiModelProperty("最后修改人MAC")
    private String updateUserMac;
    @ApiModelProperty("客户端程序的版本号")
    private String clientVersionno;

    @ApiModelProperty("入驻条款编码")
    private String entryCode;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * isAvailable and status are boxed Integers, so they can be null when unset; unboxing a null
     * into an int throws NullPointerException.
     */
    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public String getEntryType() {
        return entryType;
    }

    /**
     * versionNo is stored exactly as passed in; no method in this class increments it.
     */
    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    /**
     * The IP and MAC audit fields are plain strings with no format check. Create and update values
     * sit in separate fields, so recording an update never overwrites the creator's data.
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
     * clientVersionno is a free-form string and is separate from the Integer versionNo of the
     * terms record itself.
     */
    public void setClientVersionno(String clientVersionno) {
        this.clientVersionno = clientVersionno;
    }

    public String getClientVersionno() {
        return clientVersionno;
    }

    public void setEntryCode(String entryCode) {
        this.entryCode = entryCode;
    }

    public String getEntryCode() {
        return entryCode;
    }

    /**
     * Computes the label on every call by passing the dictionary key ENTRY_TERMS_TYPE and the
     * current entryType to DictUtils.getName and returning its result. The label therefore follows
     * later changes to entryType, and is not read from the entryTypeStr field.
     */
    public String getEntryTypeStr() {
        return DictUtils.getName("ENTRY_TERMS_TYPE",this.getEntryType());
    }

    public void setEntryTypeStr(String entryTypeStr) {
        this.entryTypeStr = entryTypeStr;
    }
}
