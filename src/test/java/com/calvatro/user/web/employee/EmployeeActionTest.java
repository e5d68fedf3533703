package com.calvatro.user.web.employee;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.business.common.utils.CacheVerificationUtil;
import com.calvatro.user.model.utils.AESUtil3;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Each test runs as a freshly created employee that login() signs in. ut holds that session's
 * token, and the request helpers send it: clearing ut makes getOperator return no userId.
 */
class EmployeeActionTest extends EmployeeTestSupport {

    private String username;
    private long userId;

    @BeforeEach
    void login() {
        username = "emp" + newId();
        userId = newEmployee(username);
        // Every test starts with this user holding an empty department_ids list and
        // administration_level 1. Tests that need the user in departments or nodes join them
        // explicitly.
        jdbc.update("UPDATE employee SET department_ids = '[]', administration_level = 1 WHERE id = ?", userId);
        login(username);
    }

    /**
     * Every element must be a JSONObject or the cast throws. A row without userId gives a null
     * entry rather than being skipped.
     */
    private static List<Long> userIds(JSONArray list) {
        return list.stream().map(o -> ((JSONObject) o).getLong("userId")).collect(Collectors.toList());
    }

    /**
     * Arguments are read in key/value pairs, and keys must be Strings. An odd count throws
     * ArrayIndexOutOfBoundsException. Pairs are put after the defaults, so page("itemsPerPage",
     * 10) pages by 10 instead of 50.
     */
    private JSONObject page(Object... keyValues) {
        JSONObject body = new JSONObject();
        body.put("itemsPerPage", 50);
        body.put("currentPage", 1);
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        return body;
    }

    /**
     * Logs in without the current session and then restores ut, so the rest of the test keeps
     * acting as the same user. A "code" of "0" counts as success.
     */
    private boolean canLogin(String name, String password) {
        JSONObject body = new JSONObject();
        body.put("username", name);
        body.put("password", password);
        String saved = ut;
        ut = null;
        boolean result = "0".equals(post("/mobileLogin/backendLogin", body).getString("code"));
        ut = saved;
        return result;
    }

    @Test
    void getUserInfoGivesTheEmployeeWithMaskedMobileAndEmail() {
        String mobile = newMobile();
        jdbc.update("UPDATE employee SET mobile = ?, email = 'abcdefg@mail.com', identity_card_name = 'Zhang' WHERE id = ?", AESUtil3.encrypt(mobile), userId);
        JSONObject data = ok(post("/userManage/getUserInfo", null)).getJSONObject("data");
        assertThat(data.getLongValue("id")).isEqualTo(userId);
        assertThat(data.getString("username")).isEqualTo(username);
        assertThat(data.getString("identityCardName")).isEqualTo("Zhang");
        // For an 11-character mobile such as 13812345678 this expects 138******678: the first
        // three characters, six stars, then everything from index 8.
        assertThat(data.getString("mobile2")).isEqualTo(mobile.substring(0, 3) + "******" + mobile.substring(8));
        // The first two characters of the local part are kept and the other five become one star
        // each; the domain is untouched.
        assertThat(data.getString("email")).isEqualTo("ab*****@mail.com");
    }

    @Test
    void modifyPasswordOnlineChangesThePasswordWhenTheOldOneIsRight() {
        JSONObject body = new JSONObject();
        body.put("password", "wrong" + PASSWORD);
        body.put("password1", "New123456");
        body.put("password2", "New123456");
        // A wrong old password is refused first, then a new pair that does not match. After both,
        // the old password must still work.
        refused(post("/employee/modifyPasswordOnline", body));
        body.put("password", PASSWORD);
        body.put("password2", "Other123456");
        refused(post("/employee/modifyPasswordOnline", body));
        assertThat(canLogin(username, PASSWORD)).isTrue();

        body.put("password2", "New123456");
        ok(post("/employee/modifyPasswordOnline", body));
        assertThat(canLogin(username, "New123456")).isTrue();
        assertThat(canLogin(username, PASSWORD)).isFalse();
    }

    @Test
    void modifyEmployeePasswordNeedsTheVerificationSignOfTheMobile() {
        String mobile = newMobile();
        jdbc.update("UPDATE employee SET mobile = ? WHERE id = ?", AESUtil3.encrypt(mobile), userId);
        // This is the forgot-password flow, so it runs without a session.
        ut = null;
        JSONObject body = new JSONObject();
        body.put("mobile", mobile);
        body.put("password1", "Forgot123");
        body.put("password2", "Forgot123");
        refused(post("/mobileRegister/modifyEmployeePassword", body));
        // The sign is stored for a different mobile, so it must not unlock this one.
        body.put("verificationSign", CacheVerificationUtil.Captchas.setVerificationSignCache(newMobile()));
        refused(post("/mobileRegister/modifyEmployeePassword", body));
        assertThat(canLogin(username, PASSWORD)).isTrue();

        String sign = CacheVerificationUtil.Captchas.setVerificationSignCache(mobile);
        body.put("verificationSign", sign);
        ok(post("/mobileRegister/modifyEmployeePassword", body));
        assertThat(canLogin(username, "Forgot123")).isTrue();
        // A sign that has been used once no longer checks.
        assertThat(CacheVerificationUtil.Captchas.checkVerificationSign(sign, mobile)).isFalse();
    }

    @Test
    void isAuthorityPositionTellsWhetherTheEmployeeHoldsThePath() {
        String code = "f" + newId();
        long role = newRole("role" + newId(), PLATFORM);
        giveFunction(role, newFunction(code, 1, PLATFORM, "0"));
        giveRole(userId, role);
        // Logs in again after the grant, so the check runs on a session opened once the role is
        // held.
        login(username);
        JSONObject body = new JSONObject();
        // The path is the function code with a leading slash.
        body.put("path", "/" + code);
        assertThat(ok(post("/user/isAuthorityPosition", body)).getBoolean("data")).isTrue();
        body.put("path", "/other");
        assertThat(ok(post("/user/isAuthorityPosition", body)).getBoolean("data")).isFalse();
    }

    @Test
    void employeeOnSwitchesAreWrittenAndReadBack() {
        JSONObject body = new JSONObject();
        body.put("userId", userId);
        body.put("operaOn", 1);
        body.put("authOn", 1);
        ok(post("/user/updateEmployeeOn", body));
        assertThat(jdbc.queryForObject("SELECT auth_config FROM employee WHERE id = ?", String.class, userId)).isEqualTo("1,1");
        // authOn is left out, so only the first field, which follows operaOn, changes: "1,1"
        // becomes "0,1".
        body.remove("authOn");
        body.put("operaOn", 0);
        ok(post("/user/updateEmployeeOn", body));
        assertThat(jdbc.queryForObject("SELECT auth_config FROM employee WHERE id = ?", String.class, userId)).isEqualTo("0,1");

        JSONObject on = ok(post("/user/getEmployeeOn", Collections.singletonMap("userId", userId))).getJSONObject("data");
        assertThat(on.getIntValue("operaOn")).isEqualTo(1);
        assertThat(on.getIntValue("authOn")).isEqualTo(1);
    }

    @Test
    void getEmployeeInfoAndGetOperatorGiveTheLoggedInEmployee() {
        // getEmployeeInfo is a GET, so the token header is set by hand. The answer has code and
        // username at the top level, not under data.
        HttpHeaders headers = new HttpHeaders();
        headers.add("ut", ut);
        JSONObject info = JSONObject.parseObject(rest.exchange("/mobileLogin/getEmployeeInfo", HttpMethod.GET, new HttpEntity<>(headers), String.class).getBody());
        assertThat(info.getString("code")).isEqualTo("0");
        assertThat(info.getString("username")).isEqualTo(username);

        JSONObject operator = ok(post("/api/employee/getOperator", null)).getJSONObject("data");
        assertThat(operator.getLongValue("userId")).isEqualTo(userId);
        assertThat(operator.getString("username")).isEqualTo(username);
        // Without a token, getOperator still answers with code 0 but carries no userId.
        ut = null;
        assertThat(ok(post("/api/employee/getOperator", null)).getJSONObject("data").get("userId")).isNull();
    }

    @Test
    void saveCashierInfoWritesOrUpdatesTheTillOfTheStore() {
        long store = newId();
        JSONObject body = new JSONObject();
        body.put("entityId", store);
        body.put("deviceId", "pos1");
        body.put("batchNo", "b1");
        ok(post("/api/employee/saveCashierInfo", body));
        body.put("batchNo", "b2");
        // A second save for the same user and store replaces the batch number instead of adding a
        // row.
        ok(post("/api/employee/saveCashierInfo", body));
        assertThat(jdbc.queryForList("SELECT batch_no FROM cashier_info WHERE user_id = ? AND entity_id = ?", String.class, userId, store)).containsExactly("b2");

        JSONObject query = new JSONObject();
        query.put("entityId", store);
        JSONObject info = ok(post("/api/employee/queryCashierInfo", query)).getJSONObject("data");
        assertThat(info.getString("batchNo")).isEqualTo("b2");
        assertThat(info.getString("deviceId")).isEqualTo("pos1");
        // entityId is required by both queryCashierInfo and saveCashierInfo.
        refused(post("/api/employee/queryCashierInfo", new JSONObject()));
        refused(post("/api/employee/saveCashierInfo", new JSONObject()));
    }

    @Test
    void getUserPositionGivesTheEmployeeWithPositionsAndDirectorFlag() {
        long position = newId();
        jdbc.update("INSERT INTO u_position (id, company_id, is_deleted, position_name, entity_id, create_time) VALUES (?, ?, 0, 'cashier', 1, NOW())", position, COMPANY_ID);
        jdbc.update("INSERT INTO u_user_position (id, company_id, is_deleted, user_id, position_id, create_time) VALUES (?, ?, 0, ?, ?, NOW())", newId(), COMPANY_ID, userId, position);
        long org = newOrgnization("o" + newId(), "1");
        joinOrgnization(userId, org);
        // Marks the user director on every node link it has, including the one just made.
        jdbc.update("UPDATE u_orgnization_user SET is_director = 1 WHERE user_id = ?", userId);

        JSONObject data = ok(post("/api/employee/getUserPosition.do", null)).getJSONObject("data");
        assertThat(data.getLongValue("userId")).isEqualTo(userId);
        assertThat(data.getString("userName")).isEqualTo(username);
        assertThat(data.getJSONArray("positionIds").toJavaList(Long.class)).containsExactly(position);

        JSONObject body = new JSONObject();
        body.put("departmentId", org);
        // isDirector is checked on the call that names the node through departmentId.
        assertThat(ok(post("/api/employee/getUserPosition.do", body)).getJSONObject("data").getIntValue("isDirector")).isEqualTo(1);
    }

    @Test
    void queryEmployeePageGivesTheEmployeesOfTheStore() {
        long merchant = newId();
        String channelCode = "c" + merchant;
        newChannel(channelCode);
        long store = newStore("store" + merchant, merchant, channelCode);
        // This org_info row carries the merchant id, so the clerk's row can report merchantId.
        jdbc.update("INSERT INTO org_info (id, company_id, is_deleted, org_code, org_name, org_type, create_time) VALUES (?, ?, 0, ?, 'the merchant', '1', NOW())",
                merchant, COMPANY_ID, "m" + merchant);
        String root = "d" + newId();
        newDepartment(root, "1", 0, -1);
        // The clerk is linked to this node, which is created below root and tied to the store id.
        long storeNode = newDepartment(root + "s", "1-" + root, 2, store);
        String mobile = newMobile();
        long clerk = newEmployee("emp" + newId());
        jdbc.update("UPDATE employee SET mobile = ? WHERE id = ?", AESUtil3.encrypt(mobile), clerk);
        jdbc.update("INSERT INTO u_department_user (id, company_id, is_deleted, department_id, user_id, create_time) VALUES (?, ?, 0, ?, ?, NOW())", newId(), COMPANY_ID, storeNode, clerk);

        JSONObject body = page("queryEmployeeType", "1", "storeId", store, "itemsPerPage", 10);
        // currentPage is left out on purpose; the query must still answer.
        body.remove("currentPage");
        JSONObject data = ok(post("/api/employee/queryEmployeePage", body)).getJSONObject("data");
        assertThat(data.getIntValue("total")).isEqualTo(1);
        JSONObject clerkRow = data.getJSONArray("listObj").getJSONObject(0);
        assertThat(clerkRow.getLongValue("userId")).isEqualTo(clerk);
        // The mobile comes back decrypted and unmasked here, unlike getUserInfo.
        assertThat(clerkRow.getString("mobile")).isEqualTo(mobile);
        assertThat(clerkRow.getString("storeName")).isEqualTo("store" + merchant);
        assertThat(clerkRow.getLongValue("merchantId")).isEqualTo(merchant);

        // queryEmployeeType is required.
        body.remove("queryEmployeeType");
        refused(post("/api/employee/queryEmployeePage", body));
    }

    @Test
    void getStoreEmployeePositionGivesTheEmployeesDetails() {
        for (String path : new String[] {"/api/employee/getStoreEmployeePosition.do", "/api/user/info/getUserDetails"}) {
            // Both paths take a form-encoded body and echo terminalCode back.
            JSONObject data = ok(postForm(path, Collections.singletonMap("terminalCode", "T1"))).getJSONObject("data");
            assertThat(data.getLongValue("userId")).isEqualTo(userId);
            assertThat(data.getString("terminalCode")).isEqualTo("T1");
            assertThat(data.getIntValue("authorizeStatus")).isEqualTo(0);
        }
    }

    /**
     * password and password1 match here. Tests break them on purpose to see a refusal.
     */
    private JSONObject newEmployeeRequest(String name, String mobile, long orgId) {
        JSONObject body = new JSONObject();
        body.put("userName", name);
        body.put("password", "Pwd123456");
        body.put("password1", "Pwd123456");
        body.put("mobile", mobile);
        body.put("identityCardName", "Li " + name);
        body.put("departmentId", orgId);
        return body;
    }

    @Test
    void addEmployeeWritesTheEmployeeWhoCanThenLogIn() {
        long org = newOrgnization("o" + newId(), "1");
        long position = newId();
        jdbc.update("INSERT INTO u_position (id, company_id, is_deleted, position_name, entity_id, create_time) VALUES (?, ?, 0, 'guide', 1, NOW())", position, COMPANY_ID);
        String name = "new" + newId();
        String mobile = newMobile();
        JSONObject body = newEmployeeRequest(name, mobile, org);
        body.put("positionId", position);
        body.put("positionIds", Arrays.asList(position));
        long id = ok(post("/employee/addEmployee", body)).getLongValue("data");

        Map<String, Object> row = jdbc.queryForMap("SELECT username, mobile, identity_card_name, is_available, administration_level, create_userid FROM employee WHERE id = ?", id);
        assertThat(row.get("username")).isEqualTo(name);
        // The equality relies on AESUtil3.encrypt giving the same ciphertext for the same mobile.
        assertThat(row.get("mobile")).isEqualTo(AESUtil3.encrypt(mobile));
        assertThat(row.get("is_available")).isEqualTo(1);
        assertThat(row.get("administration_level")).isEqualTo(0);
        // The creator is recorded as the logged-in user.
        assertThat(((Number) row.get("create_userid")).longValue()).isEqualTo(userId);
        assertThat(jdbc.queryForObject("SELECT orgnization_id FROM u_orgnization_user WHERE user_id = ? AND is_deleted = 0", Long.class, id)).isEqualTo(org);
        assertThat(jdbc.queryForObject("SELECT position_id FROM u_user_position WHERE user_id = ? AND is_deleted = 0", Long.class, id)).isEqualTo(position);
        assertThat(canLogin(name, "Pwd123456")).isTrue();
    }

    @Test
    void addEmployeeRefusesBadPasswordsTakenNamesAndBadMobiles() {
        long org = newOrgnization("o" + newId(), "1");
        JSONObject mismatch = newEmployeeRequest("new" + newId(), newMobile(), org);
        mismatch.put("password1", "Other123");
        refused(post("/employee/addEmployee", mismatch));
        // The username is already taken by the logged-in user.
        refused(post("/employee/addEmployee", newEmployeeRequest(username, newMobile(), org)));
        refused(post("/employee/addEmployee", newEmployeeRequest("new" + newId(), "12345", org)));
        JSONObject noName = newEmployeeRequest("", newMobile(), org);
        refused(post("/employee/addEmployee", noName));
        // None of the refused requests may leave a node link behind.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_orgnization_user WHERE orgnization_id = ?", Integer.class, org)).isZero();
    }

    @Test
    void updateEmployeeChangesTheBaseDataAndPositions() {
        long employee = newEmployee("emp" + newId());
        long position = newId();
        jdbc.update("INSERT INTO u_position (id, company_id, is_deleted, position_name, entity_id, create_time) VALUES (?, ?, 0, 'guide', 1, NOW())", position, COMPANY_ID);
        JSONObject body = new JSONObject();
        body.put("userId", employee);
        body.put("userName", "renamed" + employee);
        body.put("identityCardName", "Wang");
        body.put("remarks", "note");
        body.put("positionIds", Arrays.asList(position));
        ok(post("/employee/updateEmployee", body));
        Map<String, Object> row = jdbc.queryForMap("SELECT username, identity_card_name, remarks, administration_level FROM employee WHERE id = ?", employee);
        assertThat(row.get("username")).isEqualTo("renamed" + employee);
        assertThat(row.get("identity_card_name")).isEqualTo("Wang");
        assertThat(row.get("remarks")).isEqualTo("note");
        assertThat(row.get("administration_level")).isEqualTo(0);
        assertThat(jdbc.queryForList("SELECT position_id FROM u_user_position WHERE user_id = ? AND is_deleted = 0", Long.class, employee)).containsExactly(position);

        // An unknown userId is refused.
        body.put("userId", newId());
        refused(post("/employee/updateEmployee", body));
    }

    @Test
    void moveEmployeeMovesTheEmployeeToAnotherNode() {
        long from = newOrgnization("o" + newId(), "1");
        long to = newOrgnization("o" + newId(), "1");
        long employee = newEmployee("emp" + newId());
        joinOrgnization(employee, from);
        JSONObject body = new JSONObject();
        body.put("userId", employee);
        body.put("departmentId", to);
        ok(post("/employee/moveEmployee", body));
        assertThat(jdbc.queryForList("SELECT orgnization_id FROM u_orgnization_user WHERE user_id = ? AND is_deleted = 0", Long.class, employee)).containsExactly(to);

        body.remove("userId");
        // These exact server messages are asserted ("user id required", "organisation id
        // required").
        assertThat(refused(post("/employee/moveEmployee", body)).getString("message")).isEqualTo("用户id必填");
        body.put("userId", employee);
        body.remove("departmentId");
        assertThat(refused(post("/employee/moveEmployee", body)).getString("message")).isEqualTo("组织架构Id必填");
    }

    @Test
    void updateEmployeeStatusDisablesEmployeesAndEndsTheirSessions() {
        String name = "emp" + newId();
        long employee = newEmployee(name);
        // login(name) switches ut to the other employee. Logging in as username switches back, so
        // the status change is made by the test user while employeeUt stays open.
        String employeeUt = login(name);
        login(username);

        JSONObject body = new JSONObject();
        body.put("userIds", Arrays.asList(employee));
        body.put("isAvailable", 0);
        assertThat(ok(post("/employee/updateEmployeeStatus", body)).getBoolean("data")).isTrue();
        assertThat(jdbc.queryForObject("SELECT is_available FROM employee WHERE id = ?", Integer.class, employee)).isEqualTo(0);
        // The disabled employee's session row is marked deleted, not removed.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM employee_cookie WHERE cookie_value = ?", Integer.class, employeeUt)).isEqualTo(1);
        assertThat(canLogin(name, PASSWORD)).isFalse();

        body.put("isAvailable", 1);
        ok(post("/employee/updateEmployeeStatus", body));
        assertThat(canLogin(name, PASSWORD)).isTrue();
        body.remove("isAvailable");
        // Without isAvailable the call still succeeds but reports false.
        assertThat(ok(post("/employee/updateEmployeeStatus", body)).getBoolean("data")).isFalse();
    }

    @Test
    void updateEmployeeInfoChangesTheDataAndTheStatus() {
        long employee = newEmployee("emp" + newId());
        JSONObject body = new JSONObject();
        body.put("userId", employee);
        body.put("identityCardName", "Zhao");
        body.put("isAvailable", 0);
        ok(post("/employee/updateEmployeeInfo", body));
        Map<String, Object> row = jdbc.queryForMap("SELECT identity_card_name, is_available FROM employee WHERE id = ?", employee);
        assertThat(row.get("identity_card_name")).isEqualTo("Zhao");
        assertThat(row.get("is_available")).isEqualTo(0);
    }

    @Test
    void queryGuideUserPageGivesTheGuidesOfTheUsersDepartmentsByMobile() {
        String root = "d" + newId();
        long rootId = newDepartment(root, "1", 0, -1);
        long child = newDepartment(root + "a", "1-" + root, 0, -1);
        // The user belongs only to the root. The guide is in the child node, so the query must
        // reach below the user's own departments.
        joinDepartment(userId, rootId);
        String mobile = newMobile();
        long guide = newEmployee("emp" + newId());
        jdbc.update("UPDATE employee SET mobile = ? WHERE id = ?", AESUtil3.encrypt(mobile), guide);
        jdbc.update("INSERT INTO u_department_user (id, company_id, is_deleted, department_id, user_id, create_time) VALUES (?, ?, 0, ?, ?, NOW())", newId(), COMPANY_ID, child, guide);

        JSONObject body = new JSONObject();
        body.put("currentPage", 1);
        body.put("itemsPerPage", 10);
        // The filter takes the plain mobile even though the column holds it encrypted.
        body.put("mobile", mobile);
        JSONObject data = ok(post("/employee/queryGuideUserPage", body)).getJSONObject("data");
        assertThat(data.getIntValue("total")).isEqualTo(1);
        assertThat(data.getJSONArray("listObj").getJSONObject(0).getString("mobile")).isEqualTo(mobile);

        // Page size 501 and page 0 are refused, while 10 and 1 pass.
        body.put("itemsPerPage", 501);
        refused(post("/employee/queryGuideUserPage", body));
        body.put("itemsPerPage", 10);
        body.put("currentPage", 0);
        refused(post("/employee/queryGuideUserPage", body));
    }

    @Test
    void queryEmployeePageByIdentityTypeFindsEmployeesWithTheirPositions() {
        String name = "find" + newId();
        long employee = newEmployee(name);
        String orgCode = "o" + newId();
        long org = newOrgnization(orgCode, "1");
        joinOrgnization(employee, org);
        // Position ids 7 and 8 have no u_position rows. The list must still give both, in this
        // order.
        jdbc.update("INSERT INTO u_user_position (id, company_id, is_deleted, user_id, position_id, create_time) VALUES (?, ?, 0, ?, 7, NOW()), (?, ?, 0, ?, 8, NOW())",
                newId(), COMPANY_ID, employee, newId(), COMPANY_ID, employee);
        for (String path : new String[] {"/employee/queryEmployeePageByIdentityType", "/employee/queryEmployeePage"}) {
            JSONObject data = ok(post(path, page("userName", name))).getJSONObject("data");
            assertThat(data.getIntValue("total")).isEqualTo(1);
            JSONObject row = data.getJSONArray("listObj").getJSONObject(0);
            assertThat(row.getLongValue("userId")).isEqualTo(employee);
            assertThat(row.getJSONArray("positionIds").toJavaList(Long.class)).containsExactly(7L, 8L);
            assertThat(row.getString("departmentIdStr")).isEqualTo(String.valueOf(org));
            // newOrgnization names a node "name " plus its code.
            assertThat(row.getString("departmentName")).isEqualTo("name " + orgCode);
        }
    }

    @Test
    void queryEmployeeForDepartmentGivesTheEmployeesOfTheUsersDepartments() {
        String root = "d" + newId();
        long rootId = newDepartment(root, "1", 0, -1);
        long child = newDepartment(root + "a", "1-" + root, 0, -1);
        joinDepartment(userId, rootId);
        long inChild = newEmployee("emp" + newId());
        jdbc.update("INSERT INTO u_department_user (id, company_id, is_deleted, department_id, user_id, create_time) VALUES (?, ?, 0, ?, ?, NOW())", newId(), COMPANY_ID, child, inChild);
        // The grant lists two stores, which authStoreCount reports as 2.
        giveAuth(inChild, 2, "[1,2]");

        JSONObject body = page("queryAuthStore", true);
        JSONArray list = ok(post("/employee/queryEmployeeForDepartment", body)).getJSONObject("data").getJSONArray("listObj");
        assertThat(userIds(list)).containsExactlyInAnyOrder(userId, inChild);
        assertThat(find(list, "userId", inChild).getIntValue("authStoreCount")).isEqualTo(2);

        // excludeUser drops the calling user from the list.
        body.put("excludeUser", true);
        assertThat(userIds(ok(post("/employee/queryEmployeeForDepartment", body)).getJSONObject("data").getJSONArray("listObj"))).containsExactly(inChild);
    }

    @Test
    void queryEmployeeForOrgnizationGivesTheEmployeesOfTheUsersNodes() {
        String root = "o" + newId();
        long rootId = newOrgnization(root, "1");
        long child = newOrgnization(root + "a", "1-" + root);
        joinOrgnization(userId, rootId);
        long inChild = newEmployee("emp" + newId());
        joinOrgnization(inChild, child);

        JSONObject body = page("excludeUser", true);
        JSONArray list = ok(post("/employee/queryEmployeeForOrgnization", body)).getJSONObject("data").getJSONArray("listObj");
        assertThat(userIds(list)).containsExactly(inChild);
        assertThat(find(list, "userId", inChild).getString("departmentIdStr")).isEqualTo(String.valueOf(child));
    }

    @Test
    void resetPasswordGivesTheEmployeeANewPassword() {
        String name = "emp" + newId();
        long employee = newEmployee(name);
        JSONObject body = new JSONObject();
        body.put("userId", employee);
        body.put("mobile", newMobile());
        ok(post("/employee/resetPassword", body));
        assertThat(canLogin(name, PASSWORD)).isFalse();
        // The reset must invalidate the old password and stamp b_salt_update_time.
        assertThat(jdbc.queryForObject("SELECT b_salt_update_time FROM employee WHERE id = ?", Object.class, employee)).isNotNull();
        refused(post("/employee/resetPassword", new JSONObject()));
    }

    @Test
    void queryStoreEmployeeListAndStoreIdsFollowTheStoreDepartments() {
        long store = newId();
        String root = "d" + newId();
        newDepartment(root, "1", 0, -1);
        long storeNode = newDepartment(root + "s", "1-" + root, 2, store);
        long clerk = newEmployee("emp" + newId());
        jdbc.update("INSERT INTO u_department_user (id, company_id, is_deleted, department_id, user_id, create_time) VALUES (?, ?, 0, ?, ?, NOW())", newId(), COMPANY_ID, storeNode, clerk);

        JSONObject body = page("entityIds", Arrays.asList(store));
        JSONObject data = ok(post("/employee/queryStoreEmployeeList", body)).getJSONObject("data");
        assertThat(userIds(data.getJSONArray("listObj"))).containsExactly(clerk);
        assertThat(data.getJSONArray("listObj").getJSONObject(0).getString("departmentName")).isEqualTo("name " + root + "s");
        // Without entityIds the query is refused with a message.
        assertThat(refused(post("/employee/queryStoreEmployeeList", page())).getString("message")).isNotBlank();
        // A missing currentPage is still accepted here.
        body.remove("currentPage");
        assertThat(ok(post("/employee/queryStoreEmployeeList", body)).getJSONObject("data").getIntValue("total")).isEqualTo(1);

        JSONObject ids = new JSONObject();
        ids.put("userId", clerk);
        assertThat(ok(post("/employee/queryEmployeeStoreIds", ids)).getJSONArray("data").toJavaList(Long.class)).containsExactly(store);
        refused(post("/employee/queryEmployeeStoreIds", new JSONObject()));
    }

    @Test
    void queryEmployeeAuthRoutesGiveTheEmployeesPermissions() {
        long channel = newId();
        jdbc.update("INSERT INTO channel (id, company_id, is_deleted, channel_code, channel_name, create_time) VALUES (?, ?, 0, ?, 'ch', NOW())", channel, COMPANY_ID, "c" + channel);
        // With no grants the store list is empty, not an error.
        assertThat(ok(post("/employee/queryEmployeeAuthStore", null)).getJSONArray("data")).isEmpty();
        // Grant type 2 feeds the store list, 7 the channel list, and 1 the merchant list. The
        // type-1 value maps a channel id to a merchant id, so merchant 51 comes back with that
        // channel's code.
        giveAuth(userId, 2, "[41,42]");
        giveAuth(userId, 7, "[" + channel + "]");
        giveAuth(userId, 1, "[{\"" + channel + "\":51}]");

        assertThat(ok(post("/employee/queryEmployeeAuthStore", null)).getJSONArray("data").stream()
                .map(o -> ((JSONObject) o).getLong("storeId")).collect(Collectors.toList())).containsExactly(41L, 42L);
        JSONArray channels = ok(post("/employee/queryEmployeeAuthChannel", null)).getJSONArray("data");
        assertThat(channels.getJSONObject(0).getString("channelCode")).isEqualTo("c" + channel);
        JSONArray merchants = ok(post("/employee/queryEmployeeAuthMerchant", null)).getJSONArray("data");
        assertThat(merchants.getJSONObject(0).getLongValue("merchantId")).isEqualTo(51L);
        assertThat(merchants.getJSONObject(0).getJSONArray("channelCodes").toJavaList(String.class)).containsExactly("c" + channel);
    }

    @Test
    void asyncImportAddsTheEmployeesOfTheSheetToTheOrgnizationNodeAndRefusesBadRows() throws Exception {
        String top = "o" + newId();
        JSONObject body = new JSONObject();
        // The user joins the top node before a child node is created under it. The import then
        // targets that child through its code.
        body.put("orgnizationId", newOrgnization(top, "1"));
        body.put("userIds", Collections.singletonList(userId));
        ok(post("/orgnization/batchAddDepartmentUser", body));
        body = new JSONObject();
        body.put("parentCode", top);
        body.put("name", "import " + top);
        body.put("level", 2);
        body.put("isAvailable", 1);
        String node = ok(post("/orgnization/add", body)).getJSONObject("data").getString("code");
        // floorMod keeps the suffix non-negative and below 1,000,000,000. For example, an id of
        // 12345678901 gives imp345678901.
        String good = "imp" + Math.floorMod(newId(), 1_000_000_000L);
        String mobile = newMobile();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet();
            // Row 0 is the header. The third row must be rejected, and errorCount counts it.
            String[][] rows = {
                    {"userName", "departmentCode", "phone", "identityCardName", "password"},
                    {good, node, mobile, "Imported", "Imp123456"},
                    {"bad", node, newMobile(), "Short name", "Imp123456"}};
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            workbook.write(out);
        }
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // Gives the part a filename with an .xlsx extension. ByteArrayResource has none, and the
        // part would not go as a file upload without it.
        form.add("file", new ByteArrayResource(out.toByteArray()) {
            @Override
            public String getFilename() {
                return "employees.xlsx";
            }
        });
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        headers.add("ut", ut);
        // The multipart request is built by hand, so the token header is added here too.
        JSONObject answer = JSONObject.parseObject(rest.exchange("/employee/asyncImport", HttpMethod.POST, new HttpEntity<>(form, headers), String.class).getBody());
        long taskId = ok(answer).getJSONObject("data").getLongValue("id");

        JSONObject task = null;
        // The import runs as a task. Its status is polled every 100 ms for up to 20 s, and a
        // status of 2 or more counts as finished. On timeout the last status read is asserted and
        // the test fails.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            task = ok(get("/api/dataTask/get?taskId=" + taskId)).getJSONObject("data");
            if (task.getIntValue("status") >= 2) {
                break;
            }
            Thread.sleep(100);
        }
        assertThat(task.getIntValue("errorCount")).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT mobile FROM employee WHERE username = ?", String.class, good)).isEqualTo(AESUtil3.encrypt(mobile));
        assertThat(jdbc.queryForObject("SELECT o.code FROM u_orgnization_user ou JOIN employee e ON e.id = ou.user_id JOIN u_orgnization o ON o.id = ou.orgnization_id "
                + "WHERE e.username = ? AND ou.is_deleted = 0", String.class, good)).isEqualTo(node);
        // The rejected row must not be written at all.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM employee WHERE username = 'bad' AND identity_card_name = 'Short name'", Integer.class)).isZero();
    }
}
