/*
 * Numbers twelve gift card ledger process types from 200 to 211, each with a text label. Only the
 * numeric code has a getter.
 */
package com.calvatro.user.model.enums;

/**
 * 礼金卡流水处理类型
 */
public enum ProcessTypeEnum {


    //礼金卡绑定
    ADD_GIFT_CARD_ACCOUNT(200,"绑定礼金卡增加余额"),
    //赠送礼金卡
    GIVE_OUT_GIFT_CARD(201,"赠出礼金卡"),
    //接收赠送的礼金卡
    RECEIVE_GIFT_CARD(202,"接收赠送的礼金卡"),
    //下单使用礼金卡
    GIFT_CARD_IN_ORDER(203,"下单使用礼金卡"),
    //订单售后退回礼金卡余额
    GIFT_CARD_ROLL_BACK(204,"订单售后退回礼金卡余额"),
    //订单取消退回礼金卡余额
    GIFT_CARD_CANCEL(205,"订单取消退回礼金卡余额"),
    //个人礼金卡余额提现
    APPLY_CASH_OUT(206,"申请提现"),
    //提现失败回滚
    ROLL_BACK_CASH_OUT(207,"提现失败回滚"),
    //确认提现
    CONFIRM_CASH_OUT(208,"确认提现"),
    //提现手续费
    GIFT_CARD_CASH_OUT_POUNDAGE(209,"确认提现手续费"),
    //礼金卡失效
    DISABLE_CARD(210,"礼金卡失效"),
    //提现失败卡过期回滚
    ROLL_BACK_CASH_OUT_EXPIRED(211,"提现失败卡过期");

    /**
     * The codes are contiguous, 200 through 211, and the enum has no lookup method, so turning a
     * stored code back into a constant means scanning values().
     */
    private Integer processType;

    private String content;

    ProcessTypeEnum(Integer processType, String content) {
        this.processType = processType;
        this.content = content;
    }

    public Integer getProcessType() {
        return processType;
    }

}
