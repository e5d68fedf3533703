/*
 * Carries one member type's display data (name, numeric type code, description, WeChat card id and
 * background picture URL) plus three extra values marked with the project's Transient annotation:
 * a user count, a level count and a card JSON tree. Every accessor is a plain get or set with no
 * checks, so any field stays null until a caller fills it.
 */
package com.calvatro.crm.model.dto;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("会员信息表VO")
public class MemberTypeVO extends BaseVO {
    /**
     * 会员类型名称
     */
    @ApiModelProperty(value = "会员类型名称")
    private String name;
    /**
     * 会员类型 1-普通会员
     */
    @ApiModelProperty(value = "会员类型 1-普通会员")
    private Integer type;
    /**
     * 描述
     */
    @ApiModelProperty(value = "描述")
    private String description;


    /**
     * The card id is kept as a String, and the setter stores whatever is passed, including null or
     * an empty string.
     */
    @ApiModelProperty(value = "微信卡包对应的卡id")
    private String wechatCardId;

    @ApiModelProperty(value = "微信卡包对应的背景图片")
    private String wechatCardBackgroundPicUrl;



    /**
     * The three fields below are the only ones marked Transient and the only ones without an
     * ApiModelProperty description.
     */
    @Transient
    private Integer countUser;

    @Transient
    private Integer countLevel;

    /**
     * Holds a fastjson JSONObject, a mutable map-backed tree. The getter hands back the same
     * instance, so a caller that edits it changes this object's data too.
     */
    @Transient
    private JSONObject wechatCardJson;

    public String getWechatCardId() {
        return wechatCardId;
    }

    public void setWechatCardId(String wechatCardId) {
        this.wechatCardId = wechatCardId;
    }

    public Integer getCountUser() {
        return countUser;
    }

    public void setCountUser(Integer countUser) {
        this.countUser = countUser;
    }

    public Integer getCountLevel() {
        return countLevel;
    }

    public void setCountLevel(Integer countLevel) {
        this.countLevel = countLevel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setWechatCardJson(JSONObject wechatCardJson) {
        this.wechatCardJson = wechatCardJson;
    }

    public JSONObject getWechatCardJson() {
        return wechatCardJson;
    }

    public String getWechatCardBackgroundPicUrl() {
        return wechatCardBackgroundPicUrl;
    }

    public void setWechatCardBackgroundPicUrl(String wechatCardBackgroundPicUrl) {
        this.wechatCardBackgroundPicUrl = wechatCardBackgroundPicUrl;
    }
}
