/*
 * Tests the device listing routes by writing login rows straight into u_user_login and reading
 * them back by user id, page and page size. One test checks that FindDeviceAll.do returns only the
 * given user's logins and honours the page size. The other checks that findDevicePage.do gives the
 * total alongside a single page of rows.
 */
package com.calvatro.user.web.member;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class DeviceActionTest extends MemberRouteSupport {

    /**
     * Each row records a successful login with a fixed ip, a browser text built from the device,
     * and the given login time.
     */
    private void login(long userId, String device, String time) {
        jdbc.update("INSERT INTO u_user_login (id, company_id, is_deleted, user_id, username, login_result, login_time, device_info, ip, browser, create_time) "
                + "VALUES (?, ?, 0, ?, ?, 1, ?, ?, '10.0.0.1', ?, NOW())", newId(), COMPANY_ID, userId, "u" + userId, time, device, "browser of " + device);
    }

    private JSONObject query(long userId, int page, int size) {
        JSONObject body = new JSONObject();
        body.put("userId", userId);
        body.put("currentPage", page);
        body.put("itemsPerPage", size);
        return body;
    }

    @Test
    void findDeviceAllListsTheLoginsOfTheUser() {
        long userId = newId();
        login(userId, "phone", "2024-01-01 10:00:00");
        login(userId, "pad", "2024-01-02 10:00:00");
        // A login of another user, which must not be listed.
        login(newId(), "other", "2024-01-03 10:00:00");

        JSONArray all = ok(post("/DeviceAction/FindDeviceAll.do", query(userId, 1, 10))).getJSONArray("data");
        assertThat(all).hasSize(2);
        assertThat(all.getJSONObject(0).getLong("userId")).isEqualTo(userId);
        assertThat(all.getJSONObject(0).getString("username")).isEqualTo("u" + userId);
        assertThat(all.getJSONObject(0).getString("ip")).isEqualTo("10.0.0.1");
        assertThat(all.stream().map(o -> ((JSONObject) o).getString("browser"))).containsExactlyInAnyOrder("browser of phone", "browser of pad");
        // A page size of 1 cuts the same two logins down to one row.
        assertThat(ok(post("/DeviceAction/FindDeviceAll.do", query(userId, 1, 1))).getJSONArray("data")).hasSize(1);
    }

    @Test
    void findDevicePagePagesTheLoginsWithTheirDevices() {
        long userId = newId();
        login(userId, "phone", "2024-01-01 10:00:00");
        login(userId, "pad", "2024-01-02 10:00:00");
        login(userId, "watch", "2024-01-03 10:00:00");

        // Three logins, page 2 of size 2: the total stays 3 and the page holds the 3 - 2 = 1
        // remaining row.
        JSONObject page = ok(post("/DeviceAction/findDevicePage.do", query(userId, 2, 2))).getJSONObject("data");
        assertThat(page.getIntValue("total")).isEqualTo(3);
        assertThat(page.getJSONArray("list")).hasSize(1);
        JSONObject first = ok(post("/DeviceAction/findDevicePage.do", query(userId, 1, 3))).getJSONObject("data");
        assertThat(first.getJSONArray("list").stream().map(o -> ((JSONObject) o).getString("deviceInfo")))
                .containsExactlyInAnyOrder("phone", "pad", "watch");
    }
}
