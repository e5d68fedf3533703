/*
 * Computes the open-platform request signature from a parameter map and the app secret. Because
 * any existing sign entry is skipped, the result can be added to the same map as sign.
 */
package com.calvatro.user.model.sign;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 美团配送开放平台签名：参数（sign及空值除外）按参数名字典序排列，拼接为 secret+key1value1key2value2...，
 * 取SHA1的小写十六进制串
 */
public class SignHelper {

    private SignHelper() {
    }

    public static String generateSign(Map<String, String> params, String secret) throws Exception {
        if (StringUtils.isBlank(secret)) {
            throw new IllegalArgumentException("appSecret不能为空");
        }
        StringBuilder content = new StringBuilder(secret);
        // TreeMap sorts the keys. For example, secret s with {b=2, a=1, sign=x, c=""} yields the
        // text sa1b2. Null values are skipped like empty ones, while a null map or a null key
        // throws.
        new TreeMap<>(params).forEach((k, v) -> {
            if (!"sign".equals(k) && StringUtils.isNotEmpty(v)) {
                content.append(k).append(v);
            }
        });
        return DigestUtils.sha1Hex(content.toString().getBytes(StandardCharsets.UTF_8));
    }
}
