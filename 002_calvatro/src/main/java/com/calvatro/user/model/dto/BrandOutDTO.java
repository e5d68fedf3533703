/*
 * Output model for one brand in a brand list, holding its id, name, second-language name, logo
 * path, introduction, country of origin, third-party code and merchant id. Jackson ignores unknown
 * JSON properties when building it, so a payload that carries extra fields still deserializes
 * instead of failing. It is Serializable with a fixed serialVersionUID, and its accessors are
 * plain field reads and writes.
 */
package com.calvatro.user.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 品牌列表出参
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel("BrandOutDTO")
public class BrandOutDTO implements Serializable {

    /**
     * A fixed value keeps serialized instances compatible across builds as long as the fields stay
     * compatible; changing it makes older serialized data unreadable.
     */
    private static final long serialVersionUID = -150925291717727099L;

    // id
    @ApiModelProperty("id")
    private Long id;

    // 品牌名
    @ApiModelProperty("品牌名")
    private String name;

    // 图片路径
    @ApiModelProperty("图片路径")
    private String logUrl;

    // 品牌名称(第二语言)
    @ApiModelProperty("品牌名称(第二语言)")
    private String nameLan2;

    // 品牌介绍
    @ApiModelProperty("品牌介绍")
    private String introduce;

    // 发源国家
    @ApiModelProperty("发源国家")
    private String sourceCountry;

    // 第三方编码
    @ApiModelProperty("第三方编码")
    private String thirdCode;

    /**
     * Unlike the other fields, this one has no ApiModelProperty annotation and no comment, so
     * Swagger lists it without a description.
     */
    private Long merchantId;

    public Long getMerchantId() {
        return merchantId;
    }
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public String getNameLan2() {
        return nameLan2;
    }

    public void setNameLan2(String nameLan2) {
        this.nameLan2 = nameLan2;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getSourceCountry() {
        return sourceCountry;
    }

    public void setSourceCountry(String sourceCountry) {
        this.sourceCountry = sourceCountry;
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }
}
