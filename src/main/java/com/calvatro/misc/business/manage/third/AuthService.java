package com.calvatro.misc.business.manage.third;

/**
 * 第三方(微信公众号、小程序、企业微信、钉钉)授权服务: 按 appId 取 AccessToken
 */
public interface AuthService extends WeixinAuthService {
}
