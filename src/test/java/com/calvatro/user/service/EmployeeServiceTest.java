/*
 * Integration tests that drive each EmployeeService operation through the base class's soa call.
 * Each test checks the outcome both in the JSON response and directly in the database through
 * jdbc. Tests create their own employees from newId and newMobile values. Private helpers wrap the
 * call: call returns the raw response, data demands success and unwraps its data object, canLogin
 * turns a login attempt into a boolean, and cookie and mobileOf read the session row and the
 * stored mobile back. Refusals are checked with refused against either an error code or the
 * message text.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.model.utils.AESUtil3;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ody.soa.ouser.EmployeeService;

import org.junit.jupiter.api.Test;

class EmployeeServiceTest extends EmployeeSoaTestBase {

    /**
     * Purpose codes handed to sendCaptcha and sign. In these tests, a captcha or sign made for one
     * purpose is used only with the operation of that purpose.
     */
    private static final int LOGIN = 1;
    private static final int REGISTER = 2;
    private static final int UPDATE_PASSWORD = 3;
    private static final int UPDATE_MOBILE = 5;

    private JSONObject call(String method, Object data) {
        return soa(EmployeeService.class, method, data);
    }

    /**
     * Fails through ok unless the call succeeds, then returns the data object. Responses whose
     * data is an array or a plain string are read from ok(call(...)) directly instead.
     */
    private JSONObject data(String method, Object data) {
        return ok(call(method, data)).getJSONObject("data");
    }

    /**
     * Unlike data, this never fails the test on a refusal: it is true only when the response code
     * is the string "0".
     */
    private boolean canLogin(String username, String password) {
        return "0".equals(call("loginByUserName", body("username", username, "password", password)).getString("code"));
    }

    /**
     * Logs in with the shared PASSWORD, so it works only for employees created with that password.
     * It returns the session token ut.
     */
    private String login(String username) {
        return data("loginByUserName", body("username", username, "password", PASSWORD)).getString("ut");
    }

    /**
     * Reads the session row behind a token. The map keys are column names, and the asserts compare
     * the values with Long and Integer values.
     */
    private Map<String, Object> cookie(String ut) {
        return jdbc.queryForMap("SELECT user_id, is_deleted FROM employee_cookie WHERE cookie_value = ?", ut);
    }

    /**
     * The column holds the mobile in AESUtil3-encrypted form, so it is decrypted before being
     * compared with the plain number.
     */
    private String mobileOf(long userId) {
        return AESUtil3.decrypt(jdbc.queryForObject("SELECT mobile FROM employee WHERE id = ?", String.class, userId));
    }

    @Test
    void loginByUserNameOpensASessionForTheRightPassword() {
        String username = "emp" + newId();
        long userId = employee(username, newMobile());

        JSONObject session = data("loginByUserName", body("username", username, "password", PASSWORD));

        // The new session's cookie row must point at this employee and must not be marked deleted.
        assertThat(session.getLong("userId")).isEqualTo(userId);
        assertThat(session.getString("username")).isEqualTo(username);
        assertThat(cookie(session.getString("ut"))).containsEntry("user_id", userId).containsEntry("is_deleted", 0);
        // A wrong password and an unknown username get the same code, 010066, so the response does
        // not reveal which of the two failed.
        refused(call("loginByUserName", body("username", username, "password", "wrong")), "010066");
        refused(call("loginByUserName", body("username", "nobody" + newId(), "password", PASSWORD)), "010066");
        refused(call("loginByUserName", body("password", PASSWORD)), "username参数不能为空");
    }

    @Test
    void loginByMobileOpensASessionWithTheLoginCaptcha() {
        String mobile = newMobile();
        long userId = employee("emp" + newId(), mobile);
        String code = sendCaptcha(mobile, LOGIN);

        // A wrong code is tried first and the right one still works afterwards, so a failed
        // attempt must not use up the captcha.
        refused(call("loginByMobile", body("mobile", mobile, "sysCode", SYS_CODE, "verificationCode", "x" + code)), "010019");
        JSONObject session = data("loginByMobile", body("mobile", mobile, "sysCode", SYS_CODE, "verificationCode", code));

        assertThat(session.getLong("userId")).isEqualTo(userId);
        assertThat(cookie(session.getString("ut"))).containsEntry("user_id", userId);
        // The same, already used code with an unknown mobile is refused because the user does not
        // exist, not because of the code.
        refused(call("loginByMobile", body("mobile", newMobile(), "sysCode", SYS_CODE, "verificationCode", code)), "用户不存在");
        refused(call("loginByMobile", body("mobile", mobile, "sysCode", SYS_CODE)), "VerificationCode参数不能为空");
    }

    @Test
    void resetPasswordSetsThePasswordOfTheVerifiedMobileOnce() {
        String mobile = newMobile();
        String username = "emp" + newId();
        employee(username, mobile);
        String sign = sign(mobile, UPDATE_PASSWORD);
        JSONObject request = body("mobile", mobile, "password", "New123456", "sysCode", SYS_CODE, "sign", sign);

        ok(call("resetPassword", request));

        assertThat(canLogin(username, "New123456")).isTrue();
        assertThat(canLogin(username, PASSWORD)).isFalse();
        // Sending the identical request again fails, because the sign is accepted only once.
        refused(call("resetPassword", request), "手机验证码验证不通过");
        refused(call("resetPassword", body("mobile", "1390000", "password", "x", "sysCode", SYS_CODE, "sign", sign)), "mobile参数格式不正确");
        // An unknown mobile gets the missing-user message even though the sign was already used
        // above. So the user lookup runs before the sign check.
        refused(call("resetPassword", body("mobile", newMobile(), "password", "x", "sysCode", SYS_CODE, "sign", sign)), "此用户不存在");
    }

    @Test
    void updatePasswordSetsThePasswordOfTheVerifiedMobile() {
        String mobile = newMobile();
        String username = "emp" + newId();
        employee(username, mobile);

        // Here the mobile is sent as a Long. The refusal of the bad sign does not stop the real
        // sign from working on the next call.
        refused(call("updatePassword", body("mobile", Long.valueOf(mobile), "password", "New123456", "sysCode", SYS_CODE, "sign", "nope")),
                "手机验证码验证不通过");
        ok(call("updatePassword", body("mobile", Long.valueOf(mobile), "password", "New123456", "sysCode", SYS_CODE,
                "sign", sign(mobile, UPDATE_PASSWORD))));

        assertThat(canLogin(username, "New123456")).isTrue();
        refused(call("updatePassword", body("mobile", Long.valueOf(mobile), "password", "New123456", "sysCode", SYS_CODE)), "sign参数不能为空");
    }

    @Test
    void resetPasswordByManagerSetsThePasswordOfTheEmployee() {
        String username = "emp" + newId();
        long userId = newEmployee(username);

        // No captcha or sign is needed: this path takes only userId and password.
        ok(call("resetPasswordByManager", body("userId", userId, "password", "Mgr123456")));

        assertThat(canLogin(username, "Mgr123456")).isTrue();
        refused(call("resetPasswordByManager", body("userId", newId(), "password", "Mgr123456")), "此用户不存在");
        refused(call("resetPasswordByManager", body("userId", userId)), "password参数不能为空");
    }

    @Test
    void updateMobileMovesTheEmployeeToTheVerifiedNewMobile() {
        String mobile = newMobile();
        long userId = employee("emp" + newId(), mobile);
        String fresh = newMobile();
        // The sign is made for the employee's current mobile, and the captcha is sent to the new
        // one.
        String sign = sign(mobile, UPDATE_MOBILE);
        String code = sendCaptcha(fresh, UPDATE_MOBILE);

        // The employee's own current mobile counts as already taken.
        refused(call("updateMobile", body("userId", userId, "mobile", mobile, "sysCode", SYS_CODE, "sign", sign, "verificationCode", code)),
                "新手机号已存在");
        // Both refusals come before the successful call and use the same sign and code, so a
        // refused call must leave them usable.
        refused(call("updateMobile", body("userId", userId, "mobile", fresh, "sysCode", SYS_CODE, "sign", "nope", "verificationCode", code)),
                "手机验证码验证不通过");
        ok(call("updateMobile", body("userId", userId, "mobile", fresh, "sysCode", SYS_CODE, "sign", sign, "verificationCode", code)));

        assertThat(mobileOf(userId)).isEqualTo(fresh);
    }

    @Test
    void updateMobilelWithoutVerificationCodeMovesTheEmployeeToAFreeMobile() {
        // Another employee owns taken, so moving onto it must be refused later in the test.
        String taken = newMobile();
        employee("emp" + newId(), taken);
        long userId = employee("emp" + newId(), newMobile());
        String fresh = newMobile();

        ok(call("updateMobilelWithoutVerificationCode", body("userId", userId, "mobile", fresh)));

        assertThat(mobileOf(userId)).isEqualTo(fresh);
        refused(call("updateMobilelWithoutVerificationCode", body("userId", userId, "mobile", taken)), "新手机号已存在");
        refused(call("updateMobilelWithoutVerificationCode", body("userId", newId(), "mobile", newMobile())), "用户不存在");
        refused(call("updateMobilelWithoutVerificationCode", body("mobile", newMobile())), "userId参数不能为空");
    }

    @Test
    void registerCreatesAnEmployeeForTheVerifiedMobileAndLogsItIn() {
        String mobile = newMobile();
        String username = "reg" + newId();
        String code = sendCaptcha(mobile, REGISTER);
        // The request first carries a wrong code. It is then reused with the real code put in, so
        // only verificationCode differs between the two calls.
        JSONObject request = body("mobile", mobile, "sysCode", SYS_CODE, "password", PASSWORD, "userName", username, "verificationCode", "x");

        refused(call("register", request), "010019");
        request.put("verificationCode", code);
        JSONObject session = data("register", request);

        // A registered employee must end up with the caller's sys_code and is_available set to 1.
        Map<String, Object> employee = jdbc.queryForMap("SELECT id, sys_code, is_available FROM employee WHERE username = ?", username);
        assertThat(employee).containsEntry("sys_code", SYS_CODE).containsEntry("is_available", 1);
        assertThat(session.getLong("userId")).isEqualTo(employee.get("id"));
        // The session returned by register is a real login: its cookie row points at the new
        // employee's id.
        assertThat(cookie(session.getString("ut"))).containsEntry("user_id", employee.get("id"));
        assertThat(canLogin(username, PASSWORD)).isTrue();
    }

    @Test
    void registerLoginCreatesAndLogsInAnEmployeeWithoutACaptcha() {
        String mobile = newMobile();
        String username = "reg" + newId();

        // No captcha is sent. The mobile is stored encrypted and decrypts back to the given
        // number.
        JSONObject session = data("registerLogin", body("mobile", mobile, "sysCode", SYS_CODE, "password", PASSWORD, "userName", username));

        long userId = jdbc.queryForObject("SELECT id FROM employee WHERE username = ?", Long.class, username);
        assertThat(session.getLong("userId")).isEqualTo(userId);
        assertThat(mobileOf(userId)).isEqualTo(mobile);
        refused(call("registerLogin", body("mobile", newMobile(), "sysCode", SYS_CODE, "password", PASSWORD)), "userName参数不能为空");
    }

    @Test
    void backendRegisterLoginCreatesTheEmployeeOnceAndLogsItIn() {
        String mobile = newMobile();

        // Two calls are made for the same mobile. The second finds the employee the first one
        // created and opens a new session, so userId repeats while ut differs.
        JSONObject first = data("backendRegisterLogin", body("mobile", mobile, "sysCode", SYS_CODE));
        JSONObject second = data("backendRegisterLogin", body("mobile", mobile, "sysCode", SYS_CODE));

        assertThat(second.getLong("userId")).isEqualTo(first.getLong("userId"));
        assertThat(second.getString("ut")).isNotEqualTo(first.getString("ut"));
        // The lookup encrypts the plain mobile to match the stored column, which relies on a
        // mobile always encrypting to the same text. Exactly one row shows that the second call
        // created nothing. The generated username carries the SYS_CODE- prefix.
        List<String> usernames = jdbc.queryForList("SELECT username FROM employee WHERE mobile = ?", String.class, AESUtil3.encrypt(mobile));
        assertThat(usernames).hasSize(1);
        assertThat(usernames.get(0)).startsWith(SYS_CODE + "-");
        refused(call("backendRegisterLogin", body("sysCode", SYS_CODE)), "mobile参数不能为空");
    }

    @Test
    void existenceChecksTellWhetherTheUsernameAndMobileAreTaken() {
        String username = "emp" + newId();
        String mobile = newMobile();
        long userId = employee(username, mobile);

        // flag is 1 when the value is taken and 0 when it is free. mobileExist also returns whose
        // mobile it is.
        assertThat(data("userNameExist", body("username", username)).getInteger("flag")).isEqualTo(1);
        assertThat(data("userNameExist", body("username", "nobody" + newId())).getInteger("flag")).isZero();
        JSONObject exist = data("mobileExist", body("mobile", mobile));
        assertThat(exist.getInteger("flag")).isEqualTo(1);
        assertThat(exist.getLong("employeeId")).isEqualTo(userId);
        assertThat(exist.getString("username")).isEqualTo(username);
        assertThat(data("mobileExist", body("mobile", newMobile())).getInteger("flag")).isZero();
        // checkUser gives 1 only when the username and the mobile belong to the same employee; a
        // taken username with a free mobile gives 0.
        assertThat(data("checkUser", body("username", username, "mobile", mobile)).getInteger("flag")).isEqualTo(1);
        assertThat(data("checkUser", body("username", username, "mobile", newMobile())).getInteger("flag")).isZero();
        refused(call("checkUser", body("username", username, "mobile", "139")), "mobile参数格式不正确");
        refused(call("userNameExist", body()), "username参数不能为空");
    }

    @Test
    void querySysCodeGivesTheEmployeesBusinessSystem() {
        long userId = employee("emp" + newId(), newMobile());

        assertThat(data("querySysCode", body("userId", userId)).getString("sysCode")).isEqualTo(SYS_CODE);
        refused(call("querySysCode", body("userId", newId())), "该用户不存在");
    }

    @Test
    void queryAuthSysCodeGivesTheBusinessSystemsOfTheEmployeesMerchants() {
        long userId = newEmployee("emp" + newId());
        long merchantId = newId();
        String channel = "ch" + merchantId;
        String sysCode = "sys" + merchantId;
        // Builds the chain the query follows. The auth row of entity_type 1 lists the merchant id
        // in auth_str. org_channel links that merchant to a channel code.
        // mall_sys_relevance_channel links the channel to a system code. mall_sys gives the
        // system's title. With merchantId 42, the rows hold "[42]", "ch42" and "sys42".
        jdbc.update("INSERT INTO u_user_auth (id, company_id, is_deleted, user_id, entity_type, auth_str) VALUES (?, ?, 0, ?, 1, ?)",
                newId(), COMPANY_ID, userId, "[" + merchantId + "]");
        jdbc.update("INSERT INTO org_channel (id, company_id, is_deleted, org_id, channel_code) VALUES (?, ?, 0, ?, ?)",
                newId(), COMPANY_ID, merchantId, channel);
        jdbc.update("INSERT INTO mall_sys_relevance_channel (id, company_id, is_deleted, mall_sys_code, channel_code) VALUES (?, ?, 0, ?, ?)",
                newId(), COMPANY_ID, sysCode, channel);
        jdbc.update("INSERT INTO mall_sys (id, company_id, is_deleted, sys_code, title, type) VALUES (?, ?, 0, ?, 'Mall', 1)",
                newId(), COMPANY_ID, sysCode);

        JSONArray systems = data("queryAuthSysCode", body("userId", userId)).getJSONArray("sysVOList");

        assertThat(systems).hasSize(1);
        assertThat(systems.getJSONObject(0).getString("sysCode")).isEqualTo(sysCode);
        assertThat(systems.getJSONObject(0).getString("title")).isEqualTo("Mall");
        // An employee with no auth rows gets an empty list, not an error.
        assertThat(data("queryAuthSysCode", body("userId", newEmployee("emp" + newId()))).getJSONArray("sysVOList")).isEmpty();
    }

    @Test
    void deleteUserByIdDeletesTheEmployee() {
        String username = "emp" + newId();
        long userId = newEmployee(username);

        ok(call("deleteUserById", body("userId", userId)));

        // The row is kept, and is_deleted is set to the id's hashCode. For a Long below 2^31 that
        // is the id itself; for example, 5001 gives 5001.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM employee WHERE id = ?", Integer.class, userId))
                .isEqualTo(Long.valueOf(userId).hashCode());
        assertThat(canLogin(username, PASSWORD)).isFalse();
        refused(call("deleteUserById", body("userId", newId())), "该用户不存在");
    }

    @Test
    void batchCheckMobileAndQueryEmployeeByParamFindTheEmployees() {
        String firstMobile = newMobile();
        String secondMobile = newMobile();
        String firstName = "emp" + newId();
        long first = employee(firstName, firstMobile);
        long second = employee("emp" + newId(), secondMobile);

        // The response data is an array, so it is read with getJSONArray instead of the data
        // helper. The third, unknown mobile is simply left out of the result.
        JSONArray found = ok(call("batchCheckMobile", body("mobiles", Arrays.asList(firstMobile, secondMobile, newMobile()))))
                .getJSONArray("data");
        assertThat(found).extracting(e -> ((JSONObject) e).getLong("id")).containsExactlyInAnyOrder(first, second);
        refused(call("batchCheckMobile", body("mobiles", Collections.emptyList())), "mobile参数不能为空");

        found = ok(call("queryEmployeeByParam", body("mobiles", Collections.singletonList(secondMobile)))).getJSONArray("data");
        assertThat(found).extracting(e -> ((JSONObject) e).getLong("userId")).containsExactly(second);
        // When given together, userNames and userIds narrow each other: both ids are listed, but
        // only the employee with the named username comes back.
        found = ok(call("queryEmployeeByParam", body("userNames", Collections.singletonList(firstName), "userIds", Arrays.asList(first, second))))
                .getJSONArray("data");
        assertThat(found).extracting(e -> ((JSONObject) e).getString("userName")).containsExactly(firstName);
        refused(call("queryEmployeeByParam", body()), "参数不能为空");
    }

    @Test
    void authEmployeeRightGrantsDataRightsThatTheAuthQueriesGive() {
        long userId = newEmployee("emp" + newId());
        long merchant = newId();
        long store = newId();
        long moreStore = newId();
        long channel = newId();
        // The channel right is written straight into u_user_auth as entity_type 7, with the
        // channel id in auth_str. authEmployeeRight is called here only with types 1 and 2.
        jdbc.update("INSERT INTO channel (id, company_id, is_deleted, channel_code, channel_name, channel_mode) VALUES (?, ?, 0, ?, 'Web', 'B2C')",
                channel, COMPANY_ID, "ch" + channel);
        jdbc.update("INSERT INTO u_user_auth (id, company_id, is_deleted, user_id, entity_type, auth_str) VALUES (?, ?, 0, ?, 7, ?)",
                newId(), COMPANY_ID, userId, "[" + channel + "]");

        ok(call("authEmployeeRight", body("userId", userId, "entityIds", Collections.singletonList(merchant), "type", 1)));
        // Two separate grants of type 2 end with both stores listed in grant order. So a later
        // grant of the same type adds to the earlier one instead of replacing it.
        ok(call("authEmployeeRight", body("userId", userId, "entityIds", Collections.singletonList(store), "type", 2)));
        ok(call("authEmployeeRight", body("userId", userId, "entityIds", Collections.singletonList(moreStore), "type", 2)));

        assertThat(data("queryEmployeeAuthMerchant", body("userId", userId)).getJSONArray("merchantIds").toJavaList(Long.class))
                .containsExactly(merchant);
        assertThat(data("queryEmployeeAuthStore", body("userId", userId)).getJSONArray("storeIds").toJavaList(Long.class))
                .containsExactly(store, moreStore);
        JSONObject channels = data("queryEmployeeAuthChannel", body("userId", userId));
        assertThat(channels.getJSONArray("channelIds").toJavaList(Long.class)).containsExactly(channel);
        // channelInfos and the aggregate query read the code and the name from the channel row
        // inserted above.
        assertThat(channels.getJSONArray("channelInfos").getJSONObject(0).getString("channelCode")).isEqualTo("ch" + channel);
        JSONObject all = data("queryEmployeeAuthInfo", body("userId", userId));
        assertThat(all.getJSONArray("merchants").getJSONObject(0).getLong("merchantId")).isEqualTo(merchant);
        assertThat(all.getJSONArray("stores")).extracting(s -> ((JSONObject) s).getLong("storeId")).containsExactly(store, moreStore);
        assertThat(all.getJSONArray("channels").getJSONObject(0).getString("channelName")).isEqualTo("Web");
    }

    @Test
    void authEmployeeRightRefusesAnIncompleteRequestAndTheAuthQueriesGiveNothingWithoutRights() {
        long userId = newEmployee("emp" + newId());

        // Each request lacks one field, and each refusal names that field, checked in the order
        // userId, entityIds, then type.
        refused(call("authEmployeeRight", body("entityIds", Collections.singletonList(1L), "type", 1)), "用户ID为必传参数");
        refused(call("authEmployeeRight", body("userId", userId, "type", 1)), "数据权限ID为必传参数");
        refused(call("authEmployeeRight", body("userId", userId, "entityIds", Collections.singletonList(1L))), "数据权限类型为必传参数");
        // Without any rights, the queries succeed with empty lists instead of refusing.
        assertThat(data("queryEmployeeAuthMerchant", body("userId", userId)).getJSONArray("merchantIds")).isEmpty();
        assertThat(data("queryEmployeeAuthStore", body("userId", userId)).getJSONArray("storeIds")).isEmpty();
        assertThat(data("queryEmployeeAuthChannel", body("userId", userId)).getJSONArray("channelIds")).isEmpty();
        assertThat(data("queryEmployeeAuthInfo", body("userId", userId)).getJSONArray("stores")).isEmpty();
    }

    @Test
    void queryEmployeeAuthFunctionGivesTheFunctionsOfTheEmployeesRolesOnThePlatform() {
        long userId = newEmployee("emp" + newId());
        long roleId = newId();
        long functionId = newId();
        String code = "fn" + functionId;
        // Role and function both sit on platform 1. The first query passes no platformId and still
        // finds the function; asking for platform 2 finds nothing.
        jdbc.update("INSERT INTO u_role (id, company_id, is_deleted, name, platform_id) VALUES (?, ?, 0, ?, 1)", roleId, COMPANY_ID, "r" + roleId);
        jdbc.update("INSERT INTO u_user_role (id, company_id, is_deleted, user_id, role_id) VALUES (?, ?, 0, ?, ?)", newId(), COMPANY_ID, userId, roleId);
        jdbc.update("INSERT INTO u_function (id, company_id, is_deleted, code, name, parent_code, type, platform_id, path, is_available) "
                + "VALUES (?, ?, 0, ?, 'orders', '0', 1, 1, ?, 1)", functionId, COMPANY_ID, code, "/" + code);
        jdbc.update("INSERT INTO u_role_function (id, company_id, is_deleted, role_id, function_id) VALUES (?, ?, 0, ?, ?)",
                newId(), COMPANY_ID, roleId, functionId);

        JSONObject functions = data("queryEmployeeAuthFunction", body("userId", userId));

        // functionCodes is a single string, here just the one code, while functionPaths is a list.
        assertThat(functions.getString("functionCodes")).isEqualTo(code);
        assertThat(functions.getJSONArray("functionPaths").toJavaList(String.class)).containsExactly("/" + code);
        assertThat(data("queryEmployeeAuthFunction", body("userId", userId, "platformId", 2)).getString("functionCodes")).isEmpty();
    }

    @Test
    void queryEmployeeOfManagerGivesTheEmployeesOfTheManagersOrganisationsAndBelow() {
        long manager = newEmployee("mgr" + newId());
        String clerkName = "clerk" + newId();
        long clerk = newEmployee(clerkName);
        long top = newId();
        long below = newId();
        // Creates two organisations. top has path "o"+top. below has parent code "o"+top and path
        // "o"+top+"-o"+below, so with top 10 and below 11 the paths are o10 and o10-o11. The
        // manager sits in top and the clerk in below.
        jdbc.update("INSERT INTO u_orgnization (id, company_id, is_deleted, code, full_code_path, parent_code, level, sort, name) "
                + "VALUES (?, ?, 0, ?, ?, '0', 1, 1, 'top'), (?, ?, 0, ?, ?, ?, 2, 1, 'below')",
                top, COMPANY_ID, "o" + top, "o" + top, below, COMPANY_ID, "o" + below, "o" + top + "-o" + below, "o" + top);
        jdbc.update("INSERT INTO u_orgnization_user (id, company_id, is_deleted, orgnization_id, user_id) VALUES (?, ?, 0, ?, ?), (?, ?, 0, ?, ?)",
                newId(), COMPANY_ID, top, manager, newId(), COMPANY_ID, below, clerk);

        JSONArray employees = data("queryEmployeeOfManager", body("userId", manager)).getJSONArray("employees");
        // The manager's own id is in the result alongside the clerk from the lower organisation.
        assertThat(employees).extracting(e -> ((JSONObject) e).getLong("userId")).containsExactlyInAnyOrder(manager, clerk);
        employees = data("queryEmployeeOfManager", body("userId", manager, "condition", clerkName)).getJSONArray("employees");
        assertThat(employees).extracting(e -> ((JSONObject) e).getString("userName")).containsExactly(clerkName);
        // Looking from the lower organisation, only the clerk comes back, not the manager above.
        assertThat(data("queryEmployeeOfManager", body("userId", clerk)).getJSONArray("employees"))
                .extracting(e -> ((JSONObject) e).getLong("userId")).containsExactly(clerk);
        refused(call("queryEmployeeOfManager", body()), "需传入用户Id以作查询");
    }

    @Test
    void utChecksTellTheEmployeeOfALiveTokenAndTheStateOfAnEndedOne() {
        String username = "emp" + newId();
        long userId = newEmployee(username);
        String ut = login(username);

        JSONObject byUt = data("getUserByUt", body("ut", ut));
        // A live token gives its employee and isExpired false.
        assertThat(byUt.getLong("userId")).isEqualTo(userId);
        assertThat(byUt.getBoolean("isExpired")).isFalse();
        // getUserByUt answers an unknown token with isExpired true, whereas validateUt refuses one
        // at the end of this test.
        assertThat(data("getUserByUt", body("ut", "nope" + newId())).getBoolean("isExpired")).isTrue();
        ok(call("buildCacheByUt", body("ut", ut)));
        refused(call("buildCacheByUt", body()), "ut 参数缺失");

        JSONObject valid = data("validateUt", body("ut", ut));
        assertThat(valid.getLong("userId")).isEqualTo(userId);
        assertThat(valid.getString("utExpiredType")).isEqualTo("UnExpired");
        // Each update below builds on the row left by the one before, so their order matters. A
        // past expiry ends the token. is_deleted 1 with expire_type 1 ends it despite a future
        // expiry. Setting expire_type back to 0 on that row makes it unexpired again. A null
        // expiration_time ends it.
        jdbc.update("UPDATE employee_cookie SET expiration_time = NOW() - INTERVAL 1 MINUTE WHERE cookie_value = ?", ut);
        assertThat(data("validateUt", body("ut", ut)).getString("utExpiredType")).isEqualTo("Expired");
        jdbc.update("UPDATE employee_cookie SET is_deleted = 1, expire_type = 1, expiration_time = DATE_ADD(NOW(), INTERVAL 1 DAY) "
                + "WHERE cookie_value = ?", ut);
        assertThat(data("validateUt", body("ut", ut)).getString("utExpiredType")).isEqualTo("Expired");
        jdbc.update("UPDATE employee_cookie SET expire_type = 0 WHERE cookie_value = ?", ut);
        assertThat(data("validateUt", body("ut", ut)).getString("utExpiredType")).isEqualTo("UnExpired");
        jdbc.update("UPDATE employee_cookie SET expiration_time = NULL WHERE cookie_value = ?", ut);
        assertThat(data("validateUt", body("ut", ut)).getString("utExpiredType")).isEqualTo("Expired");
        refused(call("validateUt", body("ut", "nope" + newId())), "无效的用户登录令牌");
    }

    @Test
    void loginDeduplicateEndsTheEmployeesOtherSessions() {
        String username = "emp" + newId();
        newEmployee(username);
        String first = login(username);
        String second = login(username);

        // The data of this response is a plain string, so it is read with getString and not
        // through data.
        assertThat(ok(call("loginDeduplicate", body("ut", second))).getString("data")).isEqualTo("登出成功");

        // The other session only needs a non-zero is_deleted; no particular value is required.
        assertThat(cookie(first).get("is_deleted")).isNotEqualTo(0);
        assertThat(cookie(second)).containsEntry("is_deleted", 0);
        assertThat(data("getUserByUt", body("ut", first)).getBoolean("isExpired")).isTrue();
    }

    @Test
    void queryUserMerchantPositionGivesTheEmployeesPositionsAtTheMerchant() {
        long userId = newEmployee("emp" + newId());
        long merchant = newId();
        long here = newId();
        long elsewhere = newId();
        // cashier belongs to the merchant and guide to another entity, and the employee holds both
        // positions.
        jdbc.update("INSERT INTO u_position (id, company_id, is_deleted, position_name, entity_id) VALUES (?, ?, 0, 'cashier', ?), (?, ?, 0, 'guide', ?)",
                here, COMPANY_ID, merchant, elsewhere, COMPANY_ID, newId());
        jdbc.update("INSERT INTO u_user_position (id, company_id, is_deleted, user_id, position_id) VALUES (?, ?, 0, ?, ?), (?, ?, 0, ?, ?)",
                newId(), COMPANY_ID, userId, here, newId(), COMPANY_ID, userId, elsewhere);

        // With merchantId given, only positions whose entity is that merchant come back.
        JSONArray positions = data("queryUserMerchantPosition", body("userId", userId, "merchantId", merchant)).getJSONArray("positionList");
        assertThat(positions).hasSize(1);
        assertThat(positions.getJSONObject(0).getString("positionName")).isEqualTo("cashier");
        // Without merchantId no filter applies, and both positions come back.
        assertThat(data("queryUserMerchantPosition", body("userId", userId)).getJSONArray("positionList")).hasSize(2);
        refused(call("queryUserMerchantPosition", body()), "用户id不能为空");
    }
}
