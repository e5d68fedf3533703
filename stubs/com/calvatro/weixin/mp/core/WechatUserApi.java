package com.calvatro.weixin.mp.core;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the vendor WeChat SDK's user API (not available here): the OAuth2 page address
 * for the configured account.
 */
public class WechatUserApi extends Api {

    private static final Logger LOGGER = LoggerFactory.getLogger(WechatUserApi.class);
    private static final String OAUTH2_URL = "https://open.weixin.qq.com/connect/oauth2/authorize"
            + "?appid=%s&redirect_uri=%s&response_type=code&scope=snsapi_userinfo&state=%s#wechat_redirect";

    /**
     * The page to send the user to; null when no account is configured.
     *
     * @param redirectUri already URL-encoded
     */
    public static String getOauth2Url(String state, String redirectUri) {
        String appId = appId();
        if (StringUtils.isBlank(appId)) {
            LOGGER.warn("WeChat account not configured (occ.weixin.appId): no OAuth2 address");
            return null;
        }
        return String.format(OAUTH2_URL, appId, redirectUri, state);
    }
}
