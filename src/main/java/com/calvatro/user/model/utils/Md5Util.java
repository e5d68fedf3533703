/*
 * Computes MD5 hex digests of bytes or of a string's UTF-8 bytes; null input gives null instead of
 * an exception.
 */
package com.calvatro.user.model.utils;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * MD5摘要，返回32位小写十六进制串
 */
public class Md5Util {

    private Md5Util() {
    }

    public static String md5(byte[] bytes) {
        return bytes == null ? null : DigestUtils.md5Hex(bytes);
    }

    public static String md5(String str) {
        return str == null ? null : md5(str.getBytes(StandardCharsets.UTF_8));
    }
}
