package com.calvatro.weixin.mp.core;

import com.calvatro.swift.occ.client.spring.OccPropertiesLoaderUtils;

/**
 * Stand-in for the vendor WeChat SDK's account holder (WeChat is not reachable here): the
 * account settings {@code occ.weixin.appId} and {@code occ.weixin.token}, read at each call.
 */
public class Api {

    /** The settings are read at each call: nothing is kept that could go stale. */
    public static void clearAccountCache() {
    }

    static String appId() {
        return OccPropertiesLoaderUtils.getStringValue("weixin.appId");
    }

    static String token() {
        return OccPropertiesLoaderUtils.getStringValue("weixin.token");
    }
}
