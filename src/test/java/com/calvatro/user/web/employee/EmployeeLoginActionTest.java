/*
 * Exercises the back-office login and exit routes, each test with an employee of its own. A
 * returned token is checked against its employee_cookie row and then put into the shared ut field,
 * so that getOperator shows whether the token still names a user. Refusals cover a wrong password,
 * an unknown or missing name, a disabled or expired account, and a sixth try after five failures.
 */
package com.calvatro.user.web.employee;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.model.utils.AESUtil3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class EmployeeLoginActionTest extends EmployeeTestSupport {

    /**
     * Logs in by whichever key is given ("username" or "mobile"). ut is cleared first so the
     * request carries no token from an earlier login in the same test. The raw answer is returned
     * so that callers can check either success or refusal.
     */
    private JSONObject login(String key, String value, String password) {
        JSONObject body = new JSONObject();
        body.put(key, value);
        body.put("password", password);
        ut = null;
        return post("/mobileLogin/backendLogin", body);
    }

    /**
     * queryForMap wants exactly one row, so this also fails the test if the token opened no
     * session.
     */
    private Map<String, Object> session(String token) {
        return jdbc.queryForMap("SELECT user_id, is_deleted, expiration_time, cookie_name FROM employee_cookie WHERE cookie_value = ?", token);
    }

    @Test
    void backendLoginOpensASessionAndLogsTheLogin() throws InterruptedException {
        String username = "emp" + newId();
        long userId = newEmployee(username);
        String token = ok(login("username", username, PASSWORD)).getString("ut");

        Map<String, Object> session = session(token);
        assertThat(((Number) session.get("user_id")).longValue()).isEqualTo(userId);
        assertThat(session.get("is_deleted")).isEqualTo(0);
        assertThat(session.get("cookie_name")).isEqualTo("ut");
        assertThat(session.get("expiration_time")).isNotNull();
        ut = token;
        assertThat(ok(post("/api/employee/getOperator", null)).getJSONObject("data").getLongValue("userId")).isEqualTo(userId);

        // The success row in employee_login may appear after the answer returns, so it is polled
        // every 50 ms for up to five seconds rather than read once.
        long end = System.currentTimeMillis() + 5000;
        int logged = 0;
        while (logged == 0 && System.currentTimeMillis() < end) {
            logged = jdbc.queryForObject("SELECT COUNT(*) FROM employee_login WHERE user_id = ? AND login_result = 1", Integer.class, userId);
            Thread.sleep(50);
        }
        assertThat(logged).isEqualTo(1);
    }

    @Test
    void backendLoginTakesTheMobileToo() {
        String mobile = newMobile();
        long userId = newEmployee("emp" + newId());
        // The mobile is stored encrypted, yet the route matches it when given the plain number.
        jdbc.update("UPDATE employee SET mobile = ? WHERE id = ?", AESUtil3.encrypt(mobile), userId);
        String token = ok(login("mobile", mobile, PASSWORD)).getString("ut");
        assertThat(((Number) session(token).get("user_id")).longValue()).isEqualTo(userId);
    }

    @Test
    void backendLoginRefusesWrongPasswordsUnknownDisabledAndExpiredEmployees() {
        String username = "emp" + newId();
        long userId = newEmployee(username);
        JSONObject wrong = refused(login("username", username, "wrong"));
        assertThat(wrong.getString("message")).contains("登陆失败");
        refused(login("username", "nobody" + newId(), PASSWORD));
        // Only a password, with neither username nor mobile.
        refused(post("/mobileLogin/backendLogin", Collections.singletonMap("password", PASSWORD)));

        jdbc.update("UPDATE employee SET is_available = 0 WHERE id = ?", userId);
        refused(login("username", username, PASSWORD));
        // An expire_day a day in the past is refused; setting it to NULL afterwards lets the same
        // employee in.
        jdbc.update("UPDATE employee SET is_available = 1, expire_day = DATE_SUB(NOW(), INTERVAL 1 DAY) WHERE id = ?", userId);
        refused(login("username", username, PASSWORD));
        jdbc.update("UPDATE employee SET expire_day = NULL WHERE id = ?", userId);
        ok(login("username", username, PASSWORD));
    }

    @Test
    void backendLoginAsksForTheImageCodeAfterFiveFailures() {
        String username = "emp" + newId();
        newEmployee(username);
        // After five wrong passwords even the right one is refused, since the route then wants an
        // image code.
        for (int i = 0; i < 5; i++) {
            refused(login("username", username, "wrong" + i));
        }
        refused(login("username", username, PASSWORD));
    }

    @Test
    void backendExitEndsTheSession() {
        String username = "emp" + newId();
        newEmployee(username);
        String token = login(username);
        // The old token is marked deleted, and getOperator with it gives no userId.
        ok(post("/mobileLogin/backendExit", null));
        assertThat(session(token).get("is_deleted")).isEqualTo(1);
        ut = token;
        assertThat(ok(post("/api/employee/getOperator", null)).getJSONObject("data").get("userId")).isNull();
    }

    @Test
    void posManagerLoginExitClosesTheTillAndTheSession() {
        String username = "emp" + newId();
        long userId = newEmployee(username);
        String token = login(username);
        long store = newId();
        // Opens a till for this employee on a fresh store id and device "pos9"; the exit route
        // then gets the same store and device as form fields.
        JSONObject till = new JSONObject();
        till.put("entityId", store);
        till.put("deviceId", "pos9");
        till.put("onBusiness", 1);
        ok(post("/api/employee/saveCashierInfo", till));

        Map<String, Object> form = new HashMap<>();
        form.put("entityId", store);
        form.put("deviceId", "pos9");
        ok(postForm("/mobileLogin/posManagerLoginExit", form));
        assertThat(jdbc.queryForObject("SELECT on_business FROM cashier_info WHERE user_id = ? AND entity_id = ?", Integer.class, userId, store)).isEqualTo(0);
        assertThat(session(token).get("is_deleted")).isEqualTo(1);
    }
}
