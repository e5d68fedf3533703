package com.calvatro.common.ocache.util;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Stand-in for the vendor cache library's MD5 helper (not available here): lower-case hex
 * digest of the UTF-8 bytes.
 */
public final class MD5Support {

    private MD5Support() {
    }

    public static String MD5(String text) {
        return text == null ? null : DigestUtils.md5Hex(text);
    }
}
