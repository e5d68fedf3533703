/*
 * Exercises the function and role-function SOA calls against rows seeded straight into u_function,
 * u_role and u_role_function, then reads the tables back to check what each call wrote. function,
 * role and grant each insert one live row of the default company; functions and roles are on
 * platform 1. Functions get parent code '0' and a path of '/' plus their code. The two role tests
 * call loginNewEmployee before their SOA call.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Map;

import ody.soa.ouser.FunctionRemoteService;

import org.junit.jupiter.api.Test;

class FunctionRemoteServiceTest extends EmployeeSoaTestBase {

    /**
     * type is stored as given. The tests use 1 for a parent that addMenu accepts, and 1 is also
     * the type addMenu writes. A parent of type 2 is refused.
     */
    private long function(String code, int type) {
        long id = newId();
        jdbc.update("INSERT INTO u_function (id, company_id, is_deleted, code, name, parent_code, type, platform_id, path, is_available) "
                + "VALUES (?, ?, 0, ?, ?, '0', ?, 1, ?, 1)", id, COMPANY_ID, code, "fn " + code, type, "/" + code);
        return id;
    }

    private long role(String name) {
        long id = newId();
        jdbc.update("INSERT INTO u_role (id, company_id, is_deleted, name, platform_id) VALUES (?, ?, 0, ?, 1)", id, COMPANY_ID, name);
        return id;
    }

    private void grant(long roleId, long functionId) {
        jdbc.update("INSERT INTO u_role_function (id, company_id, is_deleted, role_id, function_id) VALUES (?, ?, 0, ?, ?)",
                newId(), COMPANY_ID, roleId, functionId);
    }

    @Test
    void addMenuAddsAMenuUnderAMenu() {
        String parent = "menu" + newId();
        function(parent, 1);
        // The new code extends the parent's code. The row addMenu writes must carry the parent
        // code, domain and path as sent, and the service sets type 1 and is_available 1 on it.
        String code = parent + "01";

        long id = ok(soa(FunctionRemoteService.class, "addMenu", body("code", code, "name", "orders", "parentCode", parent,
                "path", "/orders", "domain", "backend", "platformId", 1, "sortValue", 3))).getLong("data");

        Map<String, Object> menu = jdbc.queryForMap("SELECT * FROM u_function WHERE id = ?", id);
        assertThat(menu.get("code")).isEqualTo(code);
        assertThat(menu.get("parent_code")).isEqualTo(parent);
        assertThat(menu.get("path")).isEqualTo("/orders");
        assertThat(menu.get("domain")).isEqualTo("backend");
        assertThat(menu.get("type")).isEqualTo(1);
        assertThat(menu.get("is_available")).isEqualTo(1);
    }

    @Test
    void addMenuRefusesAParentThatIsNoMenuAndAMissingField() {
        String button = "btn" + newId();
        function(button, 2);
        JSONObject request = body("code", button + "01", "name", "x", "parentCode", button, "path", "/x", "domain", "backend");

        // The request is refused first for its type-2 parent. The same request without path is
        // then refused with a message naming the field, so the missing-field check is reached even
        // though the parent would also fail.
        refused(soa(FunctionRemoteService.class, "addMenu", request), "010048");
        request.remove("path");
        refused(soa(FunctionRemoteService.class, "addMenu", request), "path");
    }

    @Test
    void updateRenamesAndResortsAFunctionAndDeleteRemovesIt() {
        long id = function("fn" + newId(), 1);

        ok(soa(FunctionRemoteService.class, "update", body("id", id, "name", "renamed", "sortValue", 9)));
        Map<String, Object> row = jdbc.queryForMap("SELECT name, sort_value, is_deleted FROM u_function WHERE id = ?", id);
        assertThat(row.get("name")).isEqualTo("renamed");
        // The expected value is 9L because the driver returns sort_value as a Long. delete is
        // soft: the row stays, and is_deleted becomes 1.
        assertThat(row.get("sort_value")).isEqualTo(9L);

        ok(soa(FunctionRemoteService.class, "delete", body("id", id)));
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM u_function WHERE id = ?", Integer.class, id)).isEqualTo(1);
    }

    @Test
    void updateRoleAndFunctionRenamesTheRoleAndGivesItExactlyTheFunctions() {
        loginNewEmployee();
        String name = "role" + newId();
        long roleId = role(name);
        long kept = function("fn" + newId(), 1);
        long dropped = function("fn" + newId(), 1);
        long added = function("fn" + newId(), 1);
        grant(roleId, kept);
        grant(roleId, dropped);

        // The data returned is the role as it was before the change, with the same id and the old
        // name. Afterwards the table holds the new name and desc, and the live grants are exactly
        // kept and added, so dropped is no longer live.
        JSONObject before = ok(soa(FunctionRemoteService.class, "updateRoleAndFunction", body("id", roleId, "name", name + "x",
                "desc", "buyers", "platformId", 1, "functionIds", Arrays.asList(kept, added)))).getJSONObject("data");

        assertThat(before.getLong("id")).isEqualTo(roleId);
        assertThat(before.getString("name")).isEqualTo(name);
        assertThat(jdbc.queryForMap("SELECT name, `desc` FROM u_role WHERE id = ?", roleId)).containsEntry("name", name + "x")
                .containsEntry("desc", "buyers");
        assertThat(jdbc.queryForList("SELECT function_id FROM u_role_function WHERE role_id = ? AND is_deleted = 0", Long.class, roleId))
                .containsExactlyInAnyOrder(kept, added);
    }

    @Test
    void updateRoleAndFunctionRefusesTheNameOfAnotherRole() {
        loginNewEmployee();
        String taken = "role" + newId();
        role(taken);
        long roleId = role("role" + newId());

        // Renaming a role to the name of another live role of the company is refused, even with an
        // empty function list.
        refused(soa(FunctionRemoteService.class, "updateRoleAndFunction",
                body("id", roleId, "name", taken, "platformId", 1, "functionIds", Arrays.asList())), "010077");
    }
}
