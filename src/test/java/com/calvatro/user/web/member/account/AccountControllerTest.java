package com.calvatro.user.web.member.account;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;
import com.calvatro.user.web.member.ExportFiles;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class AccountControllerTest extends ApplicationTestBase {

    private static final int POINT = 1;
    private static final int TOTAL_ADD = 2;
    private static final int TOTAL_SUB = 3;

    private JSONObject process(long entityId, int processType, String amount) {
        JSONObject body = new JSONObject();
        body.put("entityId", entityId);
        body.put("amount", new BigDecimal(amount));
        body.put("uniqueIdentification", "t2b" + newId());
        body.put("relId", -1);
        body.put("processType", processType);
        body.put("sysCode", AccountRows.SYS_CODE);
        return post("/userAccount/processAccount", body);
    }

    private int newProcessType(int accountProcessType) {
        int processType = AccountRows.processType(jdbc, POINT, 0, accountProcessType);
        assertThat(get("/userAccount/clearUserAccountProcessTypeCache").getString("code")).isEqualTo("0");
        return processType;
    }

    private BigDecimal balance(long accountId) {
        return jdbc.queryForObject("SELECT balance_amount FROM user_account WHERE id = ?", BigDecimal.class, accountId);
    }

    @Test
    void listProcessTypeGivesTheConfiguredTypes() {
        int processType = AccountRows.processType(jdbc, POINT, 0, TOTAL_ADD);

        JSONObject answer = post("/userAccount/listProcessType", null);

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(answer.getJSONArray("data").toJavaList(Integer.class)).contains(processType);
    }

    @Test
    void processAccountChangesTheAccountAndRecordsTheFlow() {
        long entityId = newId();
        long accountId = AccountRows.account(jdbc, POINT, 0, entityId, BigDecimal.ZERO);
        int add = newProcessType(TOTAL_ADD);

        assertThat(process(entityId, add, "10").getString("code")).isEqualTo("0");

        Map<String, Object> account = jdbc.queryForMap("SELECT balance_amount, version_no, flow_id FROM user_account WHERE id = ?", accountId);
        assertThat((BigDecimal) account.get("balance_amount")).isEqualByComparingTo("10");
        assertThat(((Number) account.get("version_no")).longValue()).isEqualTo(1);
        Map<String, Object> flow = jdbc.queryForMap("SELECT id, change_amount, balance_amount, process_type FROM user_account_flow WHERE user_account_id = ?", accountId);
        assertThat(flow.get("id")).isEqualTo(account.get("flow_id"));
        assertThat((BigDecimal) flow.get("change_amount")).isEqualByComparingTo("10");
        assertThat((BigDecimal) flow.get("balance_amount")).isEqualByComparingTo("10");
        assertThat(((Number) flow.get("process_type")).intValue()).isEqualTo(add);

        int sub = newProcessType(TOTAL_SUB);
        assertThat(process(entityId, sub, "4").getString("code")).isEqualTo("0");
        assertThat(balance(accountId)).isEqualByComparingTo("6");
    }

    @Test
    void processAccountRefusesBadRequestsAndLeavesTheAccount() {
        long entityId = newId();
        long accountId = AccountRows.account(jdbc, POINT, 0, entityId, new BigDecimal("5"));
        int add = newProcessType(TOTAL_ADD);
        int sub = newProcessType(TOTAL_SUB);

        assertThat(process(entityId, add, "0").getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(process(entityId, -1, "1").getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(process(entityId, sub, "6").getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(process(newId(), add, "1").getString("code")).isNotNull().isNotEqualTo("0");
        JSONObject noEntity = new JSONObject().fluentPut("amount", 1).fluentPut("uniqueIdentification", "x").fluentPut("relId", -1).fluentPut("processType", add);
        assertThat(post("/userAccount/processAccount", noEntity).getString("code")).isNotNull().isNotEqualTo("0");

        jdbc.update("UPDATE user_account SET balance_amount = 500 WHERE id = ?", accountId);
        assertThat(process(entityId, add, "1").getString("code")).isNotNull().isNotEqualTo("0");

        assertThat(balance(accountId)).isEqualByComparingTo("500");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM user_account_flow WHERE user_account_id = ?", Integer.class, accountId)).isZero();
    }

    @Test
    void listPageAndListFlowPageFindTheAccountAndItsFlow() {
        long entityId = newId();
        long accountId = AccountRows.account(jdbc, POINT, 0, entityId, new BigDecimal("7"));
        int add = newProcessType(TOTAL_ADD);
        AccountRows.flow(jdbc, accountId, POINT, 0, entityId, add, TOTAL_ADD, new BigDecimal("7"), "{\"orderCode\":\"O1\"}");

        JSONObject query = new JSONObject().fluentPut("page", 1).fluentPut("limit", 10).fluentPut("entityIdList", new long[] {entityId});
        JSONObject page = post("/userAccount/listPage", query);
        assertThat(page.getString("code")).isEqualTo("0");
        assertThat(page.getLongValue("total")).isEqualTo(1);
        assertThat(page.getJSONArray("data").getJSONObject(0).getLongValue("id")).isEqualTo(accountId);
        assertThat(page.getJSONArray("data").getJSONObject(0).getBigDecimal("balanceAmount")).isEqualByComparingTo("7");
        JSONObject second = post("/userAccount/listPage", query.fluentPut("page", 2).fluentPut("limit", 1));
        assertThat(second.getLongValue("total")).isEqualTo(1);
        assertThat(second.getJSONArray("data")).isEmpty();

        JSONObject flows = post("/userAccount/listFlowPage", new JSONObject().fluentPut("page", 1).fluentPut("limit", 10).fluentPut("entityId", entityId));
        assertThat(flows.getString("code")).isEqualTo("0");
        assertThat(flows.getLongValue("total")).isEqualTo(1);
        JSONObject flow = flows.getJSONArray("data").getJSONObject(0);
        assertThat(flow.getIntValue("processType")).isEqualTo(add);
        assertThat(flow.getIntValue("changeType")).isEqualTo(1);
        assertThat(flow.getString("orderCode")).isEqualTo("O1");
    }

    @Test
    void exportAndExportFlowWriteTheRowsToAFile() throws Exception {
        long entityId = newId();
        long accountId = AccountRows.account(jdbc, POINT, 0, entityId, new BigDecimal("3"));
        int add = newProcessType(TOTAL_ADD);
        AccountRows.flow(jdbc, accountId, POINT, 0, entityId, add, TOTAL_ADD, new BigDecimal("3"), "{}");

        JSONObject accounts = post("/userAccount/export", new JSONObject().fluentPut("entityIdList", new long[] {entityId}));
        assertThat(accounts.getString("code")).isEqualTo("0");
        long taskId = accounts.getJSONObject("data").getLongValue("id");
        assertThat(ExportFiles.awaitTask(rest, taskId).getIntValue("status")).isEqualTo(2);
        List<List<String>> rows = ExportFiles.rows(rest, taskId);
        assertThat(rows).hasSize(2);
        assertThat(rows.get(1)).contains(String.valueOf(entityId));

        JSONObject flows = post("/userAccount/exportFlow", new JSONObject().fluentPut("entityId", entityId));
        assertThat(flows.getString("code")).isEqualTo("0");
        long flowTaskId = flows.getJSONObject("data").getLongValue("id");
        assertThat(ExportFiles.awaitTask(rest, flowTaskId).getIntValue("status")).isEqualTo(2);
        List<List<String>> flowRows = ExportFiles.rows(rest, flowTaskId);
        assertThat(flowRows).hasSize(2);
        assertThat(flowRows.get(1)).contains(String.valueOf(entityId));
    }

    @Test
    void getCommissionAccountGivesTheMembersCommissionAndYesterdaysIncome() {
        loginNewMember();
        long memberId = jdbc.queryForObject("SELECT user_id FROM user_cookie WHERE cookie_value = ?", Long.class, ut);
        post("/api/user/info/update", new JSONObject(Collections.singletonMap("nickname", "user_" + memberId)));
        long accountId = AccountRows.account(jdbc, 3, 0, memberId, new BigDecimal("10"));
        long income = AccountRows.flow(jdbc, accountId, 3, 0, memberId, 32, TOTAL_ADD, new BigDecimal("4"), "{}");
        long refund = AccountRows.flow(jdbc, accountId, 3, 0, memberId, 33, TOTAL_SUB, new BigDecimal("2"), "{}");
        AccountRows.flow(jdbc, accountId, 3, 0, memberId, 32, TOTAL_ADD, new BigDecimal("6"), "{}");
        jdbc.update("UPDATE user_account_flow SET create_time = NOW() - INTERVAL 1 DAY WHERE id IN (?, ?)", income, refund);

        JSONObject answer = post("/userAccount/getCommissionAccount", new JSONObject());

        assertThat(answer.getString("code")).isEqualTo("0");
        JSONObject data = answer.getJSONObject("data");
        assertThat(data.getBigDecimal("balanceAmount")).isEqualByComparingTo("10");
        assertThat(data.getBigDecimal("cumulateAmount")).isEqualByComparingTo("10");
        assertThat(data.getBigDecimal("yesterDayCumulate")).isEqualByComparingTo("4");
        assertThat(data.getString("nickname")).isEqualTo("user_" + memberId);
        assertThat(data.getBoolean("isCommission")).isFalse();
    }
}
