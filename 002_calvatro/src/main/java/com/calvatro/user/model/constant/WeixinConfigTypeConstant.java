/*
 * Names configuration types as strings that pair a social login platform with a PC or H5 client.
 */
package com.calvatro.user.model.constant;

public class WeixinConfigTypeConstant {

    public static final String WB_PC = "weiboPC";

    public static final String WB_H5 = "weiboH5";

    public static final String QQ_PC = "qqPC";

    public static final String QQ_H5 = "qqH5";

    public static final String WX_PC = "wechatPC";
}
