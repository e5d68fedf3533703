/*
 * Query input for merchant information, filtering by merchant id and organisation type on top of
 * the paging fields inherited from Pagination. Both filters are null until set, and Jackson skips
 * unknown JSON properties when building it.
 */
package com.calvatro.user.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.page.Pagination;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * <p>商家信息</p>
 *
 */
@ApiModel(value = "商家信息")
@JsonIgnoreProperties(ignoreUnknown=true)
public class MerchantInfoInDTO extends Pagination implements Serializable {

    @ApiModelProperty(value = "商家id")
    private Long merchantId;

    @ApiModelProperty(value = "组织类型")
    private String orgType;

    public Long getMerchantId() {
        return merchantId;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
