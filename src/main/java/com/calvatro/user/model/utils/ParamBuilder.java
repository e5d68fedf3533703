/*
 * Turns request beans into string maps for the open-platform form POST. Fields are renamed to the
 * platform's snake_case names, and null values are dropped so they are not sent.
 */
package com.calvatro.user.model.utils;

import com.calvatro.user.model.request.PullConstructionRequestVo;

import java.util.HashMap;
import java.util.Map;

/**
 * 组装美团配送开放平台的请求参数（参数名为接口约定的下划线命名，空值不传）
 */
public class ParamBuilder {

    private ParamBuilder() {
    }

    /**
     * 查询门店配送范围的请求参数
     */
    public static Map<String, String> convertToMap(PullConstructionRequestVo request) {
        Map<String, String> params = new HashMap<>(8);
        put(params, "appkey", request.getAppkey());
        put(params, "timestamp", request.getTimestamp());
        put(params, "version", request.getVersion());
        put(params, "shop_id", request.getShopId());
        put(params, "delivery_service_code", request.getDeliveryServiceCode());
        return params;
    }

    /**
     * Non-null values go through String.valueOf, so 5 becomes "5"; an empty string is still put,
     * unlike null.
     */
    private static void put(Map<String, String> params, String name, Object value) {
        if (value != null) {
            params.put(name, String.valueOf(value));
        }
    }
}
