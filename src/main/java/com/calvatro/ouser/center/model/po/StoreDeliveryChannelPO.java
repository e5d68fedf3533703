package com.calvatro.ouser.center.model.po;

/**
 * 店铺配送渠道(store_delivery_channel): com.calvatro.user.model.po 下的同一类
 */
public class StoreDeliveryChannelPO extends com.calvatro.user.model.po.StoreDeliveryChannelPO {
}
