package com.calvatro.common.ocache.util;

/**
 * Stand-in for the vendor cache library's MD5 helper (not available here): the same digest as
 * {@link com.calvatro.common.MD5Support}, lower-case hex of the UTF-8 bytes.
 */
public final class MD5Support {

    private MD5Support() {
    }

    public static String MD5(String text) {
        return com.calvatro.common.MD5Support.MD5(text);
    }
}
