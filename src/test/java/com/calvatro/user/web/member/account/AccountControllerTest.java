/*
 * Tests for the /userAccount routes on member accounts, built on AccountTestSupport. Members
 * registered through login get point and growth accounts, process types are seeded as
 * configuration, and every balance change goes through processAccount. The tests check balances,
 * version_no and flow rows in user_account and user_account_flow, paging, exports run as tasks,
 * and the commission summary with yesterday's income.
 */
package com.calvatro.user.web.member.account;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.web.member.ExportFiles;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class AccountControllerTest extends AccountTestSupport {

    private BigDecimal balance(long accountId) {
        // Compared with isEqualByComparingTo, so scale does not matter and 10.00 equals 10.
        return jdbc.queryForObject("SELECT balance_amount FROM user_account WHERE id = ?", BigDecimal.class, accountId);
    }

    @Test
    void listProcessTypeGivesTheConfiguredTypes() {
        // Seeds a new random process-type code and clears the route's cache, so listProcessType
        // must include it.
        int processType = processType(0, POINT, TOTAL_ADD);

        JSONObject answer = post("/userAccount/listProcessType", null);

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(answer.getJSONArray("data").toJavaList(Integer.class)).contains(processType);
    }

    @Test
    void processAccountChangesThePointAndGrowthAccountsOfARegisteredMemberAndRecordsTheFlow() {
        long member = newMemberWithAccounts();
        long accountId = accountOf(member, POINT);
        int add = processType(0, POINT, TOTAL_ADD);

        // Adds 10 to the member's new, empty point account.
        processed(member, add, "10", null);

        Map<String, Object> account = jdbc.queryForMap("SELECT balance_amount, version_no, flow_id FROM user_account WHERE id = ?", accountId);
        assertThat((BigDecimal) account.get("balance_amount")).isEqualByComparingTo("10");
        // A single change leaves version_no at 1.
        assertThat(((Number) account.get("version_no")).longValue()).isEqualTo(1);
        Map<String, Object> flow = jdbc.queryForMap("SELECT id, change_amount, balance_amount, process_type FROM user_account_flow WHERE user_account_id = ?", accountId);
        // The account's flow_id points at the flow row just written. It is the only flow, so
        // queryForMap finds one row.
        assertThat(flow.get("id")).isEqualTo(account.get("flow_id"));
        assertThat((BigDecimal) flow.get("change_amount")).isEqualByComparingTo("10");
        assertThat((BigDecimal) flow.get("balance_amount")).isEqualByComparingTo("10");
        assertThat(((Number) flow.get("process_type")).intValue()).isEqualTo(add);

        processed(member, processType(0, POINT, TOTAL_SUB), "4", null);
        // 10 added, then 4 taken off, leaves 6.
        assertThat(balance(accountId)).isEqualByComparingTo("6");
        processed(member, processType(0, GROWTH, TOTAL_ADD), "3", null);
        assertThat(balance(accountOf(member, GROWTH))).isEqualByComparingTo("3");
    }

    @Test
    void processAccountRefusesBadRequestsAndATamperedAccountAndLeavesTheAccount() {
        long member = newMemberWithAccounts();
        long accountId = accountOf(member, POINT);
        int add = processType(0, POINT, TOTAL_ADD);
        int sub = processType(0, POINT, TOTAL_SUB);
        // The point balance is now 5.
        processed(member, add, "5", null);

        // Refusals in order: amount 0, process type -1 with no configuration, taking 6 from a
        // balance of 5, an entity with no account, and a body with no entityId.
        refused(process(member, add, "0", null));
        refused(process(member, -1, "1", null));
        refused(process(member, sub, "6", null));
        refused(process(newId(), add, "1", null));
        refused(post("/userAccount/processAccount", new JSONObject().fluentPut("amount", 1).fluentPut("uniqueIdentification", "x")
                .fluentPut("relId", -1).fluentPut("processType", add)));

        // Writing the balance directly, outside processAccount, makes the next valid add be
        // refused.
        jdbc.update("UPDATE user_account SET balance_amount = 500 WHERE id = ?", accountId);
        refused(process(member, add, "1", null));

        assertThat(balance(accountId)).isEqualByComparingTo("500");
        // The refused change left 500 as written, and only the first flow, of 5, exists.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM user_account_flow WHERE user_account_id = ?", Integer.class, accountId)).isEqualTo(1);
    }

    @Test
    void listPageAndListFlowPageFindTheAccountAndItsFlow() {
        long member = newMemberWithAccounts();
        long accountId = accountOf(member, POINT);
        int add = processType(0, POINT, TOTAL_ADD);
        // processDetailStr carries orderCode, which listFlowPage returns as a field of the flow.
        processed(member, add, "7", "{\"orderCode\":\"O1\"}");

        JSONObject query = new JSONObject().fluentPut("page", 1).fluentPut("limit", 10).fluentPut("entityIdList", new long[] {member})
                .fluentPut("type", POINT);
        JSONObject page = post("/userAccount/listPage", query);
        assertThat(page.getString("code")).isEqualTo("0");
        assertThat(page.getLongValue("total")).isEqualTo(1);
        assertThat(page.getJSONArray("data").getJSONObject(0).getLongValue("id")).isEqualTo(accountId);
        assertThat(page.getJSONArray("data").getJSONObject(0).getBigDecimal("balanceAmount")).isEqualByComparingTo("7");
        // fluentPut changes query itself. Page 2 with limit 1 still reports total 1 but holds no
        // data.
        JSONObject second = post("/userAccount/listPage", query.fluentPut("page", 2).fluentPut("limit", 1));
        assertThat(second.getLongValue("total")).isEqualTo(1);
        assertThat(second.getJSONArray("data")).isEmpty();

        JSONObject flows = post("/userAccount/listFlowPage", new JSONObject().fluentPut("page", 1).fluentPut("limit", 10).fluentPut("entityId", member));
        assertThat(flows.getString("code")).isEqualTo("0");
        assertThat(flows.getLongValue("total")).isEqualTo(1);
        JSONObject flow = flows.getJSONArray("data").getJSONObject(0);
        assertThat(flow.getIntValue("processType")).isEqualTo(add);
        // The add is listed with changeType 1.
        assertThat(flow.getIntValue("changeType")).isEqualTo(1);
        assertThat(flow.getString("orderCode")).isEqualTo("O1");
    }

    @Test
    void exportAndExportFlowWriteTheRowsToAFile() throws Exception {
        long member = newMemberWithAccounts();
        processed(member, processType(0, POINT, TOTAL_ADD), "3", null);

        // Filtered by member and point type, so the file holds the heading plus one row.
        JSONObject accounts = post("/userAccount/export", new JSONObject().fluentPut("entityIdList", new long[] {member}).fluentPut("type", POINT));
        assertThat(accounts.getString("code")).isEqualTo("0");
        long taskId = accounts.getJSONObject("data").getLongValue("id");
        assertThat(ExportFiles.awaitTask(rest, taskId).getIntValue("status")).isEqualTo(2);
        List<List<String>> rows = ExportFiles.rows(rest, taskId);
        assertThat(rows).hasSize(2);
        assertThat(rows.get(1)).contains(String.valueOf(member));

        JSONObject flows = post("/userAccount/exportFlow", new JSONObject().fluentPut("entityId", member));
        assertThat(flows.getString("code")).isEqualTo("0");
        long flowTaskId = flows.getJSONObject("data").getLongValue("id");
        assertThat(ExportFiles.awaitTask(rest, flowTaskId).getIntValue("status")).isEqualTo(2);
        List<List<String>> flowRows = ExportFiles.rows(rest, flowTaskId);
        assertThat(flowRows).hasSize(2);
        assertThat(flowRows.get(1)).contains(String.valueOf(member));
    }

    @Test
    void getCommissionAccountGivesTheMembersCommissionAndYesterdaysIncome() {
        long member = newMemberWithAccounts();
        // Sets the member's nickname, which getCommissionAccount returns.
        post("/api/user/info/update", new JSONObject(Collections.singletonMap("nickname", "user_" + member)));
        // Registration does not open a commission account, so it is opened through SOA addAccount.
        long accountId = addAccount(member, COMMISSION);
        // Fixed codes 32 and 33. processType inserts a code only when no live configuration has it
        // yet.
        int income = processType(32, COMMISSION, TOTAL_ADD);
        processed(member, income, "4", null);
        processed(member, processType(33, COMMISSION, TOTAL_SUB), "2", null);
        // Moves the +4 and -2 flows to yesterday; the +6 below stays today.
        jdbc.update("UPDATE user_account_flow SET create_time = NOW() - INTERVAL 1 DAY WHERE user_account_id = ?", accountId);
        processed(member, income, "6", null);

        JSONObject answer = post("/userAccount/getCommissionAccount", new JSONObject());

        assertThat(answer.getString("code")).isEqualTo("0");
        JSONObject data = answer.getJSONObject("data");
        // 4 - 2 + 6 gives a balance of 8, and cumulateAmount is 8 as well. Yesterday's income is
        // 4, and yesterday's -2 does not lower it.
        assertThat(data.getBigDecimal("balanceAmount")).isEqualByComparingTo("8");
        assertThat(data.getBigDecimal("cumulateAmount")).isEqualByComparingTo("8");
        assertThat(data.getBigDecimal("yesterDayCumulate")).isEqualByComparingTo("4");
        assertThat(data.getString("nickname")).isEqualTo("user_" + member);
        assertThat(data.getBoolean("isCommission")).isFalse();
    }
}
