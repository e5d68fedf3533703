/*
 * Tests the organization endpoints over HTTP posts, and checks their side effects by reading the
 * database through jdbc. Before each test, tree() builds a three-node tree: a root with two
 * children and a logged-in employee who is a member of the root. Tests post JSON bodies and read
 * the "data" array, using codes and entityIds to compare results. Node codes start from newId, so
 * the exact-match assertions only look at nodes this test created. A node's full path is "1", then
 * the codes of its ancestors, then its own code, joined by dashes; tests both pass this path in
 * and expect it back.
 */
package com.calvatro.user.web.employee;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OrgnizationActionTest extends EmployeeTestSupport {

    /**
     * Holds the root's code; the other fields hold row ids, and the children's codes are root +
     * "a" and root + "b".
     */
    private String root;
    private long rootId;
    private long childA;
    private long childB;
    private long userId;

    /** root with the children a and b; the user in root */
    @BeforeEach
    void tree() {
        // The code is built from newId so that the exact-match assertions below see only this
        // tree's nodes, not nodes left by other tests.
        root = "o" + newId();
        // The second argument is the parent path: "1" for the root, and "1-" plus the root code
        // for its children. The add test shows the same format extended one level, as
        // "1-root-roota-id".
        rootId = newOrgnization(root, "1");
        childA = newOrgnization(root + "a", "1-" + root);
        childB = newOrgnization(root + "b", "1-" + root);
        String username = "emp" + newId();
        userId = newEmployee(username);
        // The user is a member of the root only, so the whole tree is reachable from the user in
        // the list and search tests.
        joinOrgnization(userId, rootId);
        // Logging in last makes every post in the test run as this user.
        login(username);
    }

    /**
     * Keeps the response order, so containsExactly can check order where a test needs it.
     */
    private static List<String> codes(JSONArray list) {
        return list.stream().map(o -> ((JSONObject) o).getString("code")).collect(Collectors.toList());
    }

    /**
     * getLong yields null for an element without an entityId, and that null would then fail the
     * comparison.
     */
    private static List<Long> entityIds(JSONArray list) {
        return list.stream().map(o -> ((JSONObject) o).getLong("entityId")).collect(Collectors.toList());
    }

    @Test
    void listUserOrgnizationsGivesTheTopmostNodesOfTheUser() {
        // Adding the user to childA as well checks that a node under another node the user holds
        // is not listed again; only the root comes back.
        joinOrgnization(userId, childA);
        JSONArray list = ok(post("/orgnization/listUserOrgnizations", null)).getJSONArray("data");
        assertThat(codes(list)).containsExactly(root);
        assertThat(list.getJSONObject(0).getString("parentCode")).isEqualTo("0");
    }

    @Test
    void listByParentCodeGivesTheChildren() {
        JSONObject body = new JSONObject();
        body.put("parentCode", root);
        assertThat(codes(ok(post("/orgnization/listByParentCode", body)).getJSONArray("data"))).containsExactlyInAnyOrder(root + "a", root + "b");
    }

    @Test
    void listGivesTheUsersTreeWithoutTheDisabledBranches() {
        // Adds a grandchild a1 under childA, so the second listing can show that disabling a node
        // hides its descendants too.
        newOrgnization(root + "a1", "1-" + root + "-" + root + "a");
        assertThat(codes(ok(post("/orgnization/list", null)).getJSONArray("data")))
                .containsExactlyInAnyOrder(root, root + "a", root + "b", root + "a1");
        // Disabling childA removes both childA and a1 from the listing, while the root and b stay.
        jdbc.update("UPDATE u_orgnization SET is_available = 0 WHERE id = ?", childA);
        assertThat(codes(ok(post("/orgnization/list", null)).getJSONArray("data"))).containsExactlyInAnyOrder(root, root + "b");
    }

    @Test
    void searchFindsNodesByNameOrEmployeeWithinTheUsersTree() {
        JSONObject body = new JSONObject();
        // This is childA's name, so the result holds the match plus its ancestor root, which keeps
        // the path to the hit.
        body.put("name", "name " + root + "a");
        JSONArray tree = ok(post("/orgnization/search", body)).getJSONArray("data");
        assertThat(codes(tree)).containsExactlyInAnyOrder(root, root + "a");
        // finded is 1 on the node that matched.
        assertThat(find(tree, "code", root + "a").getIntValue("finded")).isEqualTo(1);

        String username = "emp" + newId();
        // A second employee placed in childB; searching by that username returns childB and its
        // ancestor root.
        joinOrgnization(newEmployee(username), childB);
        body = new JSONObject();
        body.put("username", username);
        tree = ok(post("/orgnization/search", body)).getJSONArray("data");
        assertThat(codes(tree)).containsExactlyInAnyOrder(root, root + "b");
        assertThat(find(tree, "code", root + "b").getIntValue("finded")).isEqualTo(1);
    }

    @Test
    void listChildrenCodeAndEmployeeFillsThePageWithNodesThenEmployees() {
        JSONObject body = new JSONObject();
        body.put("parentCode", root);
        body.put("startItem", 0);
        body.put("itemsPerPage", 10);
        // From item 0 with room for 10, the page holds the two child nodes of the root and the
        // user, a member of the root: 3 items.
        JSONArray all = ok(post("/orgnization/listChildrenCodeAndEmployee", body)).getJSONArray("data");
        assertThat(all).hasSize(3);
        // Node items carry their code in "id" and employee items carry the user id, so find looks
        // both up under the same key.
        assertThat(find(all, "id", root + "a").getString("type")).isEqualTo("node");
        assertThat(find(all, "id", userId).getString("type")).isEqualTo("employee");

        // Starting at item 2 skips the two nodes and leaves only the employee, which shows that
        // nodes come before employees in the order. This request goes to the search variant of the
        // endpoint.
        body.put("startItem", 2);
        body.put("itemsPerPage", 5);
        JSONArray rest = ok(post("/orgnization/searchChildrenCodeAndEmployee", body)).getJSONArray("data");
        assertThat(rest).hasSize(1);
        assertThat(rest.getJSONObject(0).getLongValue("id")).isEqualTo(userId);

        // An unknown parent gives an empty list, not a refusal.
        body.put("parentCode", "none" + newId());
        assertThat(ok(post("/orgnization/listChildrenCodeAndEmployee", body)).getJSONArray("data")).isEmpty();
    }

    @Test
    void addCreatesANodeUnderTheParent() {
        JSONObject body = new JSONObject();
        body.put("parentCode", root + "a");
        body.put("name", "new " + root);
        // The level is the one sent by the client, and it is stored as given.
        body.put("level", 3);
        body.put("isAvailable", 1);
        long id = ok(post("/orgnization/add", body)).getJSONObject("data").getLongValue("id");
        Map<String, Object> row = jdbc.queryForMap("SELECT code, full_code_path, level, is_leaf, is_available FROM u_orgnization WHERE id = ?", id);
        // The new node's code is its own id as a string, and its path is the parent's path plus
        // that code.
        assertThat(row.get("code")).isEqualTo(String.valueOf(id));
        assertThat(row.get("full_code_path")).isEqualTo("1-" + root + "-" + root + "a-" + id);
        assertThat(row.get("level")).isEqualTo(3);
        assertThat(row.get("is_leaf")).isEqualTo(1);
        assertThat(row.get("is_available")).isEqualTo(1);
    }

    @Test
    void addRefusesTooDeepATreeARepeatedNameAndAnUnknownParent() {
        JSONObject body = new JSONObject();
        body.put("parentCode", root);
        body.put("name", "name " + root + "a");
        // Level 10 is refused with the depth message. At level 2 the same body is still refused,
        // because childA under this parent already has this name. An unknown parent is refused
        // too.
        body.put("level", 10);
        assertThat(refused(post("/orgnization/add", body)).getString("message")).isEqualTo("组织结构大于10级,新增失败");
        body.put("level", 2);
        assertThat(refused(post("/orgnization/add", body)).getString("message")).isEqualTo("新增失败");
        body.put("name", "other " + root);
        body.put("parentCode", "none" + newId());
        assertThat(refused(post("/orgnization/add", body)).getString("message")).isEqualTo("新增失败");
        // None of the refused calls wrote a row.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_orgnization WHERE name = ?", Integer.class, "other " + root)).isZero();
    }

    @Test
    void deleteRemovesAnEmptyLeafOnly() {
        JSONObject body = new JSONObject();
        body.put("id", childA);
        // childA has no children and no members, so the delete succeeds as a soft delete that sets
        // is_deleted to 1.
        ok(post("/orgnization/delete", body));
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM u_orgnization WHERE id = ?", Integer.class, childA)).isEqualTo(1);

        // The delete is refused for the root, which has children and a member, for childB once it
        // has an employee, and for a body with no id. Neither row is flagged afterwards.
        body.put("id", rootId);
        assertThat(refused(post("/orgnization/delete", body)).getString("message")).isEqualTo("删除失败");
        joinOrgnization(newEmployee("emp" + newId()), childB);
        body.put("id", childB);
        refused(post("/orgnization/delete", body));
        refused(post("/orgnization/delete", new JSONObject()));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_orgnization WHERE id IN (?, ?) AND is_deleted = 0", Integer.class, rootId, childB)).isEqualTo(2);
    }

    @Test
    void updateRenamesTheNode() {
        JSONObject body = new JSONObject();
        body.put("id", childA);
        body.put("name", "renamed " + root);
        ok(post("/orgnization/update", body));
        assertThat(jdbc.queryForObject("SELECT name FROM u_orgnization WHERE id = ?", String.class, childA)).isEqualTo("renamed " + root);
        // Without an id the update is refused.
        body.remove("id");
        refused(post("/orgnization/update", body));
    }

    @Test
    void batchAddDepartmentUserPutsEmployeesWithoutANodeIntoTheNode() {
        // A new employee belongs to no node yet, so adding him to childA succeeds.
        long employee = newEmployee("emp" + newId());
        JSONObject body = new JSONObject();
        body.put("orgnizationId", childA);
        body.put("userIds", Arrays.asList(employee));
        ok(post("/orgnization/batchAddDepartmentUser", body));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_orgnization_user WHERE orgnization_id = ? AND user_id = ? AND is_deleted = 0",
                Integer.class, childA, employee)).isEqualTo(1);

        // The same employee now has a node, so adding him to childB is refused with a message. An
        // empty user list is refused as well.
        body.put("orgnizationId", childB);
        assertThat(refused(post("/orgnization/batchAddDepartmentUser", body)).getString("message")).isNotBlank();
        body.put("userIds", Arrays.asList());
        refused(post("/orgnization/batchAddDepartmentUser", body));
        // The count includes deleted rows, so it proves the refused calls wrote nothing.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_orgnization_user WHERE user_id = ?", Integer.class, employee)).isEqualTo(1);
    }

    @Test
    void batchDeleteDepartmentUserTakesEmployeesOutOfTheNode() {
        long employee = newEmployee("emp" + newId());
        // The employee is in two nodes; removing him from childA must leave his childB membership
        // untouched.
        joinOrgnization(employee, childA);
        joinOrgnization(employee, childB);
        JSONObject body = new JSONObject();
        body.put("orgnizationId", childA);
        body.put("userIds", Arrays.asList(employee));
        ok(post("/orgnization/batchDeleteDepartmentUser", body));
        assertThat(jdbc.queryForList("SELECT orgnization_id FROM u_orgnization_user WHERE user_id = ? AND is_deleted = 0", Long.class, employee))
                .containsExactly(childB);
    }

    @Test
    void listEntityByIdGivesTheMerchantsOfTheUserWithTheirChannel() {
        long m1 = newId();
        long m2 = newId();
        // Two merchant rows in org_info for the test company; org_name becomes the entityName in
        // the response.
        for (long m : new long[] {m1, m2}) {
            jdbc.update("INSERT INTO org_info (id, company_id, is_deleted, org_code, org_name, org_type, create_time) VALUES (?, ?, 0, ?, ?, '1', NOW())",
                    m, COMPANY_ID, "m" + m, "merchant " + m);
        }
        long employee = newEmployee("emp" + newId());
        // Each object in the grant maps a key to a merchant id. The response reports the key as
        // channelId, -1 for m1 and 55 for m2.
        giveAuth(employee, 1, "[{\"-1\":" + m1 + "},{\"55\":" + m2 + "}]");
        JSONObject body = new JSONObject();
        body.put("userId", employee);
        body.put("entityType", 1);
        JSONArray list = ok(post("/orgnization/listEntityById", body)).getJSONArray("data");
        assertThat(entityIds(list)).containsExactlyInAnyOrder(m1, m2);
        assertThat(find(list, "entityId", m1).getLongValue("channelId")).isEqualTo(-1L);
        assertThat(find(list, "entityId", m2).getLongValue("channelId")).isEqualTo(55L);
        assertThat(find(list, "entityId", m2).getString("entityName")).isEqualTo("merchant " + m2);

        // An employee with no grant gets an empty list.
        body.put("userId", newEmployee("emp" + newId()));
        assertThat(ok(post("/orgnization/listEntityById", body)).getJSONArray("data")).isEmpty();
    }

    @Test
    void listStoreByIdGivesTheStoresOfTheUser() {
        long s1 = newStore("store", newId(), "110001");
        long s2 = newStore("store", newId(), "110001");
        long employee = newEmployee("emp" + newId());
        // Store grants of type 2 are a plain array of ids; only s2 is granted.
        giveAuth(employee, 2, "[" + s2 + "]");
        JSONObject body = new JSONObject();
        body.put("userId", employee);
        body.put("entityType", 2);
        assertThat(entityIds(ok(post("/orgnization/listStoreById", body)).getJSONArray("data"))).containsExactly(s2);

        // Without a userId the result is not limited to one user's grant, and both stores appear.
        // contains is used because other stores may also exist.
        body.remove("userId");
        assertThat(entityIds(ok(post("/orgnization/listStoreById", body)).getJSONArray("data"))).contains(s1, s2);
    }

    @Test
    void listAuthOrgGivesTheEntitiesOfTheUsersPermission() {
        long employee = newEmployee("emp" + newId());
        giveAuth(employee, 7, "[71,72]");
        JSONObject body = new JSONObject();
        body.put("userId", employee);
        body.put("entityType", 7);
        // The ids come back in the order of the grant.
        assertThat(entityIds(ok(post("/orgnization/listAuthOrg", body)).getJSONArray("data"))).containsExactly(71L, 72L);
        // An empty body gives empty data rather than a refusal.
        assertThat(ok(post("/orgnization/listAuthOrg", new JSONObject())).getJSONArray("data")).isEmpty();
    }
}
