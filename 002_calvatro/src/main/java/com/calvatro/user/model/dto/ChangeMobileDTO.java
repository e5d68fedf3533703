/*
 * Request body for changing a user's mobile number. It carries the new number in plain text, the
 * phone captcha, and two sign strings that stand for earlier pay-password and captcha checks
 * having passed.
 */
package com.calvatro.user.model.dto;

import io.swagger.annotations.ApiModelProperty;

public class ChangeMobileDTO {

    @ApiModelProperty("明文手机号")
    private String mobile;

    @ApiModelProperty("手机校验码")
    private String captchas;

    /**
     * Both sign fields are opaque strings. This class stores them as given and performs no
     * verification of either.
     */
    @ApiModelProperty("支付密码校验成功标志")
    private String payInfoCheckSign;

    @ApiModelProperty("验证码校验成功标志")
    private String verificationSign;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCaptchas() {
        return captchas;
    }

    public void setCaptchas(String captchas) {
        this.captchas = captchas;
    }

    public String getPayInfoCheckSign() {
        return payInfoCheckSign;
    }

    public void setPayInfoCheckSign(String payInfoCheckSign) {
        this.payInfoCheckSign = payInfoCheckSign;
    }

    public String getVerificationSign() {
        return verificationSign;
    }

    public void setVerificationSign(String verificationSign) {
        this.verificationSign = verificationSign;
    }
}
