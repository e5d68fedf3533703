package com.calvatro.common.utils.object;

import com.alibaba.fastjson.JSON;

/**
 * Stand-in for the vendor framework's JSON helper (not available here), on fastjson.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static String objectToJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T JsonStringToObject(String json, Class<T> clazz) {
        return json == null ? null : JSON.parseObject(json, clazz);
    }
}
