/*
 * Tests for the WeChat configuration service, working on weixin_config rows that newConfig inserts
 * directly with a fresh app id. One test checks that the list filters on app id, type and state.
 * The other checks how getAuthorizationToken treats a known, an unknown and a missing app id.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

import java.util.Collections;

import ody.soa.ouser.WeixinConfigService;
import org.junit.jupiter.api.Test;

class WeixinConfigServiceTest extends ApplicationTestBase {

    /**
     * Inserts one undeleted config for the test company with the given type and state, a fixed
     * channel code and redirect uri, and the name "name" plus its app id. Returns that app id.
     */
    private String newConfig(String type, String state) {
        String appId = "wx" + newId();
        jdbc.update("INSERT INTO weixin_config (id, company_id, is_deleted, name, state, app_id, channel_code, redirect_uri, type, create_time) "
                + "VALUES (?, ?, 0, ?, ?, ?, '110001', 'https://x.test/cb', ?, NOW())", newId(), COMPANY_ID, "name" + appId, state, appId, type);
        return appId;
    }

    @Test
    void queryWeixinConfigListFiltersTheConfigs() {
        String appId = newConfig("wechat", "1");

        JSONObject q = new JSONObject();
        q.put("appId", appId);
        q.put("type", "wechat");
        JSONObject out = soa(WeixinConfigService.class, "queryWeixinConfigList", q);

        assertThat(out.getString("code")).isEqualTo("0");
        JSONArray list = out.getJSONArray("data");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getString("appId")).isEqualTo(appId);
        assertThat(list.getJSONObject(0).getString("name")).isEqualTo("name" + appId);
        assertThat(list.getJSONObject(0).getString("redirectUri")).isEqualTo("https://x.test/cb");

        // The row was written with state "1", so adding state "0" to the filter leaves nothing.
        q.put("state", "0");
        assertThat(soa(WeixinConfigService.class, "queryWeixinConfigList", q).getJSONArray("data")).isEmpty();
    }

    @Test
    void getAuthorizationTokenAsksTheAccountsTokenService() {
        String appId = newConfig("wechat", "1");

        JSONObject out = soa(WeixinConfigService.class, "getAuthorizationToken", Collections.singletonMap("appId", appId));

        assertThat(out.getString("code")).isEqualTo("0");
        // A known app id succeeds, but no access token is obtained here, so accessToken is null.
        assertThat(out.getJSONObject("data").getString("accessToken")).isNull();

        JSONObject unknown = soa(WeixinConfigService.class, "getAuthorizationToken", Collections.singletonMap("appId", "wx" + newId()));
        // An app id with no config row is answered with flag false and an error message; a body
        // without appId gets a different message.
        assertThat(unknown.getBoolean("flag")).isFalse();
        assertThat(unknown.getString("errorMessage")).isEqualTo("无效的AppId!中台无该配置");
        assertThat(soa(WeixinConfigService.class, "getAuthorizationToken", new JSONObject()).getString("errorMessage")).isEqualTo("appId 为必填参数。");
    }
}
