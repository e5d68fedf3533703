/*
 * Groups GiftCardEnum status values into lists, so a card's status can be tested by list
 * membership. STATUS_USED is in both the rollback and available lists, and STATUS_BINDED is in
 * both the available and unused lists, so one card can match more than one list.
 */
package com.calvatro.user.model.constant;

import com.google.common.collect.Lists;
import com.calvatro.user.model.enums.GiftCardEnum;

import java.util.List;

public class GiftCardConstant {

    /**
     * 定义可以回滚数据的状态值集合
     */
    public static final List<Integer> ROLL_BACK_STATUS = Lists.newArrayList(GiftCardEnum.STATUS_USED.getValue(), GiftCardEnum.STATUS_EXPIRED.getValue());

    /**
     * 礼品卡可用状态集合：已绑定、已使用
     */
    public static final List<Integer> AVAILABLE_STATUS = Lists.newArrayList(GiftCardEnum.STATUS_BINDED.getValue(),GiftCardEnum.STATUS_USED.getValue());

    /**
     * 未使用状态：已绑定、未绑定
     */
    public static final List<Integer> UN_USE_STATUS = Lists.newArrayList(GiftCardEnum.STATUS_BINDED.getValue(),GiftCardEnum.STATUS_NOT_BIND.getValue());
}
