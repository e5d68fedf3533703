/*
 * Maps each template node to the lowercase code string stored for it and a label; RESITER_SUCCESS
 * carries the code register_success, so lookups must use getCode.
 */
package com.calvatro.user.model.enums;

/**
 * 短信模板节点编码
 */
public enum TemplateCodeEnum {

    //修改登录密码
    CHANGE_LOGIN_PWD("change_login_pwd", "修改登录密码"),
    //注册成功
    RESITER_SUCCESS("register_success", "注册成功");

    private String code;

    private String name;

    TemplateCodeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
