package com.calvatro.misc.business.manage.third;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Stand-in for the access-token clients of WeChat (official account, mini program), WeCom and
 * DingTalk (those servers are not here): the four {@link AuthService} beans that the code injects
 * by name; each logs the token request and answers no token.
 */
@Configuration
public class ThirdAuthServices {

    @Bean
    public AuthService mpAuthService() {
        return new LoggingAuthService("wechat");
    }

    @Bean
    public AuthService maAuthService() {
        return new LoggingAuthService("wechatApp");
    }

    @Bean
    public AuthService weComAuthService() {
        return new LoggingAuthService("weCom");
    }

    @Bean
    public AuthService dingTalkAuthService() {
        return new LoggingAuthService("dingTalk");
    }

    static class LoggingAuthService implements AuthService {

        private static final Logger LOGGER = LoggerFactory.getLogger(LoggingAuthService.class);

        private final String platform;

        LoggingAuthService(String platform) {
            this.platform = platform;
        }

        @Override
        public String getAccessToken(String appId) {
            return getAccessToken(appId, false);
        }

        @Override
        public String getAccessToken(String appId, boolean forceRefresh) {
            LOGGER.info("{} access token of app {} (refresh {}) asked: that server is not here", platform, appId, forceRefresh);
            return null;
        }

        @Override
        public void destory(String appId) {
            LOGGER.info("{} access token of app {} dropped", platform, appId);
        }
    }
}
