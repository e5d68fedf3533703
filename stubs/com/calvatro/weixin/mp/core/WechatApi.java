package com.calvatro.weixin.mp.core;

import java.util.Arrays;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the vendor WeChat SDK's server check (not available here): WeChat's signature
 * rule, SHA-1 of the sorted token, timestamp and nonce, with the configured token.
 */
public class WechatApi extends Api {

    private static final Logger LOGGER = LoggerFactory.getLogger(WechatApi.class);

    /** The echo string when the signature is right, else an empty string. */
    public static String checkToken(String signature, String echostr, String timestamp, String nonce) {
        String token = token();
        if (StringUtils.isBlank(token)) {
            LOGGER.warn("WeChat token not configured (occ.weixin.token): callback not verified");
            return "";
        }
        if (signature == null || timestamp == null || nonce == null) {
            return "";
        }
        String[] parts = {token, timestamp, nonce};
        Arrays.sort(parts);
        return DigestUtils.sha1Hex(String.join("", parts)).equals(signature) ? echostr : "";
    }
}
