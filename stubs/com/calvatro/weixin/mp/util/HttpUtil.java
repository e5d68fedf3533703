package com.calvatro.weixin.mp.util;

import com.alibaba.fastjson.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the vendor WeChat SDK's HTTP helper (outside addresses are not reachable here):
 * logs the request and answers an empty object.
 */
public final class HttpUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(HttpUtil.class);

    private HttpUtil() {
    }

    public static JSONObject get(String url) {
        LOGGER.warn("not reachable here: GET {} answered with an empty object", url);
        return new JSONObject();
    }
}
