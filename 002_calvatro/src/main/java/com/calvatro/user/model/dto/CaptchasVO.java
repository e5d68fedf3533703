/*
 * Request model for captcha operations that keeps the mobile number together with an
 * AESUtil3-encrypted copy, plus the user IP, captcha type, captcha code, system code and a
 * signature for a passed check. Both convenience constructors route the number through setMobile,
 * so the plain and encrypted forms are filled in one step. There is no setter for cipherMobile; it
 * is set only as a side effect of setMobile.
 */
package com.calvatro.user.model.dto;

import com.calvatro.user.model.utils.AESUtil3;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("验证码相关接口入参")
public class CaptchasVO {

    @ApiModelProperty("明文手机号")
    private String mobile;

    @ApiModelProperty("加密手机号")
    private String cipherMobile;

    @ApiModelProperty("用户ip")
    private String userIp;

    /**
     * Two type fields exist: type is the one the front end sends and captchasType is the one set
     * by backend code, and the constructors fill only captchasType.
     */
    @ApiModelProperty("验证码类型-前台传入使用")
    private Integer type;

    @ApiModelProperty("验证码类型-后台传递使用")
    private Integer captchasType;

    @ApiModelProperty("验证码")
    private String captchas;

    @ApiModelProperty("业务系统")
    private String sysCode;

    @ApiModelProperty("验证码验证通过的签名")
    private String sign;

    public CaptchasVO() {
    }

    /**
     * Leaves type, userIp, sysCode and sign null; use the four-argument form when the system code
     * is known.
     */
    public CaptchasVO(String mobile, Integer captchasType, String captchas) {
        setMobile(mobile);
        this.captchasType = captchasType;
        this.captchas = captchas;
    }

    /**
     * Same as the three-argument constructor but also sets sysCode.
     */
    public CaptchasVO(String mobile, Integer captchasType, String captchas, String sysCode) {
        setMobile(mobile);
        this.captchasType = captchasType;
        this.captchas = captchas;
        this.sysCode = sysCode;
    }

    public String getCipherMobile() {
        return cipherMobile;
    }

    public String getMobile() {
        return AESUtil3.decrypt(this.mobile);
    }

    /**
     * Assigns both fields in one step, so any change of the number also refreshes cipherMobile;
     * assigning the mobile field directly would leave the encrypted copy stale.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
        this.cipherMobile = AESUtil3.encrypt(mobile);
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public String getUserIp() {
        return userIp;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }

    public Integer getCaptchasType() {
        return captchasType;
    }

    public void setCaptchasType(Integer captchasType) {
        this.captchasType = captchasType;
    }

    public String getCaptchas() {
        return captchas;
    }

    public void setCaptchas(String captchas) {
        this.captchas = captchas;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
