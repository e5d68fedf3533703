/*
 * Maps each account type to its own token service and routes token requests for an app ID to the
 * matching one. init fills the type-to-service table once after injection. getAccessToken loads
 * the stored config for the app ID, reads its type and delegates to the service registered for
 * that type. destory instead asks every registered service to drop its state for the app ID.
 */
package com.calvatro.misc.business.manage.impl;

import com.calvatro.misc.business.dao.WeixinConfigMapper;
import com.calvatro.misc.business.manage.third.AuthService;
import com.calvatro.misc.business.manage.third.config.WeixinAccountType;
import com.calvatro.user.model.po.WeixinConfigPO;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;

import me.chanjar.weixin.common.error.WxErrorException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class WeixinAuthorizationRepository {

    /**
     * Concurrent map keyed by account type; init writes it and the other methods only read it.
     */
    private final Map<WeixinAccountType, AuthService> refs = new ConcurrentHashMap<>();

    @Autowired
    AuthService mpAuthService;
    @Autowired
    AuthService maAuthService;
    @Autowired
    AuthService weComAuthService;
    @Autowired
    AuthService dingTalkAuthService;

    @Autowired
    WeixinConfigMapper mapper;

    @PostConstruct
    public void init() {
        refs.put(WeixinAccountType.wechat, mpAuthService);
        refs.put(WeixinAccountType.wechatApp, maAuthService);
        refs.put(WeixinAccountType.weCom, weComAuthService);
        refs.put(WeixinAccountType.dingTalk, dingTalkAuthService);
    }

    /**
     * The caller gives only an app ID, not a type, so destory is sent to every registered service;
     * on an empty map nothing is called.
     */
    public void destory(String appId) {
        if (refs.isEmpty()) {
            return;
        }
        refs.values().forEach(service -> {
            service.destory(appId);
        });
    }


    public String getAccessToken(String appId) throws WxErrorException {
        return this.getAccessToken(appId, false);
    }

    /**
     * A missing config row throws, but a type with no registered service returns null instead of a
     * token; forceRefresh is passed through unchanged.
     */
    public String getAccessToken(String appId, boolean forceRefresh) throws WxErrorException {
        // The query object sets only the app ID, which the mapper uses as the lookup filter.
        WeixinConfigPO weixinConfig = mapper.getWeixinConfig(new WeixinConfigPO() {{
            setAppId(appId);
        }});
        if (null == weixinConfig) {
            throw new RuntimeException("无效的AppId!中台无该配置");
        }
        String type = weixinConfig.getType();
        WeixinAccountType at = WeixinAccountType.of(type);
        AuthService weixinAuthService = refs.get(at);
        if (null == weixinAuthService) {
            return null;
        }
        return weixinAuthService.getAccessToken(appId, forceRefresh);
    }
}
