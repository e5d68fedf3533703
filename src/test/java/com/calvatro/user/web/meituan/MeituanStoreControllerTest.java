/*
 * Checks that the shop area push route, given a form with appKey, sign and timestamp, answers
 * success false with a message saying the route is no longer served.
 */
package com.calvatro.user.web.meituan;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.web.OrgTestSupport;

import org.junit.jupiter.api.Test;

class MeituanStoreControllerTest extends OrgTestSupport {

    @Test
    void pushAreaAnswersThatTheRouteIsRetired() {
        JSONObject answer = postForm("/open/shops/push/area", json("appKey", "k", "sign", "s", "timestamp", 1));
        assertThat(answer.getBooleanValue("success")).isFalse();
        assertThat(answer.getString("message")).isEqualTo("接口已废弃");
    }
}
