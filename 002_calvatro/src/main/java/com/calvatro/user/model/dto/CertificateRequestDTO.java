/*
 * Query input for listing qualification certificates. It holds an organisation id, a certificate
 * type and a review-state filter, plus whatever paging fields it inherits from Pagination.
 */
package com.calvatro.user.model.dto;

import com.calvatro.page.Pagination;

import io.swagger.annotations.ApiModelProperty;

public class CertificateRequestDTO extends Pagination {
    /**
     * 组织id
     */
    @ApiModelProperty(name = "orgId", value = "组织id", example = "1")
    private Long orgId;
    /**
     * 资质文件类型
     */
    @ApiModelProperty(name = "certificateType", value = "资质文件类型", example = "str")
    private String certificateType;

    /**
     * 查询类型：0-待审核;1-审核通过;2-审核拒绝；3-(审核通过/审核拒绝)
     */
    @ApiModelProperty(name = "queryType", value = "查询类型：0-待审核;1-审核通过;2-审核拒绝；3-(审核通过/审核拒绝)", example = "1")
    private Integer queryType;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public Integer getQueryType() {
        return queryType;
    }

    /**
     * Accepts any Integer, including null or a value outside the four documented codes. No range
     * check happens here.
     */
    public void setQueryType(Integer queryType) {
        this.queryType = queryType;
    }
}
