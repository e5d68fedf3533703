/*
 * Drives the table seating routes for a logged-in employee against one store_terminal row whose
 * param is T7 and whose authorize status starts at 0. The employee in the session is the one
 * seated; grantor is only named in the body as the authorizing user. Seating sets the row's status
 * to 1 and leaving sets it back to 0, and each step adds a row to store_terminal_log, so the tests
 * read both tables after the route answers.
 */
package com.calvatro.user.web.employee;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SittableGrantActionTest extends EmployeeTestSupport {

    private long waiter;
    private long grantor;
    private long store;
    private long terminal;

    /** a store with the terminal of table T7, nobody at it */
    @BeforeEach
    void table() {
        String username = "emp" + newId();
        waiter = newEmployee(username);
        grantor = newEmployee("emp" + newId());
        store = newId();
        terminal = newId();
        // Only the terminal row is written; the store and terminal ids are fresh numbers used to
        // match it.
        jdbc.update("INSERT INTO store_terminal (id, company_id, is_deleted, org_id, terminal_info_id, authorize_status, param, create_time, update_time) VALUES (?, ?, 0, ?, ?, 0, 'T7', NOW(), NOW())",
                newId(), COMPANY_ID, store, terminal);
        login(username);
    }

    /**
     * Seats the session's employee at the given table, with 100 as spare money.
     */
    private JSONObject sit(String table) {
        JSONObject body = new JSONObject();
        body.put("orgId", store);
        body.put("param", table);
        body.put("authorizeUserId", grantor);
        body.put("spareMoney", 100);
        return post("/grantAction/getSittableGrant", body);
    }

    private JSONObject spareMoney() {
        JSONObject body = new JSONObject();
        body.put("orgId", store);
        body.put("authorizeUserId", grantor);
        return post("/grantAction/querySparemoney", body);
    }

    private Map<String, Object> terminalRow() {
        return jdbc.queryForMap("SELECT authorize_status, authorized_user_id, authorize_user_id, spare_money, real_money, payable_money FROM store_terminal WHERE terminal_info_id = ?", terminal);
    }

    @Test
    void getSittableGrantSeatsTheEmployeeAtTheTable() {
        assertThat(ok(sit("T7")).getString("data")).isEqualTo("上桌成功");
        Map<String, Object> row = terminalRow();
        assertThat(row.get("authorize_status")).isEqualTo(1);
        assertThat(((Number) row.get("authorized_user_id")).longValue()).isEqualTo(waiter);
        assertThat(((Number) row.get("authorize_user_id")).longValue()).isEqualTo(grantor);
        // isEqualByComparingTo ignores decimal scale, so a stored value of 100.00 still matches.
        assertThat((BigDecimal) row.get("spare_money")).isEqualByComparingTo("100");
        assertThat(jdbc.queryForObject("SELECT authorize_status FROM store_terminal_log WHERE terminal_info_id = ?", Integer.class, terminal)).isEqualTo(1);
    }

    @Test
    void getSittableGrantRefusesAnUnknownOrTakenTable() {
        assertThat(refused(sit("T8")).getString("message")).isEqualTo("桌号不存在");
        ok(sit("T7"));
        // A table that is already taken gets the same refusal text as one that does not exist.
        assertThat(refused(sit("T7")).getString("message")).isEqualTo("桌号不存在");
    }

    @Test
    void querySparemoneyGivesTheCreditOfTheSeatedEmployeeOnly() {
        JSONObject before = spareMoney();
        // Before seating, the answer carries code 1 and the not-seated message.
        assertThat(before.getString("code")).isEqualTo("1");
        assertThat(before.getString("message")).isEqualTo("员工未上桌");
        ok(sit("T7"));
        assertThat(new BigDecimal(ok(spareMoney()).getString("data"))).isEqualByComparingTo("100");
    }

    @Test
    void getDowntableGrantTakesTheEmployeeFromTheTableWithTheMoney() {
        JSONObject body = new JSONObject();
        body.put("authorizeUserId", grantor);
        body.put("realMoney", 80);
        body.put("payableMoney", 90);
        // Leaving before sitting is refused; the same body is reused once the employee is seated.
        assertThat(refused(post("/grantAction/getDowntableGrant", body)).getString("message")).isEqualTo("您还未上桌，请先去上桌");

        ok(sit("T7"));
        assertThat(ok(post("/grantAction/getDowntableGrant", body)).getString("data")).isEqualTo("下桌成功");
        Map<String, Object> row = terminalRow();
        assertThat(row.get("authorize_status")).isEqualTo(0);
        assertThat((BigDecimal) row.get("real_money")).isEqualByComparingTo("80");
        assertThat((BigDecimal) row.get("payable_money")).isEqualByComparingTo("90");
        // Two log rows: one from seating and one from leaving.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM store_terminal_log WHERE terminal_info_id = ?", Integer.class, terminal)).isEqualTo(2);
        // After leaving, the spare money query falls back to the not-seated code 1.
        assertThat(spareMoney().getString("code")).isEqualTo("1");
    }
}
