/*
 * Tests the platform and menu endpoints. Each test gets a fresh platform number, a code prefix
 * derived from it, and a role on that platform. loginWithRole creates an employee at a given
 * administration level who holds that role, then logs in as him. heldMenu creates a menu function
 * on the platform, sets its sort value and domain, and grants it to the role. The menu trees
 * returned therefore depend on which functions the role holds, their parent codes and their sort
 * values. Session state is checked through the employee_cookie row for the token ut.
 */
package com.calvatro.user.web.employee;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlatformMenuActionTest extends EmployeeTestSupport {

    private int platform;
    private String prefix;
    private long roleId;

    @BeforeEach
    void platform() {
        // floorMod keeps the value in 0..999,999,999 even when newId is negative, and adding 1000
        // puts it at 1000 or more. Even platform + 1 stays below Integer.MAX_VALUE. For example,
        // newId 1,000,000,123 gives 123, then 1123.
        platform = (int) Math.floorMod(newId(), 1_000_000_000L) + 1000;
        prefix = "p" + platform;
        roleId = newRole("role" + newId(), platform);
    }

    private long loginWithRole(int administrationLevel) {
        String username = "emp" + newId();
        long userId = newEmployee(username);
        // The level is written before logging in, so it already applies to the requests that
        // follow.
        jdbc.update("UPDATE employee SET administration_level = ? WHERE id = ?", administrationLevel, userId);
        giveRole(userId, roleId);
        login(username);
        return userId;
    }

    private long heldMenu(String code, String parentCode, int sort) {
        long id = newFunction(code, 1, platform, parentCode);
        jdbc.update("UPDATE u_function SET sort_value = ?, domain = 'http://admin' WHERE id = ?", sort, id);
        giveFunction(roleId, id);
        return id;
    }

    @Test
    void getUserIdentityPlatformListGivesThePlatformsOfTheEmployeesRoles() {
        long userId = loginWithRole(1);
        // A second role on platform + 1, so the list must hold both platforms.
        giveRole(userId, newRole("role" + newId(), platform + 1));
        JSONArray list = ok(post("/platform/getUserIdentityPlatformList", null)).getJSONArray("data");
        assertThat(list.stream().map(o -> ((JSONObject) o).getInteger("platformId")).collect(Collectors.toList()))
                .containsExactlyInAnyOrder(platform, platform + 1);
    }

    @Test
    void queryBaseMenuTreeGivesTheTopMenusOfThePlatform() {
        loginNewEmployee();
        // Of the four functions, only top, which has parent "0" and type 1, is returned. b has
        // another type, and a1 and a2 are not top-level.
        long top = newFunction(prefix + "a", 1, platform, "0");
        newFunction(prefix + "b", 4, platform, "0");
        newFunction(prefix + "a1", 1, platform, prefix + "a");
        newFunction(prefix + "a2", 2, platform, prefix + "a");
        JSONObject body = new JSONObject();
        body.put("platformId", platform);
        JSONArray list = ok(post("/platform/queryBaseMenuTree", body)).getJSONArray("data");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getLongValue("id")).isEqualTo(top);

        // A body without platformId is refused.
        refused(post("/platform/queryBaseMenuTree", new JSONObject()));
    }

    @Test
    void queryMenuTreeBuildsTheTreeOfTheHeldMenusSorted() {
        loginWithRole(1);
        String root = prefix + "r";
        // The root and rd are not granted to the role, so neither appears. Only held menus build
        // the tree.
        newFunction(root, 1, platform, "0");
        // Sort value 2 for ra and 1 for rb, so rb comes first. rac is held under ra and appears in
        // ra's childs.
        long a = heldMenu(prefix + "ra", root, 2);
        long b = heldMenu(prefix + "rb", root, 1);
        long c = heldMenu(prefix + "rac", prefix + "ra", 1);
        newFunction(prefix + "rd", 1, platform, root);

        JSONObject body = new JSONObject();
        body.put("parentCode", root);
        body.put("platformId", platform);
        JSONArray tree = ok(post("/platform/queryMenuTree", body)).getJSONArray("data");
        assertThat(tree).hasSize(2);
        assertThat(tree.getJSONObject(0).getLongValue("menuId")).isEqualTo(b);
        JSONObject second = tree.getJSONObject(1);
        assertThat(second.getLongValue("menuId")).isEqualTo(a);
        assertThat(second.getString("url")).isEqualTo("http://admin/" + prefix + "ra");
        assertThat(second.getJSONArray("childs").getJSONObject(0).getLongValue("menuId")).isEqualTo(c);

        // An unknown parent gives an empty tree.
        body.put("parentCode", prefix + "none");
        assertThat(ok(post("/platform/queryMenuTree", body)).getJSONArray("data")).isEmpty();
    }

    @Test
    void queryMenuTreeHidesTheCenterMenuFromLevelZero() {
        String root = prefix + "r";
        newFunction(root, 1, platform, "0");
        // The menu coded center_01 shows at administration level 1 but not at level 0, where only
        // the other menu is left.
        heldMenu("center_01", root, 1);
        long other = heldMenu(prefix + "ra", root, 2);
        JSONObject body = new JSONObject();
        body.put("parentCode", root);
        body.put("platformId", platform);

        // Each call makes a new employee with the same role, so only the level differs between the
        // two requests.
        loginWithRole(1);
        assertThat(ok(post("/platform/queryMenuTree", body)).getJSONArray("data")).hasSize(2);
        loginWithRole(0);
        JSONArray tree = ok(post("/platform/queryMenuTree", body)).getJSONArray("data");
        assertThat(tree).hasSize(1);
        assertThat(tree.getJSONObject(0).getLongValue("menuId")).isEqualTo(other);
    }

    @Test
    void refreshPlatformSwitchesTheSessionsPlatform() {
        long userId = loginWithRole(1);
        long otherRole = newRole("role" + newId(), platform + 1);
        giveFunction(otherRole, newFunction(prefix + "x", 1, platform + 1, "0"));
        giveRole(userId, otherRole);
        // The function endpoint returns an empty string before the switch and prefix + "x", the
        // function held on platform + 1, after it.
        assertThat(ok(post("/function/function", null)).getString("data")).isEmpty();

        JSONObject body = new JSONObject();
        body.put("platformId", platform + 1);
        ok(post("/platform/refreshPlatform", body));
        // The session's cookie row now stores the new platform.
        assertThat(jdbc.queryForObject("SELECT platform_id FROM employee_cookie WHERE cookie_value = ?", Integer.class, ut)).isEqualTo(platform + 1);
        assertThat(ok(post("/function/function", null)).getString("data")).isEqualTo(prefix + "x");
    }

    @Test
    void queryPlatformListListsThePlatforms() {
        loginNewEmployee();
        long id = newId();
        // A soft-deleted platform row drops out of the list, and find then returns null.
        jdbc.update("INSERT INTO platform (id, company_id, is_deleted, platform_id, platform_name, create_time) VALUES (?, ?, 0, ?, ?, NOW())",
                id, COMPANY_ID, platform, "platform " + platform);
        JSONArray list = ok(post("/platform/queryPlatformList", null)).getJSONArray("data");
        assertThat(find(list, "platformId", platform).getString("platformName")).isEqualTo("platform " + platform);
        jdbc.update("UPDATE platform SET is_deleted = 1 WHERE id = ?", id);
        assertThat(find(ok(post("/platform/queryPlatformList", null)).getJSONArray("data"), "platformId", platform)).isNull();
    }
}
