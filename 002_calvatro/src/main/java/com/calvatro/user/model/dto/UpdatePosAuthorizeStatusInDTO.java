/*
 * Input object naming a company, a POS code, two user ids and an authorization status, all kept as
 * Strings apart from companyId. It only holds values, and unknown JSON properties are ignored on
 * deserialization.
 */
package com.calvatro.user.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdatePosAuthorizeStatusInDTO implements Serializable {

    @ApiModelProperty(value = "公司ID")
    private Long companyId;

    @ApiModelProperty(value = "pos编码")
    private String posCode;

    /**
     * Carries the same Swagger label as authorizeUserId below, so the generated docs show two
     * identical descriptions and only the property names authorizedUserId and authorizeUserId tell
     * them apart.
     */
    @ApiModelProperty(value = "授权的用户Id")
    private String authorizedUserId;

    @ApiModelProperty(value = "授权的用户Id")
    private String authorizeUserId;

    /**
     * Kept as a free-form String; no annotation here restricts its values.
     */
    @ApiModelProperty(value = "授权状态")
    private String authorizeStatus;


    public String getAuthorizeStatus() {
        return authorizeStatus;
    }

    public void setAuthorizeStatus(String authorizeStatus) {
        this.authorizeStatus = authorizeStatus;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getPosCode() {
        return posCode;
    }

    public void setPosCode(String posCode) {
        this.posCode = posCode;
    }

    public String getAuthorizedUserId() {
        return authorizedUserId;
    }

    public void setAuthorizedUserId(String authorizedUserId) {
        this.authorizedUserId = authorizedUserId;
    }

    public String getAuthorizeUserId() {
        return authorizeUserId;
    }

    public void setAuthorizeUserId(String authorizeUserId) {
        this.authorizeUserId = authorizeUserId;
    }
}
