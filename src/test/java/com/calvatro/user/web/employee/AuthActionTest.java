/*
 * Exercises the permission endpoints under /user and /department. Each test logs in as the admin,
 * builds employees, stores, channels, roles and department nodes with the support helpers, and
 * posts JSON. It then reads u_user_auth, u_user_role and employee_cookie over JDBC to check what
 * was stored. A permission is one row per user and entity type, and that row holds a JSON array as
 * text. Assertions compare that exact text, element order included.
 */
package com.calvatro.user.web.employee;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AuthActionTest extends EmployeeTestSupport {

    /**
     * Id of the admin logged in before each test; used where an endpoint is expected to fall back
     * to the current user.
     */
    private long adminId;

    @BeforeEach
    void login() {
        adminId = loginAdmin();
    }

    /**
     * Reads the live row only; queryForObject throws when zero or several live rows match, so a
     * duplicate or missing row fails the test here.
     */
    private String auth(long userId, int entityType) {
        return jdbc.queryForObject("SELECT auth_str FROM u_user_auth WHERE user_id = ? AND entity_type = ? AND is_deleted = 0", String.class, userId, entityType);
    }

    @Test
    void batchUpdateUserAuthWritesThenChangesThePermission() {
        long employee = newEmployee("emp" + newId());
        JSONObject body = new JSONObject();
        body.put("userId", employee);
        body.put("entityType", 2);
        body.put("companyId", COMPANY_ID);
        // The first call carries only newList, so the row is created holding [11,12].
        body.put("newList", Arrays.asList(11L, 12L));
        ok(post("/user/batchUpdateUserAuth", body));
        assertThat(auth(employee, 2)).isEqualTo("[11,12]");

        // One request both adds 13 and removes 11: [11,12] minus 11 plus 13 gives the expected
        // [12,13].
        body.put("newList", Arrays.asList(13L));
        body.put("delList", Arrays.asList(11L));
        ok(post("/user/batchUpdateUserAuth", body));
        assertThat(auth(employee, 2)).isEqualTo("[12,13]");
        // No is_deleted filter here, so a count of 1 shows the second call changed the existing
        // row instead of retiring it and inserting another.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_user_auth WHERE user_id = ? AND entity_type = 2", Integer.class, employee)).isEqualTo(1);
    }

    @Test
    void updateUserMerchantAuthRebuildsTheMerchantsFromTheStores() {
        long employee = newEmployee("emp" + newId());
        String channelCode = "c" + newId();
        long channelId = newChannel(channelCode);
        long merchant = newId();
        long store = newStore("store", merchant, channelCode);
        giveAuth(employee, 2, "[" + store + "]");
        // Type 2 holds the store list; type 1 holds one-key objects: "-1" maps to 7, and the
        // channel's entry maps to 8, a value that does not match the store's merchant.
        giveAuth(employee, 1, "[{\"-1\":7},{\"" + channelId + "\":8}]");

        JSONObject body = new JSONObject();
        body.put("userId", employee);
        // Only userId is sent, so the merchant list has to be rebuilt from the stored type-2 store
        // list.
        ok(post("/user/updateUserMerchantAuth", body));
        JSONArray merchants = JSON.parseArray(auth(employee, 1));
        assertThat(merchants).hasSize(2);
        // The "-1" entry is expected unchanged at index 0, and the channel entry is expected to
        // now hold the store's merchant id instead of 8.
        assertThat(merchants.getJSONObject(0).getLongValue("-1")).isEqualTo(7L);
        assertThat(merchants.getJSONObject(1).getLongValue(String.valueOf(channelId))).isEqualTo(merchant);
    }

    @Test
    void updateUserMerchantAuthWithoutUserWritesTheMerchantsOfTheCurrentUser() {
        String channelCode = "c" + newId();
        long channelId = newChannel(channelCode);
        long merchant = newId();
        giveAuth(adminId, 2, "[" + newStore("store", merchant, channelCode) + "]");
        // Empty body: with no userId, the rebuilt type-1 row is expected on the admin's own id.
        ok(post("/user/updateUserMerchantAuth", new JSONObject()));
        assertThat(JSON.parseArray(auth(adminId, 1)).getJSONObject(0).getLongValue(String.valueOf(channelId))).isEqualTo(merchant);
    }

    @Test
    void listStoreByIdGivesTheStoreNodesBelowTheNodeThatTheUserMaySee() {
        String root = "d" + newId();
        // Root sits at path "1"; two store nodes (type 2) and one merchant node (type 1) hang
        // directly under path "1-" + root.
        long rootId = newDepartment(root, "1", 0, -1);
        long store1 = newId();
        long store2 = newId();
        newDepartment(root + "s1", "1-" + root, 2, store1);
        newDepartment(root + "s2", "1-" + root, 2, store2);
        newDepartment(root + "m", "1-" + root, 1, newId());

        JSONObject body = new JSONObject();
        body.put("id", rootId);
        // Without userId, every store node below root is returned and the merchant node is left
        // out.
        List<Long> all = ok(post("/department/listStoreById", body)).getJSONArray("data").stream()
                .map(o -> ((JSONObject) o).getLong("entityId")).collect(Collectors.toList());
        assertThat(all).containsExactlyInAnyOrder(store1, store2);

        long employee = newEmployee("emp" + newId());
        body.put("userId", employee);
        body.put("entityType", 2);
        // With userId and entityType 2, results are filtered by that user's type-2 permission; the
        // employee has none yet, so the list is empty.
        assertThat(ok(post("/department/listStoreById", body)).getJSONArray("data")).isEmpty();
        // Granting only store2 lets exactly that node through.
        giveAuth(employee, 2, "[" + store2 + "]");
        JSONArray allowed = ok(post("/department/listStoreById", body)).getJSONArray("data");
        assertThat(allowed).hasSize(1);
        assertThat(allowed.getJSONObject(0).getLongValue("entityId")).isEqualTo(store2);
    }

    @Test
    void listAuthOrgGivesTheEntitiesOfTheUsersPermission() {
        long employee = newEmployee("emp" + newId());
        giveAuth(employee, 3, "[31,32]");
        JSONObject body = new JSONObject();
        body.put("userId", employee);
        body.put("entityType", 3);
        List<Long> ids = ok(post("/department/listAuthOrg", body)).getJSONArray("data").stream()
                .map(o -> ((JSONObject) o).getLong("entityId")).collect(Collectors.toList());
        // containsExactly: entities come back in the order the ids appear in the permission array.
        assertThat(ids).containsExactly(31L, 32L);
        body.put("entityType", 2);
        assertThat(ok(post("/department/listAuthOrg", body)).getJSONArray("data")).isEmpty();
        // A type the user has no row for, and an empty body, both give an empty list instead of a
        // refusal.
        assertThat(ok(post("/department/listAuthOrg", new JSONObject())).getJSONArray("data")).isEmpty();
    }

    @Test
    void empowerGivesUsersRolesAndPermissionsAndLogsThemOut() {
        String username = "emp" + newId();
        long employee = newEmployee(username);
        long held = newRole("role" + newId(), PLATFORM);
        giveRole(employee, held);
        giveAuth(employee, 2, "[21]");
        // Logs in as the employee to obtain a cookie value, then switches back to the admin, who
        // makes the empower call.
        String employeeUt = login(username);
        loginAdmin();

        long added = newRole("role" + newId(), PLATFORM);
        JSONObject body = new JSONObject();
        body.put("authUsers", Arrays.asList(employee));
        // held is already assigned, so the expected roles are held once plus added.
        body.put("roleList", Arrays.asList(held, added));
        body.put("storeList", Arrays.asList(22L));
        body.put("channelList", Arrays.asList(71L));
        body.put("merchantList", Arrays.asList(5L));
        ok(post("/department/empower", body));

        assertThat(jdbc.queryForList("SELECT role_id FROM u_user_role WHERE user_id = ? AND is_deleted = 0", Long.class, employee))
                .containsExactlyInAnyOrder(held, added);
        // storeList merges into the existing [21]; channelList creates a type-7 row; merchantList
        // lands under the "-1" key of type 1.
        assertThat(auth(employee, 2)).isEqualTo("[21,22]");
        assertThat(auth(employee, 7)).isEqualTo("[71]");
        assertThat(auth(employee, 1)).isEqualTo("[{\"-1\":5}]");
        // The employee's earlier login cookie is expected to be marked deleted.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM employee_cookie WHERE cookie_value = ?", Integer.class, employeeUt)).isEqualTo(1);
    }

    @Test
    void empowerWithoutUsersChangesNothing() {
        long role = newRole("role" + newId(), PLATFORM);
        JSONObject body = new JSONObject();
        body.put("roleList", Arrays.asList(role));
        ok(post("/department/empower", body));
        // Without authUsers the role goes to nobody; the count has no is_deleted filter, so no row
        // may exist at all.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_user_role WHERE role_id = ?", Integer.class, role)).isZero();
    }
}
