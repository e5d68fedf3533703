/*
 * Carries the outcome of a pay password check, a flag and a signature string, described to Swagger
 * through annotations.
 */
package com.calvatro.ouser.center.model.dto.output;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(value = "支付密码校验")
public class PayPasswordDTO implements Serializable {

    @ApiModelProperty(value = "是否检查")
    private Boolean check;

    @ApiModelProperty(value = "签名信息")
    private String payInfoCheckSign;

    /**
     * Boolean wrapper, so besides true and false it can be null when the flag was never set.
     */
    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public String getPayInfoCheckSign() {
        return payInfoCheckSign;
    }

    public void setPayInfoCheckSign(String payInfoCheckSign) {
        this.payInfoCheckSign = payInfoCheckSign;
    }
}
