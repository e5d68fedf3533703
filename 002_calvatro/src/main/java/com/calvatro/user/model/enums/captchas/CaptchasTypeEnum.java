/*
 * Lists the purposes a verification code can be issued for, each with a numeric type and a label,
 * and resolves a numeric type back to its constant.
 */
package com.calvatro.user.model.enums.captchas;

import java.util.Objects;
import java.util.Optional;

/**
 * @describe  验证码 类型
 */
public enum CaptchasTypeEnum {
    LOGIN(1,"登陆"),
    REGISTER(2,"注册"),
    UPDATE_PASSWORD(3,"修改密码"),
    FIND_PASSWORD(4,"找回密码"),
    UPDATE_MOBILE(5, "修改手机号"),
    BIND_MOBILE(6, "绑定手机号"),
    COUPON(7, "优惠券"),
    BIND_BANK_CARD(8, "绑定银行卡"),
    LOG_OFF(9, "注销帐号"),
    UPDATE_PAY_PASSWORD(10, "修改支付密码");

    private Integer type;
    private String content;

    CaptchasTypeEnum(Integer type, String content) {
        this.type = type;
        this.content = content;
    }

    /**
     * Overloads the built-in valueOf(String) for numeric types; a null or unmatched number, such
     * as 11, gives an empty Optional. Objects.equals compares the Integer values rather than
     * references.
     */
    public static Optional<CaptchasTypeEnum> valueOf(Integer value){
        if(value == null){
            return Optional.empty();
        }
        for (CaptchasTypeEnum captchasTypeEnum : values()) {
            if(Objects.equals(captchasTypeEnum.type, value)){
                return Optional.of(captchasTypeEnum);
            }
        }
        return Optional.empty();
    }

    public Integer getType() {
        return type;
    }
}
