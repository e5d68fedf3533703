/*
 * Input for generating an image captcha: the picture's width and height, how many code characters
 * to draw, and the session attribute name under which the code is kept.
 */
package com.calvatro.user.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "生成图片验证码入参")
public class CheckImageVO {

    /**
     * required = true only marks the field in the Swagger docs. As a primitive int, an absent
     * value reads as 0 here rather than null.
     */
    @ApiModelProperty(value="图片宽度",required = true)
    private int width;

    @ApiModelProperty(value="图片高度",required = true)
    private int height;

    //验证码在session的名称
    private String codeNmInSession;

    /**
     * Also a primitive int, so an unset count is 0, not null.
     */
    @ApiModelProperty(value="生成验证码的位数",required = true)
    private int codeCount;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * The only field that starts out null, since it is a String rather than an int.
     */
    public String getCodeNmInSession() {
        return codeNmInSession;
    }

    public void setCodeNmInSession(String codeNmInSession) {
        this.codeNmInSession = codeNmInSession;
    }

    public int getCodeCount() {
        return codeCount;
    }

    public void setCodeCount(int codeCount) {
        this.codeCount = codeCount;
    }
}
