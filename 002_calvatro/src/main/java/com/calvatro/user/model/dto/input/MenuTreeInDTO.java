/*
 * Holds the conditions for a menu tree query: the ut value, a function code, platform, user,
 * channel and company identifiers, plus a path and a domain. No validation is declared and nothing
 * here requires any field to be set. Unknown JSON properties are skipped when binding.
 */
package com.calvatro.user.model.dto.input;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 *
 * @Description :菜单树查询条件对象
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MenuTreeInDTO implements Serializable {

    /**
     * Fixed serial version, so serialized instances stay readable after recompiling as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = -674335052654853908L;

    /**
     * Kept as an opaque string; this class neither parses nor checks it.
     */
    @ApiModelProperty("ut")
    private String ut;


    /**
     * 权限点code
     */
    @ApiModelProperty("权限点code")
    private String functionCode;

    /**
     * 平台编号
     **/
    @ApiModelProperty("平台编号")
    private Long platformId;

    /**
     * 用户ID
     **/
    @ApiModelProperty("用户ID")
    private Long userId;

    /**
     * 渠道编码
     **/
    @ApiModelProperty("通道代码")
    private String channelCode;

    /**
     * 公司ID
     **/
    @ApiModelProperty("公司ID")
    private Long companyId;

    /**
     * Path and domain are plain strings with no constraints, and their accessors pass them through
     * unchanged.
     */
    @ApiModelProperty("路径")
    private String path;

    @ApiModelProperty("domain")
    private String domain;

    public String getUt() {
        return ut;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }

    public Long getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Long platformId) {
        this.platformId = platformId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }
}
