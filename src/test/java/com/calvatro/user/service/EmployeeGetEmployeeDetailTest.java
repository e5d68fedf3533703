/*
 * Builds department nodes and employees through the test base and checks EmployeeGetEmployeeDetail
 * over SOA. getEmployeeDetail lists a user's nodes with their full name paths, optionally narrowed
 * to one merchant. getEmployeeInfo gives an employee's account data, or refuses a missing or
 * unknown user.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ody.soa.ouser.EmployeeGetEmployeeDetail;

import org.junit.jupiter.api.Test;

class EmployeeGetEmployeeDetailTest extends EmployeeSoaTestBase {

    @Test
    void getEmployeeDetailGivesTheUsersNodesWithTheirNamePathsWithinTheMerchantWhenGiven() {
        String region = "r" + newId();
        String merchant = "m" + newId();
        String store = "s" + newId();
        String other = "m" + newId();
        long merchantEntity = newId();
        department("1", region, 0, -1L, "North");
        department(region, merchant, 1, merchantEntity, "Shop");
        long storeId = department(merchant, store, 2, newId(), "Counter");
        long otherId = department(region, other, 1, newId(), "Other");
        long userId = newEmployee("det" + newId());
        member(storeId, userId, false);
        // The user sits in the store under Shop and in Other, a second merchant beside Shop.
        member(otherId, userId, false);

        JSONObject detail = ok(soa(EmployeeGetEmployeeDetail.class, "getEmployeeDetail", body("userId", userId))).getJSONObject("data");

        assertThat(detail.getLong("userId")).isEqualTo(userId);
        JSONArray nodes = detail.getJSONArray("departmentList");
        assertThat(nodes).extracting(n -> ((JSONObject) n).getLong("id")).containsExactlyInAnyOrder(storeId, otherId);
        // The order of the two nodes is not fixed, so the store node is picked by id.
        JSONObject counter = nodes.getJSONObject(nodes.getJSONObject(0).getLong("id") == storeId ? 0 : 1);
        // The path runs through the names of the nodes above it (region North, merchant Shop,
        // store Counter); only its end is checked.
        assertThat(counter.getString("fullNamePath")).endsWith("-North-Shop-Counter");

        // merchantId takes the merchant's entity id, not its node id, and the node under the Other
        // merchant then drops out.
        nodes = ok(soa(EmployeeGetEmployeeDetail.class, "getEmployeeDetail", body("userId", userId, "merchantId", merchantEntity)))
                .getJSONObject("data").getJSONArray("departmentList");
        assertThat(nodes).extracting(n -> ((JSONObject) n).getLong("id")).containsExactly(storeId);
    }

    @Test
    void getEmployeeInfoGivesTheEmployeesAccountData() {
        String username = "info" + newId();
        long userId = employee(username, newMobile());
        // administration_level is set directly in the table so the test can see it come back
        // through the service.
        jdbc.update("UPDATE employee SET administration_level = 2 WHERE id = ?", userId);

        JSONObject info = ok(soa(EmployeeGetEmployeeDetail.class, "getEmployeeInfo", body("userId", userId))).getJSONObject("data");

        assertThat(info.getLong("userId")).isEqualTo(userId);
        assertThat(info.getString("userName")).isEqualTo(username);
        assertThat(info.getString("nickName")).isEqualTo("name " + username);
        assertThat(info.getInteger("administrationLevel")).isEqualTo(2);
    }

    @Test
    void getEmployeeInfoRefusesAnUnknownUserAndNoUser() {
        refused(soa(EmployeeGetEmployeeDetail.class, "getEmployeeInfo", body("userId", newId())), "用户不存在");
        refused(soa(EmployeeGetEmployeeDetail.class, "getEmployeeInfo", body()), "参数不能为空");
    }
}
