/*
 * Checks the function routes against a tree built before each test on a platform number of its
 * own: a menu, a button under it, a resource under the button and a field under the menu. One role
 * holds only the menu and the button. Tests log in either an employee holding that role, at
 * administration level 1 or 2, or any new employee, and compare the returned ids or codes with
 * these rows. The private platform and the code prefix keep the expected lists exact.
 */
package com.calvatro.user.web.employee;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

class FunctionActionTest extends EmployeeTestSupport {

    private int platform;
    private String prefix;
    private long menu;
    private long button;
    private long resource;
    private long field;
    private long roleId;

    /** a platform of its own: a menu with a button, a resource under the button and a field; a role holding the menu and the button */
    @BeforeEach
    void functions() {
        // floorMod keeps the number non-negative, and +1000 moves it off small platform numbers.
        // For example, an id of 1_234_567_890_123 gives 567_890_123 + 1000 = 567_891_123. The most
        // it can be is 1_000_000_999, so both the cast and the platform + 1 used later stay within
        // int.
        platform = (int) Math.floorMod(newId(), 1_000_000_000L) + 1000;
        prefix = "p" + platform;
        // Each code extends its parent's code. The type is the kind: 1 menu, 2 button, 3 resource,
        // 6 field, as the labels and groups checked below show. A parent of "0" puts the menu at
        // the top.
        menu = newFunction(prefix + "m", 1, platform, "0");
        button = newFunction(prefix + "m2", 2, platform, prefix + "m");
        resource = newFunction(prefix + "m23", 3, platform, prefix + "m2");
        field = newFunction(prefix + "m6", 6, platform, prefix + "m");
        roleId = newRole("role" + newId(), platform);
        giveFunction(roleId, menu);
        giveFunction(roleId, button);
    }

    /**
     * The level and the role are set before logging in, so the session that opens reflects both.
     */
    private long loginWithRole(int administrationLevel) {
        String username = "emp" + newId();
        long userId = newEmployee(username);
        jdbc.update("UPDATE employee SET administration_level = ? WHERE id = ?", administrationLevel, userId);
        giveRole(userId, roleId);
        login(username);
        return userId;
    }

    private static List<Long> ids(JSONArray list) {
        return list.stream().map(o -> ((JSONObject) o).getLong("id")).collect(Collectors.toList());
    }

    @Test
    void theEmployeesFunctionCodesOnItsPlatform() {
        loginWithRole(1);
        List<String> codes = Arrays.asList(prefix + "m", prefix + "m2");

        // The same code set comes back as a comma-joined string, as a JSON array, and below as the
        // plain body of a GET.
        assertThat(ok(post("/function/function", null)).getString("data").split(",")).containsExactlyInAnyOrderElementsOf(codes);
        assertThat(ok(post("/function/functions", null)).getJSONArray("data").toJavaList(String.class)).containsExactlyInAnyOrderElementsOf(codes);

        // rest.exchange bypasses post, so the token goes into the "ut" header by hand.
        HttpHeaders headers = new HttpHeaders();
        headers.add("ut", ut);
        String plain = rest.exchange("/mobileLogin/function", HttpMethod.GET, new HttpEntity<>(headers), String.class).getBody();
        assertThat(plain.split(",")).containsExactlyInAnyOrderElementsOf(codes);
    }

    @Test
    void platformFunctionsGivesTheCodesOfTheRolesOfThatPlatform() {
        long userId = loginWithRole(1);
        // A role on the neighbouring platform, with a menu of its own, is given to the same
        // employee, so only platformId decides which codes come back.
        long otherRole = newRole("role" + newId(), platform + 1);
        long otherMenu = newFunction(prefix + "x", 1, platform + 1, "0");
        giveFunction(otherRole, otherMenu);
        giveRole(userId, otherRole);

        JSONArray codes = ok(post("/function/platformFunctions?platformId=" + (platform + 1), null)).getJSONArray("data");
        assertThat(codes.toJavaList(String.class)).containsExactly(prefix + "x");
        codes = ok(post("/function/platformFunctions?platformId=" + platform, null)).getJSONArray("data");
        assertThat(codes.toJavaList(String.class)).containsExactlyInAnyOrder(prefix + "m", prefix + "m2");
    }

    @Test
    void createCodeGivesTheNextFreeCodeUnderTheParent() {
        loginNewEmployee();
        JSONObject body = new JSONObject();
        body.put("parentCode", prefix + "m");
        body.put("type", 2);
        // The next code is the parent code, then the type digit, then a two-digit counter from 00.
        // The existing button pXm2 takes no slot, and once pXm200 and pXm201 exist the answer is
        // pXm202.
        assertThat(ok(post("/function/createCode", body)).getString("data")).isEqualTo(prefix + "m200");
        newFunction(prefix + "m200", 2, platform, prefix + "m");
        newFunction(prefix + "m201", 2, platform, prefix + "m");
        assertThat(ok(post("/function/createCode", body)).getString("data")).isEqualTo(prefix + "m202");

        body.remove("type");
        refused(post("/function/createCode", body));
    }

    @Test
    void getAllFunctionMarksTheFunctionsOfTheRole() {
        loginNewEmployee();
        // The menu is left out. The role's button is checked, and a button added later but not
        // given to the role is listed unchecked.
        JSONArray list = ok(post("/function/getAllFunction?type=2&id=" + roleId, null)).getJSONArray("data");
        assertThat(find(list, "id", button).getBoolean("checked")).isTrue();
        assertThat(find(list, "id", menu)).isNull();
        long other = newFunction(prefix + "m3", 2, platform, prefix + "m");
        list = ok(post("/function/getAllFunction?type=2&id=" + roleId, null)).getJSONArray("data");
        assertThat(find(list, "id", other).getBoolean("checked")).isFalse();
    }

    @Test
    void allFunctionsFiltersByTheGivenFields() {
        loginNewEmployee();
        JSONObject body = new JSONObject();
        body.put("platformId", platform);
        // platformId alone gives all four functions; adding type 3 narrows it to the resource.
        assertThat(ids(ok(post("/function/allFunctions", body)).getJSONArray("data"))).containsExactlyInAnyOrder(menu, button, resource, field);
        body.put("type", 3);
        assertThat(ids(ok(post("/function/allFunctions", body)).getJSONArray("data"))).containsExactly(resource);
    }

    @Test
    void allFunctionsByParentCodeGivesTheFunctionsBelowTheCode() {
        loginNewEmployee();
        JSONObject body = new JSONObject();
        body.put("parentCode", prefix + "m2");
        assertThat(ids(ok(post("/function/allFunctionsByParentCode", body)).getJSONArray("data"))).containsExactly(resource);
        body.put("parentCode", prefix + "m");
        // Under the menu the answer includes the resource, which is a grandchild, so every level
        // below the code is covered.
        assertThat(ids(ok(post("/function/allFunctionsByParentCode", body)).getJSONArray("data"))).containsExactlyInAnyOrder(button, resource, field);
    }

    @Test
    void getAllFunctionByPlatformGivesMenusAndButtons() {
        loginNewEmployee();
        JSONObject body = new JSONObject();
        body.put("platformId", platform);
        assertThat(ids(ok(post("/function/getAllFunctionByPlatform", body)).getJSONArray("data"))).containsExactlyInAnyOrder(menu, button);
        // Without a platformId the data is null, not an empty list.
        assertThat(ok(post("/function/getAllFunctionByPlatform", new JSONObject())).get("data")).isNull();
    }

    @Test
    void getAllUserFunctionByRoleIdsGivesTheFunctionsOfTheRoles() {
        loginNewEmployee();
        long other = newRole("role" + newId(), platform);
        giveFunction(other, resource);
        JSONObject body = new JSONObject();
        // Two roles give the union of their functions; an empty roleIds list gives an empty array.
        body.put("roleIds", Arrays.asList(roleId, other));
        assertThat(ids(ok(post("/function/getAllUserFunctionByRoleIds", body)).getJSONArray("data"))).containsExactlyInAnyOrder(menu, button, resource);
        body.put("roleIds", Arrays.asList());
        assertThat(ok(post("/function/getAllUserFunctionByRoleIds", body)).getJSONArray("data")).isEmpty();
    }

    @Test
    void getAllRoleFunctionByPlatformNamesTheKindsAndMarksTheRolesFunctions() {
        loginNewEmployee();
        JSONObject body = new JSONObject();
        body.put("platformId", platform);
        body.put("roleId", roleId);
        JSONArray list = ok(post("/function/getAllRoleFunctionByPlatform", body)).getJSONArray("data");
        assertThat(ids(list)).containsExactlyInAnyOrder(menu, button, resource, field);
        // Each name is the function's name behind a label for its kind, and checked marks the
        // functions the role holds.
        assertThat(find(list, "id", menu).getString("name")).isEqualTo("（菜单)_name " + prefix + "m");
        assertThat(find(list, "id", button).getString("name")).isEqualTo("（按钮)_name " + prefix + "m2");
        assertThat(find(list, "id", resource).getString("name")).isEqualTo("（资源)_name " + prefix + "m23");
        assertThat(find(list, "id", menu).getBoolean("checked")).isTrue();
        assertThat(find(list, "id", resource).getBoolean("checked")).isFalse();

        // An empty body gives an empty list here.
        assertThat(ok(post("/function/getAllRoleFunctionByPlatform", new JSONObject())).getJSONArray("data")).isEmpty();
    }

    @Test
    void getAllRoleFunctionByPlatformAndRoleIdGroupsTheFunctionsByKind() {
        loginWithRole(1);
        JSONObject body = new JSONObject();
        body.put("platformId", platform);
        body.put("roleId", roleId);
        JSONObject groups = ok(post("/function/getAllRoleFunctionByPlatformAndRoleId", body)).getJSONObject("data");
        assertThat(ids(groups.getJSONArray("menu"))).containsExactly(menu);
        assertThat(ids(groups.getJSONArray("button"))).containsExactly(button);
        assertThat(ids(groups.getJSONArray("resource"))).containsExactly(resource);
        assertThat(ids(groups.getJSONArray("field"))).containsExactly(field);
        assertThat(groups.getJSONArray("button").getJSONObject(0).getBoolean("checked")).isTrue();
        assertThat(groups.getJSONArray("resource").getJSONObject(0).getBoolean("checked")).isFalse();
    }

    @Test
    void getAllRoleFunctionByPlatformAndRoleIdKeepsOnlyTheOwnFunctionsBelowTheTopLevel() {
        // At level 2 with no roleId, the resource drops out because the role does not hold it. The
        // field, also not held, is still listed.
        loginWithRole(2);
        JSONObject body = new JSONObject();
        body.put("platformId", platform);
        JSONObject groups = ok(post("/function/getAllRoleFunctionByPlatformAndRoleId", body)).getJSONObject("data");
        assertThat(ids(groups.getJSONArray("menu"))).containsExactly(menu);
        assertThat(ids(groups.getJSONArray("button"))).containsExactly(button);
        assertThat(groups.getJSONArray("resource")).isEmpty();
        assertThat(ids(groups.getJSONArray("field"))).containsExactly(field);
    }
}
