/*
 * Declares access-token lookup per app ID, with one overload able to force a refresh, plus a
 * destory operation.
 */
package com.calvatro.misc.business.manage.third;

import me.chanjar.weixin.common.error.WxErrorException;

public interface WeixinAuthService {
    /**
     * 接受一个 APPID，返回 AccessToken
     */
    String getAccessToken(String appId) throws WxErrorException;

    /**
     * 接受一个 APPID，返回 AccessToken
     */
    String getAccessToken(String appId, boolean forceRefresh) throws WxErrorException;

    /**
     * Takes the same app ID that the token methods use.
     */
    void destory(String appId);

}
