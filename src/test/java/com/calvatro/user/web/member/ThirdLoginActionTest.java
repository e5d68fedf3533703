/*
 * Tests the third-party login routes under /api/union against rows the tests insert into
 * u_union_login and weixin_config. unionLogin inserts a live binding of one oauth_source_system
 * for a member, with a fresh open id. liveUnionLogins counts the bindings not marked deleted, so
 * revoke and listing are checked against the table itself.
 */
package com.calvatro.user.web.member;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class ThirdLoginActionTest extends MemberRouteSupport {

    private void unionLogin(long userId, int type, String username) {
        jdbc.update("INSERT INTO u_union_login (id, company_id, is_deleted, user_id, oauth_source_system, oauth_open_id, oauth_username, create_time) "
                + "VALUES (?, ?, 0, ?, ?, ?, ?, NOW())", newId(), COMPANY_ID, userId, type, "open" + newId(), username);
    }

    private int liveUnionLogins(long userId, int type) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM u_union_login WHERE user_id = ? AND oauth_source_system = ? AND is_deleted = 0",
                Integer.class, userId, type);
    }

    @Test
    void getCodeEchoesTheRequestParameters() {
        // getCode is read as plain text and parsed, and each request parameter comes back as an
        // array of its values.
        String answer = rest.getForObject("/api/union/getCode?state=s1&code=c1", String.class);
        JSONObject params = JSON.parseObject(answer);
        assertThat(params.getJSONArray("state")).containsExactly("s1");
        assertThat(params.getJSONArray("code")).containsExactly("c1");
    }

    @Test
    void getUserUnionInfoListListsTheLiveUnionLoginsByType() {
        loginNewMember();
        long id = memberId();
        unionLogin(id, 2, "wx" + id);
        unionLogin(id, 3, "qq" + id);
        // The type 3 binding is deleted by hand, so only type 2 should be listed.
        jdbc.update("UPDATE u_union_login SET is_deleted = 1 WHERE user_id = ? AND oauth_source_system = 3", id);

        JSONObject data = ok(post("/api/union/getUserUnionInfoList", null)).getJSONObject("data");
        // data is keyed by the type as a string, with one object for each live type.
        assertThat(data.keySet()).containsExactly("2");
        assertThat(data.getJSONObject("2").getString("oauthUsername")).isEqualTo("wx" + id);

        ut = null;
        refused(post("/api/union/getUserUnionInfoList", null));
    }

    @Test
    void getLoginParamsUrlNeedsARedirectAndHasNoAddressWithoutAWeChatAccount() {
        // Without redirectURL the answer code is 2. With one, the call succeeds but answers no
        // data.
        assertThat(postForm("/api/union/getLoginParamsURL", form("unionType", 2)).getString("code")).isEqualTo("2");
        JSONObject answer = ok(postForm("/api/union/getLoginParamsURL", form("unionType", 2, "redirectURL", "http://shop.example/back")));
        assertThat(answer.get("data")).isNull();
    }

    @Test
    void getUnionTypeStatusReadsTheConfiguredTypes() {
        // The test expects an empty list of configured types.
        assertThat(ok(post("/api/union/getUnionTypeStatus", null)).getJSONArray("data")).isEmpty();
    }

    @Test
    void revokeUnionRemovesTheUnionLoginOfTheType() {
        loginNewMember();
        long id = memberId();
        unionLogin(id, 2, "wx" + id);
        unionLogin(id, 3, "qq" + id);

        JSONObject body = new JSONObject();
        body.put("unionType", 2);
        ok(post("/api/union/revokeUnion", body));

        assertThat(liveUnionLogins(id, 2)).isZero();
        // Revoking type 2 leaves the type 3 binding live.
        assertThat(liveUnionLogins(id, 3)).isEqualTo(1);
    }

    @Test
    void getUnionConfigInfoAnswersTheAccountOfTheTypeAndChannel() {
        // A fresh type value keeps this config row apart from any other, so the lookup by type
        // finds only this one.
        String type = "t" + newId();
        jdbc.update("INSERT INTO weixin_config (id, company_id, is_deleted, name, app_id, channel_code, redirect_uri, type, create_time) "
                + "VALUES (?, ?, 0, 'cfg', ?, '110001', 'http://shop.example/cb', ?, NOW())", newId(), COMPANY_ID, "app" + type, type);

        JSONObject body = new JSONObject();
        body.put("type", type);
        JSONObject answer = post("/api/union/getUnionConfigInfo", body);
        // clientId and redirectUri sit at the top level of the answer and come from app_id and
        // redirect_uri.
        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(answer.getString("clientId")).isEqualTo("app" + type);
        assertThat(answer.getString("redirectUri")).isEqualTo("http://shop.example/cb");

        body.put("channelCode", "990099");
        // A channel code with no matching row, and an empty body, both answer only a code field.
        assertThat(post("/api/union/getUnionConfigInfo", body).keySet()).containsExactly("code");
        assertThat(post("/api/union/getUnionConfigInfo", new JSONObject()).keySet()).containsExactly("code");
    }
}
