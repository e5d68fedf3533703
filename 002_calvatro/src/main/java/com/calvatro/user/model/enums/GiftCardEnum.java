/*
 * Numbers five gift card states from 0 to 4, running from unbound through bound, used and expired
 * to recovered.
 */
package com.calvatro.user.model.enums;

public enum GiftCardEnum {

    /**
     * 礼金卡相关枚举
     */

    STATUS_NOT_BIND(0),// 未绑定状态

    STATUS_BINDED(1),// 绑定状态

    STATUS_USED(2),// 使用状态

    STATUS_EXPIRED(3),// 过期状态

    STATUS_RECOVERED(4)// 回收状态
    ;




    private Integer value;



    private GiftCardEnum(Integer value){
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }


}
