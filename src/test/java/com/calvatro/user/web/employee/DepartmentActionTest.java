/*
 * Tests the department tree endpoints against a small branch that each test builds fresh under the
 * top node "1". Node codes all start with a new root code. Paths join codes with "-", so a node's
 * full path is its parent's path plus "-" and its own code. Listing, search, paging, add, delete,
 * rename, membership and move calls go through ok or refused. Stored rows in u_department,
 * u_department_user, employee and u_user_role are then read over JDBC. The logged-in user belongs
 * to root only, so answers are limited to root's branch.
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

class DepartmentActionTest extends EmployeeTestSupport {

    /**
     * Code of the branch root; every other node code here is root plus a suffix.
     */
    private String root;
    private long rootId;
    private long merchantNode;
    private long storeNode;
    private long plainNode;
    /**
     * Merchant entity of merchantNode; roles tied to it are dropped in
     * batchDeleteDepartmentUserTakesTheEmployeeOutAndTheMerchantsRolesWithIt.
     */
    private long merchantId;
    /**
     * Store entity of storeNode, registered on channel "110001", which listForGuide is queried
     * with.
     */
    private long storeId;
    /**
     * The logged-in employee, member of rootId.
     */
    private long userId;

    /** below the top node "1": root, with a merchant node (holding a store node) and a plain node; the user in root */
    @BeforeEach
    void tree() {
        root = "d" + newId();
        merchantId = newId();
        storeId = newStore("store " + root, merchantId, "110001");
        rootId = newDepartment(root, "1", 0, -1);
        merchantNode = newDepartment(root + "m", "1-" + root, 1, merchantId);
        // The store node's parent path ends in the merchant node's code, so it sits two levels
        // below root.
        storeNode = newDepartment(root + "s", "1-" + root + "-" + root + "m", 2, storeId);
        plainNode = newDepartment(root + "a", "1-" + root, 0, -1);
        String username = "emp" + newId();
        userId = newEmployee(username);
        // The user joins root only; endpoints that scope by the user's tree see this whole branch.
        joinDepartment(userId, rootId);
        login(username);
    }

    private static List<String> codes(JSONArray list) {
        return list.stream().map(o -> ((JSONObject) o).getString("code")).collect(Collectors.toList());
    }

    /**
     * department_ids is reset to an empty JSON array first, so the employee belongs to exactly the
     * nodes passed, none if none.
     */
    private long employeeIn(String username, long... departmentIds) {
        long id = newEmployee(username);
        jdbc.update("UPDATE employee SET department_ids = '[]' WHERE id = ?", id);
        for (long departmentId : departmentIds) {
            joinDepartment(id, departmentId);
        }
        return id;
    }

    @Test
    void getByEntityIdFindsTheNodeOfTheEntity() {
        JSONObject body = new JSONObject();
        body.put("entityId", storeId);
        assertThat(ok(post("/department/getByEntityId", body)).getJSONObject("data").getLongValue("id")).isEqualTo(storeNode);
        body.put("entityId", newId());
        // An unknown entity still gives a successful answer, with null data.
        assertThat(ok(post("/department/getByEntityId", body)).get("data")).isNull();
    }

    @Test
    void listEmployeeIsDirectorAnswersNothing() {
        // The whole response body is expected to be null.
        assertThat(post("/department/listEmployeeIsDirector", new JSONObject())).isNull();
    }

    @Test
    void listGivesTheUsersTreeWithoutTheDisabledBranches() {
        newDepartment(root + "a1", "1-" + root + "-" + root + "a", 0, -1);
        // The node added under the plain node shows up too, giving five codes.
        assertThat(codes(ok(post("/department/list", null)).getJSONArray("data")))
                .containsExactlyInAnyOrder(root, root + "m", root + "s", root + "a", root + "a1");

        // Disabling plainNode drops it and its child a1, so the whole branch under it disappears.
        jdbc.update("UPDATE u_department SET is_available = 0 WHERE id = ?", plainNode);
        assertThat(codes(ok(post("/department/list", null)).getJSONArray("data")))
                .containsExactlyInAnyOrder(root, root + "m", root + "s");
    }

    @Test
    void listUserDepartmentGivesTheTopmostNodesOfTheUser() {
        joinDepartment(userId, plainNode);
        JSONArray list = ok(post("/department/listUserDepartment", null)).getJSONArray("data");
        // The user is in root and in plainNode below it; only root, the topmost, is returned.
        assertThat(codes(list)).containsExactly(root);
        // The answer reports parentCode "0" for that topmost node.
        assertThat(list.getJSONObject(0).getString("parentCode")).isEqualTo("0");
    }

    @Test
    void listByParentCodeGivesTheChildren() {
        JSONObject body = new JSONObject();
        body.put("parentCode", root);
        // Direct children only: storeNode, a grandchild, is not listed.
        assertThat(codes(ok(post("/department/listByParentCode", body)).getJSONArray("data"))).containsExactlyInAnyOrder(root + "m", root + "a");
        body.put("currentPage", 1);
        body.put("itemsPerPage", 1);
        // With one item per page only one of the two children comes back.
        assertThat(ok(post("/department/listByParentCode", body)).getJSONArray("data")).hasSize(1);
    }

    @Test
    void listChildrenCodeAndEmployeeFillsThePageWithNodesThenEmployees() {
        JSONObject body = new JSONObject();
        body.put("parentCode", root);
        body.put("startItem", 0);
        body.put("itemsPerPage", 10);
        JSONArray all = ok(post("/department/listChildrenCodeAndEmployee", body)).getJSONArray("data");
        // Three entries: the two child nodes, then the one employee in root.
        assertThat(all).hasSize(3);
        assertThat(find(all, "id", root + "m").getString("type")).isEqualTo("node");
        assertThat(find(all, "id", root + "a").getString("pId")).isEqualTo(root);
        // Nodes are looked up by code and employees by numeric id in the same id field.
        assertThat(find(all, "id", userId).getString("type")).isEqualTo("employee");

        body.put("startItem", 2);
        body.put("itemsPerPage", 1);
        JSONArray page = ok(post("/department/listChildrenCodeAndEmployee", body)).getJSONArray("data");
        assertThat(page).hasSize(1);
        // Nodes fill the page first, so index 2 (after two nodes) is the employee.
        assertThat(page.getJSONObject(0).getLongValue("id")).isEqualTo(userId);

        body.put("parentCode", root + "none");
        assertThat(ok(post("/department/listChildrenCodeAndEmployee", body)).getJSONArray("data")).isEmpty();
    }

    @Test
    void searchChildrenCodeAndEmployeeFindsNodesAndEmployeesByNamePrefix() {
        long employee = employeeIn("name " + root + "x", plainNode);
        JSONObject body = new JSONObject();
        body.put("name", "name " + root);
        JSONArray list = ok(post("/department/searchChildrenCodeAndEmployee", body)).getJSONArray("data");
        // Four node entries are expected, as many as tree builds for the branch, alongside the
        // matching employee.
        assertThat(list.stream().filter(o -> "node".equals(((JSONObject) o).getString("type"))).count()).isEqualTo(4);
        JSONObject found = find(list, "id", employee);
        assertThat(found.getString("type")).isEqualTo("employee");
        // A found employee carries its nodes under ext.departmentList; employeeIn put this one
        // only in plainNode.
        assertThat(found.getJSONObject("ext").getJSONArray("departmentList").getJSONObject(0).getLongValue("id")).isEqualTo(plainNode);
    }

    @Test
    void searchFindsNodesByNameOrEmployeeWithinTheUsersTree() {
        JSONObject body = new JSONObject();
        body.put("name", "name " + root + "a");
        JSONArray tree = ok(post("/department/search", body)).getJSONArray("data");
        // The match comes back with its ancestors: root is included to connect it to the tree.
        assertThat(codes(tree)).containsExactlyInAnyOrder(root, root + "a");
        assertThat(find(tree, "code", root + "a").getIntValue("finded")).isEqualTo(1);
        // finded is 1 on the node that matched and 0 on ancestors kept only for the path.
        assertThat(find(tree, "code", root).getIntValue("finded")).isEqualTo(0);

        String username = "emp" + newId();
        employeeIn(username, storeNode);
        body = new JSONObject();
        body.put("username", username);
        tree = ok(post("/department/search", body)).getJSONArray("data");
        // Searching by username returns the path down to that employee's node: root, merchant
        // node, store node.
        assertThat(codes(tree)).containsExactlyInAnyOrder(root, root + "m", root + "s");
        assertThat(find(tree, "code", root + "s").getIntValue("finded")).isEqualTo(1);

        body.put("username", "nobody" + newId());
        // An unknown username gives an empty tree, not a refusal.
        assertThat(ok(post("/department/search", body)).getJSONArray("data")).isEmpty();
    }

    @Test
    void addCreatesAPlainNodeUnderTheParent() {
        JSONObject body = new JSONObject();
        body.put("parentCode", root + "a");
        body.put("name", "new node");
        JSONObject node = ok(post("/department/add", body)).getJSONObject("data");
        long id = node.getLongValue("id");
        Map<String, Object> row = jdbc.queryForMap("SELECT code, full_code_path, level, sort, is_leaf, entity_id, entity_type, name FROM u_department WHERE id = ?", id);
        // The new node's code is its own id, and its path is the parent's path plus "-" and that
        // id.
        assertThat(row.get("code")).isEqualTo(String.valueOf(id));
        assertThat(row.get("full_code_path")).isEqualTo("1-" + root + "-" + root + "a-" + id);
        // Level 3 matches the three segments after the top "1" in the path: root, plain node, new
        // node.
        assertThat(row.get("level")).isEqualTo(3);
        assertThat(row.get("sort")).isEqualTo(1);
        assertThat(row.get("is_leaf")).isEqualTo(1);
        assertThat(((Number) row.get("entity_id")).longValue()).isEqualTo(-1L);
        assertThat(row.get("entity_type")).isEqualTo(0);
        // The parent stops being a leaf once it gains a child.
        assertThat(jdbc.queryForObject("SELECT is_leaf FROM u_department WHERE id = ?", Integer.class, plainNode)).isEqualTo(0);
    }

    @Test
    void addRefusesOtherKindsOfNodeAndAnUnknownParent() {
        JSONObject body = new JSONObject();
        body.put("parentCode", root);
        body.put("name", "store node " + root);
        body.put("entityType", 2);
        // Adding with entityType 2 is refused while 6 is accepted under the same parent.
        refused(post("/department/add", body));
        body.put("entityType", 6);
        ok(post("/department/add", body));

        JSONObject orphan = new JSONObject();
        orphan.put("parentCode", "none" + newId());
        orphan.put("name", "orphan " + root);
        refused(post("/department/add", orphan));
        // Both tries with entityType used the same name, and the orphan was refused, so exactly
        // one of the two names exists live.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_department WHERE name IN (?, ?) AND is_deleted = 0", Integer.class,
                "store node " + root, "orphan " + root)).isEqualTo(1);
    }

    @Test
    void deleteRemovesAnEmptyPlainLeafOnly() {
        JSONObject add = new JSONObject();
        add.put("parentCode", root + "a");
        add.put("name", "leaf");
        long leaf = ok(post("/department/add", add)).getJSONObject("data").getLongValue("id");

        JSONObject body = new JSONObject();
        body.put("id", leaf);
        ok(post("/department/delete", body));
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM u_department WHERE id = ?", Integer.class, leaf)).isEqualTo(1);
        // Deleting the only child makes plainNode a leaf again.
        assertThat(jdbc.queryForObject("SELECT is_leaf FROM u_department WHERE id = ?", Integer.class, plainNode)).isEqualTo(1);

        // Refused: the store node, and root, which still has children.
        for (long refusedId : new long[] {storeNode, rootId}) {
            body.put("id", refusedId);
            refused(post("/department/delete", body));
        }
        employeeIn("emp" + newId(), plainNode);
        body.put("id", plainNode);
        // plainNode becomes refusable once an employee is in it; an empty body is refused as well.
        refused(post("/department/delete", body));
        refused(post("/department/delete", new JSONObject()));
        // None of the refused deletions changed a row.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_department WHERE id IN (?, ?, ?) AND is_deleted = 0", Integer.class,
                storeNode, rootId, plainNode)).isEqualTo(3);
    }

    @Test
    void updateRenamesTheNode() {
        JSONObject body = new JSONObject();
        body.put("id", plainNode);
        body.put("name", "renamed " + root);
        ok(post("/department/update", body));
        assertThat(jdbc.queryForObject("SELECT name FROM u_department WHERE id = ?", String.class, plainNode)).isEqualTo("renamed " + root);
        body.remove("id");
        // A rename without an id is refused.
        refused(post("/department/update", body));
    }

    @Test
    void batchAddDepartmentUserPutsEmployeesIntoTheNodeOnce() {
        long employee = employeeIn("emp" + newId());
        JSONObject body = new JSONObject();
        body.put("departmentId", plainNode);
        body.put("userIds", Arrays.asList(employee));
        ok(post("/department/batchAddDepartmentUser", body));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_department_user WHERE department_id = ? AND user_id = ? AND is_deleted = 0",
                Integer.class, plainNode, employee)).isEqualTo(1);
        // department_ids stores node ids as JSON strings.
        assertThat(jdbc.queryForObject("SELECT department_ids FROM employee WHERE id = ?", String.class, employee)).isEqualTo("[\"" + plainNode + "\"]");

        // Adding the same employee again is refused, as is an empty user list; the unfiltered
        // count stays 1, so no second row was written.
        refused(post("/department/batchAddDepartmentUser", body));
        body.put("userIds", Arrays.asList());
        refused(post("/department/batchAddDepartmentUser", body));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_department_user WHERE department_id = ? AND user_id = ?",
                Integer.class, plainNode, employee)).isEqualTo(1);
    }

    @Test
    void batchDeleteDepartmentUserTakesTheEmployeeOutAndTheMerchantsRolesWithIt() {
        long employee = employeeIn("emp" + newId(), storeNode, plainNode);
        long merchantRole = newRole("role" + newId(), PLATFORM);
        // Tying the role to merchantId links it to the merchant node above storeNode.
        jdbc.update("UPDATE u_role SET entity_id = ? WHERE id = ?", merchantId, merchantRole);
        giveRole(employee, merchantRole);

        JSONObject body = new JSONObject();
        body.put("departmentId", storeNode);
        body.put("userIds", Arrays.asList(employee));
        ok(post("/department/batchDeleteDepartmentUser", body));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_department_user WHERE department_id = ? AND user_id = ?", Integer.class, storeNode, employee)).isZero();
        assertThat(jdbc.queryForObject("SELECT department_ids FROM employee WHERE id = ?", String.class, employee)).isEqualTo("[\"" + plainNode + "\"]");
        // Leaving the store node soft-deletes the role tied to that store's merchant.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM u_user_role WHERE user_id = ? AND role_id = ?", Integer.class, employee, merchantRole)).isEqualTo(1);

        body.put("departmentId", plainNode);
        // Removing the employee from plainNode, now the employee's only node, is refused and
        // leaves the membership row in place.
        refused(post("/department/batchDeleteDepartmentUser", body));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_department_user WHERE department_id = ? AND user_id = ?", Integer.class, plainNode, employee)).isEqualTo(1);
    }

    @Test
    void moveMovesAPlainNodeWithItsBranch() {
        long below = newDepartment(root + "a1", "1-" + root + "-" + root + "a", 0, -1);
        long target = newDepartment(root + "t", "1-" + root, 0, -1);
        JSONObject body = new JSONObject();
        body.put("id", plainNode);
        body.put("targetId", target);
        // The success answer carries a fixed message text.
        assertThat(ok(post("/department/move", body)).getString("message")).isEqualTo("移动成功");

        Map<String, Object> moved = jdbc.queryForMap("SELECT parent_code, full_code_path, level FROM u_department WHERE id = ?", plainNode);
        assertThat(moved.get("parent_code")).isEqualTo(root + "t");
        // The path is rebuilt through the target, and level follows the new depth.
        assertThat(moved.get("full_code_path")).isEqualTo("1-" + root + "-" + root + "t-" + root + "a");
        assertThat(moved.get("level")).isEqualTo(3);
        // The descendant's stored path is rewritten too, so the whole branch moves.
        assertThat(jdbc.queryForObject("SELECT full_code_path FROM u_department WHERE id = ?", String.class, below))
                .isEqualTo("1-" + root + "-" + root + "t-" + root + "a-" + root + "a1");
    }

    @Test
    void moveRefusesMovesThatBreakTheTree() {
        long below = newDepartment(root + "a1", "1-" + root + "-" + root + "a", 0, -1);
        JSONObject body = new JSONObject();
        body.put("id", plainNode);
        body.put("targetId", plainNode);
        // Four refusals, each with its own message: onto itself, onto its own child, onto its
        // current parent, and under the merchant node.
        assertThat(refused(post("/department/move", body)).getString("message")).isEqualTo("当前组织不能移动到当前组");
        body.put("targetId", below);
        assertThat(refused(post("/department/move", body)).getString("message")).isEqualTo("当前组织不能移动至当前组织下级");
        body.put("targetId", rootId);
        assertThat(refused(post("/department/move", body)).getString("message")).isEqualTo("当前组织的上级就是目标上级迁移无意义");
        body.put("targetId", merchantNode);
        assertThat(refused(post("/department/move", body)).getString("message")).isEqualTo("商家或店铺组织仅能移动至管理组织下(区域机构或企业)");
        // After all refused moves plainNode is still under root.
        assertThat(jdbc.queryForObject("SELECT parent_code FROM u_department WHERE id = ?", String.class, plainNode)).isEqualTo(root);
    }

    @Test
    void listForGuideGivesTheBranchesOfTheStoresOnTheChannel() {
        JSONObject body = new JSONObject();
        body.put("channelCode", "110001");
        // The store on channel "110001" is returned with the path above it; an unknown channel
        // gives an empty list.
        assertThat(codes(ok(post("/department/listForGuide", body)).getJSONArray("data"))).containsExactlyInAnyOrder(root, root + "m", root + "s");
        body.put("channelCode", "999999");
        assertThat(ok(post("/department/listForGuide", body)).getJSONArray("data")).isEmpty();
    }
}
