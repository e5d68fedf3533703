/*
 * Describes one membership level (its member type code, level name, icon URL and required growth
 * value) with plain accessors on top of BaseVO.
 */
package com.calvatro.crm.model.dto;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("会员等级表VO")
public class UcMembershipLevelVO extends BaseVO {
    /**
     * 会员类型
     */
    @ApiModelProperty(value = "会员类型")
    private Integer memberType;
    /**
     * 等级名称
     */
    @ApiModelProperty(value = "等级名称")
    private String levelName;
    /**
     * 显示图片url
     */
    @ApiModelProperty(value = "显示图片url")
    private String iconUrl;

    /**
     * 所需成长值
     */
    @ApiModelProperty(value = "所需成长值")
    private Long growthValue;

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public Integer getMemberType() {
        return memberType;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * growthValue is a Long, so a level whose threshold was never set reads as null rather than 0.
     * Unboxing that null for a numeric comparison throws NullPointerException.
     */
    public Long getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(Long growthValue) {
        this.growthValue = growthValue;
    }
}
