/*
 * Pairs each message-queue topic code with a descriptive label; only the code has a getter, so the
 * label is readable solely in this source.
 */
package com.calvatro.user.model.enums.mq;

/**
 * 生产者topic
 */
public enum MqProduceTopicEnum {
    /**
     * This code is camelCase, while the other topic codes use lowercase words joined by
     * underscores.
     */
    USER_LOGOUT_PRO_MQ("userLogoutProMQ","用户注销生产者"),
    OUSER_UPDATE("ouser_update","用户信息更新"),
    CRM_REGISTER("crm_register","同步CRM用户信息"),
    CRM_UPDATE("crm_update","同步CRM更新了用户信息"),
    OUSER_REGISTER("ouser_register","用户注册"),
    ACCOUNT_UPDATE("account_update","账户变动"),
    OUSER_MOBILE_CHANGE_NOTICE("ouser_mobile_change_notice","更新手机号"),
    POINTS_OPERATION_MQ("points_operation", "积分动作消息"),
    WECHAT_CALL_BACK("wechat_call_back", "微信回调消息"),
    ;
    private String code;
    private String name;

    MqProduceTopicEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }


    public String getCode() {
        return code;
    }
}
