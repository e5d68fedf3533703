package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("修改手机号日志表VO")
public class ChangeMobileLogVO extends BaseVO {
    /**
     * 修改前的手机号
     */
    @ApiModelProperty("修改前的手机号")
    private String beforeMobile;

    /**
     * 修改后的手机号
     */
    @ApiModelProperty("修改后的手机号")
    private String afterMobile;

    /**
     * 是否修改成功，1-成功，0-不成功
     */
    @ApiModelProperty("是否修改成功，1-成功，0-不成功")
    private Integer status;

    /**
     * 如果修改不成功，记录不成功的原因
     */
    @ApiModelProperty("如果修改不成功，记录不成功的原因")
    private String content;

    /**
     * 设置 修改前的手机号
     *
     * @param beforeMobile 修改前的手机号
     */
    public void setBeforeMobile(String beforeMobile) {
        this.beforeMobile = beforeMobile;
    }

    /**
     * 获取 修改前的手机号
     *
     * @return String
     */
    public String getBeforeMobile() {
        return beforeMobile;
    }

    /**
     * 设置 修改后的手机号
     *
     * @param afterMobile 修改后的手机号
     */
    public void setAfterMobile(String afterMobile) {
        this.afterMobile = afterMobile;
    }

    /**
     * 获取 修改后的手机号
     *
     * @return String
     */
    public String getAfterMobile() {
        return afterMobile;
    }


    /**
     * 设置 是否修改成功，1-成功，0-不成功
     *
     * @param status 是否修改成功，1-成功，0-不成功
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * 获取 是否修改成功，1-成功，0-不成功
     *
     * @return Integer
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * 设置 如果修改不成功，记录不成功的原因
     *
     * @param content 如果修改不成功，记录不成功的原因
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 获取 如果修改不成功，记录不成功的原因
     *
     * @return String
     */
    public String getContent() {
        return content;
    }
}
