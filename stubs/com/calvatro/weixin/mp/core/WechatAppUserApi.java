package com.calvatro.weixin.mp.core;

import com.calvatro.weixin.mp.model.WechatAppUserInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the vendor WeChat SDK's mini-program user API (WeChat is not reachable here):
 * the session key needed to decrypt the data comes from WeChat, so there is no user info.
 */
public class WechatAppUserApi extends Api {

    private static final Logger LOGGER = LoggerFactory.getLogger(WechatAppUserApi.class);

    /** Always null here. */
    public static WechatAppUserInfo encryptedUserInfo(String code, String encryptedData, String iv) {
        LOGGER.warn("WeChat not reachable: user info of login code {} not decrypted", code);
        return null;
    }
}
