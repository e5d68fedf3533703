package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 审核理由配置表
 */
@ApiModel(description = "AuditResonConfigVO")
public class AuditResonConfigVO extends BaseVO {
    /**
     * 证照类型
     */
    @ApiModelProperty(name = "certificateType", value = "证照类型", example = "str")
    private String certificateType;

    /**
     * 状态：0失效;1生效
     */
    @ApiModelProperty(name = "status", value = "状态：0失效、1生效", example = "1")
    private Integer status;

    /**
     * 审核类型：0审核拒绝;1审核通过
     */
    @ApiModelProperty(name = "auditType", value = "审核类型：0审核拒绝、1审核通过", example = "1")
    private Integer auditType;

    /**
     * 原因
     */
    @ApiModelProperty(name = "reason", value = "原因", example = "str")
    private String reason;

    /**
     * 版本
     */
    @ApiModelProperty(name = "versionNo", value = "版本", example = "1")
    private Integer versionNo;

    /**
     * 创建人IP
     */
    @ApiModelProperty(name = "createUserIp", value = "创建人IP", example = "str")
    private String createUserIp;

    /**
     * 创建人MAC地址
     */
    @ApiModelProperty(name = "createUserMac", value = "创建人MAC地址", example = "str")
    private String createUserMac;

    /**
     * 最后修改人IP
     */
    @ApiModelProperty(name = "updateUserIp", value = "最后修改人IP", example = "str")
    private String updateUserIp;

    /**
     * 最后修改人MAC
     */
    @ApiModelProperty(name = "updateUserMac", value = "最后修改人MAC", example = "str")
    private String updateUserMac;

    /**
     * 设置 证照类型
     *
     * @param certificateType 证照类型
     */
    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    /**
     * 获取 证照类型
     *
     * @return String
     */
    public String getCertificateType() {
        return certificateType;
    }

    /**
     * 设置 状态：0失效;1生效
     *
     * @param status 状态：0失效;1生效
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * 获取 状态：0失效;1生效
     *
     * @return Integer
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * 设置 审核类型：0审核拒绝;1审核通过
     *
     * @param auditType 审核类型：0审核拒绝;1审核通过
     */
    public void setAuditType(Integer auditType) {
        this.auditType = auditType;
    }

    /**
     * 获取 审核类型：0审核拒绝;1审核通过
     *
     * @return Integer
     */
    public Integer getAuditType() {
        return auditType;
    }

    /**
     * 设置 原因
     *
     * @param reason 原因
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * 获取 原因
     *
     * @return String
     */
    public String getReason() {
        return reason;
    }

    /**
     * 设置 版本
     *
     * @param versionNo 版本
     */
    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    /**
     * 获取 版本
     *
     * @return Integer
     */
    public Integer getVersionNo() {
        return versionNo;
    }

    /**
     * 设置 创建人IP
     *
     * @param createUserIp 创建人IP
     */
    public void setCreateUserIp(String createUserIp) {
        this.createUserIp = createUserIp;
    }

    /**
     * 获取 创建人IP
     *
     * @return String
     */
    public String getCreateUserIp() {
        return createUserIp;
    }

    /**
     * 设置 创建人MAC地址
     *
     * @param createUserMac 创建人MAC地址
     */
    public void setCreateUserMac(String createUserMac) {
        this.createUserMac = createUserMac;
    }

    /**
     * 获取 创建人MAC地址
     *
     * @return String
     */
    public String getCreateUserMac() {
        return createUserMac;
    }

    /**
     * 设置 最后修改人IP
     *
     * @param updateUserIp 最后修改人IP
     */
    public void setUpdateUserIp(String updateUserIp) {
        this.updateUserIp = updateUserIp;
    }

    /**
     * 获取 最后修改人IP
     *
     * @return String
     */
    public String getUpdateUserIp() {
        return updateUserIp;
    }

    /**
     * 设置 最后修改人MAC
     *
     * @param updateUserMac 最后修改人MAC
     */
    public void setUpdateUserMac(String updateUserMac) {
        this.updateUserMac = updateUserMac;
    }

    /**
     * 获取 最后修改人MAC
     *
     * @return String
     */
    public String getUpdateUserMac() {
        return updateUserMac;
    }

}
