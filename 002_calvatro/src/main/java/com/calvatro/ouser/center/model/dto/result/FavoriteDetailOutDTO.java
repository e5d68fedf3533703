/*
 * Describes one favourited product for output: when it was favourited, its shelf state, picture,
 * product id and name, with Swagger annotations giving each field's label.
 */
package com.calvatro.ouser.center.model.dto.result;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class FavoriteDetailOutDTO implements Serializable {

    /**
     * The favourite time is kept as text, so any date formatting must happen before the setter is
     * called; no parsing happens here.
     */
    @ApiModelProperty("收藏时间")
    private String createDateStr;

    @ApiModelProperty("上下架状态，0下架，1上架")
    private Integer managementState;

    @ApiModelProperty("商品图片地址")
    private String picUrl;

    @ApiModelProperty("商品ID")
    private Long mpId;

    @ApiModelProperty("商品名")
    private String chineseName;

    public String getCreateDateStr() {
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    /**
     * Integer wrapper, so it may be null as well as one of the two listed states; the setter
     * accepts any number.
     */
    public Integer getManagementState() {
        return managementState;
    }

    public void setManagementState(Integer managementState) {
        this.managementState = managementState;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }
}
