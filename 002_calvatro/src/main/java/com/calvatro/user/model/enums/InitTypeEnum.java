package com.calvatro.user.model.enums;

/**
 * @FileName: InitTypeEnum
 * @Description: 枚举 前端初始化类型
 */
public enum  InitTypeEnum {
    //登录
    LOGIN(0),
    //注册
    REGISTER(1),
    //完善安全信息
    SECURITY(2),
    //授权绑定
    AUTH_BIND(3),
    //其他
    OTHER(10);

    private Integer initType;
    InitTypeEnum(Integer initType) {
        this.initType = initType;
    }

    public Integer getInitType() {
        return initType;
    }
}
