/*
 * Request body naming a list of accounts and one organization; both fields are required once the
 * object is validated.
 */
package com.calvatro.user.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * Jackson skips unknown JSON properties here instead of failing deserialization.
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class TenantOrgUserRequestVO {

    @ApiModelProperty(value = "账号ID")
    @NotEmpty
    private List<Long> accountIds;

    @ApiModelProperty(value = "组织机构ID")
    @NotNull
    private Long organizationId;

    public List<Long> getAccountIds() {
        return accountIds;
    }

    public void setAccountIds(List<Long> accountIds) {
        this.accountIds = accountIds;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }
}
