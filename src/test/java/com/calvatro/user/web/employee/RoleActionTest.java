/*
 * Tests the role endpoints while logged in as an admin, whose id is kept in userId. saveRole posts
 * a role on PLATFORM with a name, description and function ids, and returns the new id from
 * "data". functionsOf reads the role's non-deleted function links sorted by id. Tests read stored
 * rows directly and check that refused calls leave them unchanged. The roles visible through
 * queryAllRoleDataPage depend on merchant grants and on the employee's administration_level, which
 * tests change directly in the employee table.
 */
package com.calvatro.user.web.employee;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RoleActionTest extends EmployeeTestSupport {

    private long userId;

    @BeforeEach
    void login() {
        userId = loginAdmin();
    }

    /**
     * With no function ids the list is empty, and the role is still saved; several tests rely on
     * this.
     */
    private long saveRole(String name, Long... functionIds) {
        JSONObject body = new JSONObject();
        body.put("name", name);
        body.put("desc", "desc of " + name);
        body.put("platformId", PLATFORM);
        body.put("functionIds", Arrays.asList(functionIds));
        return ok(post("/role/saveRole", body)).getLongValue("data");
    }

    private List<Long> functionsOf(long roleId) {
        // The sort makes containsExactly stable when a role holds more than one function.
        return jdbc.queryForList("SELECT function_id FROM u_role_function WHERE role_id = ? AND is_deleted = 0 ORDER BY function_id", Long.class, roleId);
    }

    @Test
    void saveRoleWritesTheRoleAndItsFunctions() {
        long f1 = newFunction("f" + newId(), 1, PLATFORM, "0");
        long f2 = newFunction("f" + newId(), 2, PLATFORM, "0");
        String name = "role" + newId();
        long id = saveRole(name, f1, f2);

        // desc is quoted because it is an SQL keyword.
        Map<String, Object> row = jdbc.queryForMap("SELECT name, `desc`, type, platform_id, company_id, create_userid, shared_list FROM u_role WHERE id = ?", id);
        assertThat(row.get("name")).isEqualTo(name);
        assertThat(row.get("desc")).isEqualTo("desc of " + name);
        // A saved role gets type 1, the logged-in admin as creator, and "[]" as its shared list
        // when none is sent.
        assertThat(((Number) row.get("type")).intValue()).isEqualTo(1);
        assertThat(((Number) row.get("platform_id")).intValue()).isEqualTo(PLATFORM);
        assertThat(((Number) row.get("company_id")).longValue()).isEqualTo(COMPANY_ID);
        assertThat(((Number) row.get("create_userid")).longValue()).isEqualTo(userId);
        assertThat(row.get("shared_list")).isEqualTo("[]");
        assertThat(functionsOf(id)).containsExactlyInAnyOrder(f1, f2);
    }

    @Test
    void saveRoleRefusesANameTakenOnThePlatform() {
        String name = "role" + newId();
        saveRole(name);
        // A second role with the same name on the same platform is refused, and only one
        // non-deleted row has that name.
        JSONObject body = new JSONObject();
        body.put("name", name);
        body.put("platformId", PLATFORM);
        refused(post("/role/saveRole", body));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_role WHERE name = ? AND is_deleted = 0", Integer.class, name)).isEqualTo(1);
    }

    @Test
    void getRoleByIdReturnsTheRoleWithTheEmployeesItIsSharedWith() {
        long shared = newEmployee("emp" + newId());
        JSONObject body = new JSONObject();
        String name = "role" + newId();
        body.put("name", name);
        body.put("platformId", PLATFORM);
        // The shared ids are stored as the string "[id]", and getRoleById expands them into empArr
        // with each employee's userId.
        body.put("sharedIdList", Arrays.asList(shared));
        long id = ok(post("/role/saveRole", body)).getLongValue("data");

        JSONObject query = new JSONObject();
        query.put("id", id);
        JSONObject role = ok(post("/role/getRoleById", query)).getJSONObject("data");
        assertThat(role.getString("name")).isEqualTo(name);
        assertThat(role.getString("sharedList")).isEqualTo("[" + shared + "]");
        assertThat(role.getJSONArray("empArr")).hasSize(1);
        assertThat(role.getJSONArray("empArr").getJSONObject(0).getLongValue("userId")).isEqualTo(shared);

        // An unknown id gives null data rather than a refusal.
        query.put("id", newId());
        assertThat(ok(post("/role/getRoleById", query)).get("data")).isNull();
    }

    @Test
    void updateRoleAndFunctionRenamesAndReplacesTheFunctions() {
        long f1 = newFunction("f" + newId(), 1, PLATFORM, "0");
        long f2 = newFunction("f" + newId(), 1, PLATFORM, "0");
        long id = saveRole("role" + newId(), f1);

        JSONObject body = new JSONObject();
        body.put("id", id);
        String name = "renamed" + newId();
        body.put("name", name);
        body.put("desc", "new desc");
        body.put("platformId", PLATFORM);
        // functionIds replaces the role's functions: f1 is gone and only f2 is left.
        body.put("functionIds", Arrays.asList(f2));
        ok(post("/role/updateRoleAndFunction", body));

        Map<String, Object> row = jdbc.queryForMap("SELECT name, `desc` FROM u_role WHERE id = ?", id);
        assertThat(row.get("name")).isEqualTo(name);
        assertThat(row.get("desc")).isEqualTo("new desc");
        assertThat(functionsOf(id)).containsExactly(f2);

        String other = "role" + newId();
        saveRole(other);
        // The body still carries the id, so this is a rename to another role's name. It is refused
        // and the stored name stays.
        body.put("name", other);
        refused(post("/role/updateRoleAndFunction", body));
        assertThat(jdbc.queryForObject("SELECT name FROM u_role WHERE id = ?", String.class, id)).isEqualTo(name);
    }

    @Test
    void deleteRoleRemovesARoleNoEmployeeHolds() {
        long f1 = newFunction("f" + newId(), 1, PLATFORM, "0");
        long free = saveRole("role" + newId(), f1);
        long held = saveRole("role" + newId());
        giveRole(newEmployee("emp" + newId()), held);

        JSONObject body = new JSONObject();
        body.put("id", free);
        // Deleting a role nobody holds soft-deletes it and leaves it with no live function links.
        // The held role is refused.
        ok(post("/role/deleteRole", body));
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM u_role WHERE id = ?", Integer.class, free)).isEqualTo(1);
        assertThat(functionsOf(free)).isEmpty();

        body.put("id", held);
        refused(post("/role/deleteRole", body));
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM u_role WHERE id = ?", Integer.class, held)).isEqualTo(0);
    }

    @Test
    void copyRoleCopiesTheRoleAndItsFunctions() {
        long f1 = newFunction("f" + newId(), 1, PLATFORM, "0");
        String name = "role" + newId();
        long id = saveRole(name, f1);

        JSONObject body = new JSONObject();
        body.put("id", id);
        assertThat(ok(post("/role/copyRole", body)).getBoolean("data")).isTrue();

        // The copy's name is the original name, a dash and a suffix. queryForObject requires
        // exactly one such row.
        Long copy = jdbc.queryForObject("SELECT id FROM u_role WHERE name LIKE ? AND id <> ? AND is_deleted = 0", Long.class, name + "-%", id);
        assertThat(jdbc.queryForObject("SELECT name FROM u_role WHERE id = ?", String.class, copy)).startsWith(name + "-").isNotEqualTo(name);
        assertThat(functionsOf(copy)).containsExactly(f1);

        // Copying an unknown id is refused.
        body.put("id", newId());
        refused(post("/role/copyRole", body));
    }

    @Test
    void queryRolePageByFunctionFindsTheRolesHoldingTheFunctions() {
        long f1 = newFunction("f" + newId(), 1, PLATFORM, "0");
        long holder = saveRole("role" + newId(), f1);
        // A role without f1 is not counted, so total is 1. An empty body is refused.
        saveRole("role" + newId());

        JSONObject body = new JSONObject();
        body.put("functionIds", Arrays.asList(f1));
        body.put("currentPage", 1);
        body.put("itemsPerPage", 10);
        JSONObject page = ok(post("/role/queryRolePageByFunction", body)).getJSONObject("data");
        assertThat(page.getIntValue("total")).isEqualTo(1);
        assertThat(page.getJSONArray("listObj").getJSONObject(0).getLongValue("id")).isEqualTo(holder);

        refused(post("/role/queryRolePageByFunction", new JSONObject()));
    }

    @Test
    void batchUpdateRoleAddsAndTakesFunctionsOfTheRoles() {
        long f1 = newFunction("f" + newId(), 1, PLATFORM, "0");
        long f2 = newFunction("f" + newId(), 1, PLATFORM, "0");
        long r1 = saveRole("role" + newId(), f1);
        long r2 = saveRole("role" + newId());

        JSONObject body = new JSONObject();
        body.put("roleIds", Arrays.asList(r1, r2));
        body.put("functionIds", Arrays.asList(f2));
        // functionIds are added to every listed role and deleteFunctionIds are removed. r1 goes
        // from f1 to f2, and r2 gains f2.
        body.put("deleteFunctionIds", Arrays.asList(f1));
        ok(post("/role/batchUpdateRole", body));
        assertThat(functionsOf(r1)).containsExactly(f2);
        assertThat(functionsOf(r2)).containsExactly(f2);

        JSONObject noRoles = new JSONObject();
        noRoles.put("functionIds", Arrays.asList(f1));
        // A missing role list and a missing function list each give their own exact message, and
        // r1 keeps f2.
        assertThat(refused(post("/role/batchUpdateRole", noRoles)).getString("message")).isEqualTo("需选择至少一个角色进行操作。");
        JSONObject noFunctions = new JSONObject();
        noFunctions.put("roleIds", Arrays.asList(r1));
        assertThat(refused(post("/role/batchUpdateRole", noFunctions)).getString("message")).isEqualTo("需选择至少一个功能模块进行操作。");
        assertThat(functionsOf(r1)).containsExactly(f2);
    }

    @Test
    void queryAllRoleDataPageListsRolesForAnAdministratorWithMerchants() {
        String name = "role" + newId();
        long id = saveRole(name);
        JSONObject body = new JSONObject();
        body.put("name", name);
        body.put("currentPage", 1);
        body.put("itemsPerPage", 10);

        // Without a merchant grant the admin sees no roles. After a type 1 grant the saved role
        // appears.
        JSONObject noMerchant = ok(post("/role/queryAllRoleDataPage", body)).getJSONObject("data");
        assertThat(noMerchant.getIntValue("total")).isZero();

        giveAuth(userId, 1, "[" + newId() + "]");
        JSONObject page = ok(post("/role/queryAllRoleDataPage", body)).getJSONObject("data");
        assertThat(page.getIntValue("total")).isEqualTo(1);
        assertThat(page.getJSONArray("listObj").getJSONObject(0).getLongValue("id")).isEqualTo(id);
    }

    @Test
    void queryAllRoleDataPageGivesAStoreAdministratorOnlyTheRolesHeCreated() {
        String name = "role" + newId();
        saveRole(name);
        // A second role whose name extends the first and whose creator is another id. The name
        // filter matches both.
        jdbc.update("INSERT INTO u_role (id, company_id, is_deleted, name, platform_id, type, create_userid, create_time) VALUES (?, ?, 0, ?, ?, 1, ?, NOW())",
                newId(), COMPANY_ID, name + "x", PLATFORM, newId());
        giveAuth(userId, 1, "[" + newId() + "]");
        JSONObject body = new JSONObject();
        body.put("name", name);
        assertThat(ok(post("/role/queryAllRoleDataPage", body)).getJSONObject("data").getIntValue("total")).isEqualTo(2);

        // At level 2 only the role the user created is counted, and at level 0 none are.
        jdbc.update("UPDATE employee SET administration_level = 2 WHERE id = ?", userId);
        assertThat(ok(post("/role/queryAllRoleDataPage", body)).getJSONObject("data").getIntValue("total")).isEqualTo(1);

        jdbc.update("UPDATE employee SET administration_level = 0 WHERE id = ?", userId);
        assertThat(ok(post("/role/queryAllRoleDataPage", body)).getJSONObject("data").getIntValue("total")).isZero();
    }

    @Test
    void queryUsersOfRoleListsTheEmployeesHoldingTheRoles() {
        long roleId = saveRole("role" + newId());
        long e1 = newEmployee("emp" + newId());
        long e2 = newEmployee("emp" + newId());
        giveRole(e1, roleId);
        giveRole(e2, roleId);

        JSONObject body = new JSONObject();
        body.put("roleIdList", Arrays.asList(roleId));
        body.put("currentPage", 1);
        body.put("itemsPerPage", 10);
        // This endpoint sits under /api. Each listed row pairs a holder's userId with the roleId.
        JSONObject page = ok(post("/api/role/queryUsersOfRole", body)).getJSONObject("data");
        assertThat(page.getIntValue("total")).isEqualTo(2);
        JSONArray list = page.getJSONArray("listObj");
        assertThat(find(list, "userId", e1).getLongValue("roleId")).isEqualTo(roleId);
        assertThat(find(list, "userId", e2)).isNotNull();
    }
}
