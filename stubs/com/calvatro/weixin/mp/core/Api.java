package com.calvatro.weixin.mp.core;

import com.calvatro.swift.occ.client.spring.OccPropertiesLoaderUtils;

/**
 * Stand-in for the vendor WeChat SDK's account holder (WeChat is not reachable here): the
 * account settings {@code occ.weixin.appId} and {@code occ.weixin.token}, read once and kept
 * until {@link #clearAccountCache}.
 */
public class Api {

    private static volatile String[] account;

    /** Drops the kept account settings, so the next call reads them again. */
    public static void clearAccountCache() {
        account = null;
    }

    static String appId() {
        return account()[0];
    }

    static String token() {
        return account()[1];
    }

    private static String[] account() {
        String[] a = account;
        if (a == null) {
            a = new String[] {OccPropertiesLoaderUtils.getStringValue("weixin.appId"),
                    OccPropertiesLoaderUtils.getStringValue("weixin.token")};
            account = a;
        }
        return a;
    }
}
