/*
 * Seeds login records for one user and reads them back by userId through the login log route,
 * checking the page total and the order of listObj.
 */
package com.calvatro.user.web.member;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class LoginLogActionTest extends MemberRouteSupport {

    @Test
    void queryLoginLogListsTheLoginsOfTheUserLatestFirst() {
        long userId = newId();
        // Three rows: two live ones in January and February, and a deleted one in March. The March
        // row is the latest but must not count, so the total is 2 and February's pad row comes
        // first.
        jdbc.update("INSERT INTO u_user_login (id, company_id, is_deleted, user_id, username, login_result, login_time, device_info, create_time) "
                + "VALUES (?, ?, 0, ?, 'a', 1, '2024-01-01 10:00:00', 'phone', NOW()), (?, ?, 0, ?, 'a', 1, '2024-02-01 10:00:00', 'pad', NOW()), "
                + "(?, ?, 1, ?, 'a', 1, '2024-03-01 10:00:00', 'gone', NOW())",
                newId(), COMPANY_ID, userId, newId(), COMPANY_ID, userId, newId(), COMPANY_ID, userId);

        JSONObject body = new JSONObject();
        body.put("userId", userId);
        JSONObject page = ok(post("/api/login/queryLoginLog", body)).getJSONObject("data");
        assertThat(page.getIntValue("total")).isEqualTo(2);
        JSONArray list = page.getJSONArray("listObj");
        assertThat(list.getJSONObject(0).getString("deviceInfo")).isEqualTo("pad");
        assertThat(list.getJSONObject(1).getString("deviceInfo")).isEqualTo("phone");

        // A user with no login records gives total 0 rather than a refusal.
        body.put("userId", newId());
        assertThat(ok(post("/api/login/queryLoginLog", body)).getJSONObject("data").getIntValue("total")).isZero();
    }
}
