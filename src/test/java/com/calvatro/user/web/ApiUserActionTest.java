/*
 * Checks two /api/user routes against rows written straight into the database. One is the register
 * count of a store's members, and the other lists the roles and employees reached from a named
 * menu function. Each test makes fresh ids with newId so its rows stay apart from other data, and
 * it reads the data field of the answer after ok or refused.
 */
package com.calvatro.user.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class ApiUserActionTest extends OrgTestSupport {

    /**
     * Inserts one identity of type 110001 bound to the store; its row id and user id share the
     * same fresh value.
     */
    private void member(long storeId) {
        long id = newId();
        jdbc.update("INSERT INTO u_user_identity (id, user_id, company_id, identity_type_code, bound_store_id, is_deleted, create_time) "
                + "VALUES (?, ?, ?, 110001, ?, 0, NOW())", id, id, COMPANY_ID, storeId);
    }

    @Test
    void getRegisterCountCountsTheStoresMembersForFiveMinutesAndNeedsTheStore() {
        long store = newId();
        member(store);
        member(store);
        assertThat(ok(post("/api/user/getRegisterCount", json("storeId", store))).getIntValue("data")).isEqualTo(2);
        // A third member added after the first count still reads 2, so the answer is expected to
        // be held for a while rather than recomputed on each call.
        member(store);
        assertThat(ok(post("/api/user/getRegisterCount", json("storeId", store))).getIntValue("data")).isEqualTo(2);
        // Without storeId the route must refuse and give a non-blank message.
        assertThat(refused(post("/api/user/getRegisterCount", json())).getString("message")).isNotBlank();
    }

    @Test
    void queryUserAndRoleByFuncNameListsTheRolesAndEmployeesOfTheMenus() {
        String name = "menu" + newId();
        long functionId = newId();
        // The function, role, role-function link and user-role link form the chain from the menu
        // name to the employee, so each insert is needed for the expected ids.
        jdbc.update("INSERT INTO u_function (id, company_id, is_deleted, code, name, platform_id, type, create_time) VALUES (?, ?, 0, ?, ?, 21, 1, NOW())",
                functionId, COMPANY_ID, "f" + functionId, name);
        long roleId = newId();
        jdbc.update("INSERT INTO u_role (id, company_id, is_deleted, name, platform_id, type, create_time) VALUES (?, ?, 0, 'r', 21, 1, NOW())", roleId, COMPANY_ID);
        jdbc.update("INSERT INTO u_role_function (id, company_id, is_deleted, role_id, function_id, create_time) VALUES (?, ?, 0, ?, ?, NOW())",
                newId(), COMPANY_ID, roleId, functionId);
        long employee = newEmployee("emp" + newId());
        jdbc.update("INSERT INTO u_user_role (id, company_id, is_deleted, user_id, role_id, is_available, create_time) VALUES (?, ?, 0, ?, ?, 1, NOW())",
                newId(), COMPANY_ID, employee, roleId);
        JSONArray list = ok(post("/api/user/queryUserAndRoleByFuncName", json("name", name))).getJSONArray("data");
        assertThat(list).hasSize(1);
        JSONObject menu = list.getJSONObject(0);
        assertThat(menu.getString("name")).isEqualTo(name);
        assertThat(menu.getJSONArray("roleIds")).containsExactly(roleId);
        assertThat(menu.getJSONArray("employeeIds")).containsExactly(employee);
        // A name with no function and an empty body are both refused rather than answered with an
        // empty list.
        refused(post("/api/user/queryUserAndRoleByFuncName", json("name", "none" + newId())));
        refused(post("/api/user/queryUserAndRoleByFuncName", json()));
    }
}
