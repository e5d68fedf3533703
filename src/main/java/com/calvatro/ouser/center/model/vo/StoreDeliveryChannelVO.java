package com.calvatro.ouser.center.model.vo;

/**
 * 店铺配送渠道(store_delivery_channel): com.calvatro.user.model.vo 下的同一类
 */
public class StoreDeliveryChannelVO extends com.calvatro.user.model.vo.StoreDeliveryChannelVO {
}
