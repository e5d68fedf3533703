/*
 * Tests for the user role query service, reading u_user_role rows inserted straight through JDBC
 * for a freshly drawn user id. queryUserRoleList is checked with and without the status filter.
 * The other two query methods are checked to answer success with no data.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

import ody.soa.ouser.UserRoleService;
import org.junit.jupiter.api.Test;

class UserRoleServiceTest extends ApplicationTestBase {

    /**
     * Writes one undeleted role row for the test company; available is stored as is_available, the
     * column the status filter compares with.
     */
    private void userRole(long userId, long roleId, int available) {
        jdbc.update("INSERT INTO u_user_role (id, company_id, user_id, role_id, is_available, is_deleted, create_time) VALUES (?, ?, ?, ?, ?, 0, NOW())",
                newId(), COMPANY_ID, userId, roleId, available);
    }

    @Test
    void queryUserRoleListAnswersTheRolesOfAUser() {
        long userId = newId();
        long r1 = newId();
        long r2 = newId();
        userRole(userId, r1, 1);
        userRole(userId, r2, 0);
        JSONObject q = new JSONObject();
        q.put("userId", userId);

        JSONArray all = soa(UserRoleService.class, "queryUserRoleList", q).getJSONArray("data");
        // Without status both roles come back, the unavailable one included, r1 before r2.
        assertThat(all.toJavaList(JSONObject.class)).extracting(o -> o.getLong("roleId")).containsExactly(r1, r2);

        // status 1 keeps only the row with is_available 1, so the single role left is r1.
        q.put("status", 1);
        JSONObject out = soa(UserRoleService.class, "queryUserRoleList", q);
        assertThat(out.getString("code")).isEqualTo("0");
        JSONObject role = out.getJSONArray("data").getJSONObject(0);
        assertThat(out.getJSONArray("data")).hasSize(1);
        assertThat(role.getLong("roleId")).isEqualTo(r1);
        assertThat(role.getLong("userId")).isEqualTo(userId);
        assertThat(role.getInteger("isAvailable")).isEqualTo(1);
    }

    @Test
    void queryRolesPGAndQueryUserRoleListByUserIdAndRoleIdAnswerNothing() {
        JSONObject q = new JSONObject();
        q.put("userId", newId());

        JSONObject page = soa(UserRoleService.class, "queryRolesPG", q);
        JSONObject list = soa(UserRoleService.class, "queryUserRoleListByUserIdAndRoleId", q);

        assertThat(page.getString("code")).isEqualTo("0");
        // Both methods answer code 0 with null data for a user that has no roles.
        assertThat(page.get("data")).isNull();
        assertThat(list.getString("code")).isEqualTo("0");
        assertThat(list.get("data")).isNull();
    }
}
