/*
 * Converts a Gson JsonObject or JsonArray tree into plain Java Maps and Lists. toMap and toList
 * call each other for every nested object or array. Leaf values, primitives and JsonNull alike,
 * are kept as the Gson JsonElement itself and are not unwrapped to String or Number.
 * objectToJsonString serializes with fastjson instead, a separate library.
 */
package com.calvatro.user.business.common.utils;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsonUtils {

    public static Map<String, Object> toMap(JsonObject object) {
        // HashMap drops the source key order. Example: {"a":[1,{"b":2}]} becomes {a=[JsonPrimitive
        // 1, {b=JsonPrimitive 2}]}.
        Map<String, Object> map = new HashMap<>();
        Set<Map.Entry<String, JsonElement>> entrySet = object.entrySet();
        Iterator<Map.Entry<String, JsonElement>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> next = iterator.next();
            String key = next.getKey();
            Object value = next.getValue();
            if (value instanceof JsonArray) {
                value = toList((JsonArray) value);
                map.put(key, value);
            } else if (value instanceof JsonObject) {
                value = toMap((JsonObject) value);
                map.put(key, value);
            } else {
                map.put(key, value);
            }
        }
        return map;
    }

    public static List<Object> toList(JsonArray jsonArray) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonElement jsonElement = jsonArray.get(i);
            if (jsonElement instanceof JsonArray) {
                Object value = toList((JsonArray) jsonElement);
                list.add(value);
            } else if (jsonElement instanceof JsonObject) {
                Object value = toMap((JsonObject) jsonElement);
                list.add(value);
            } else {
                // Primitives and nulls inside arrays stay Gson elements, just as in toMap.
                list.add(jsonElement);
            }
        }
        return list;
    }

    public static String objectToJsonString(Object obj) {
        return JSON.toJSONString(obj);
    }
}
