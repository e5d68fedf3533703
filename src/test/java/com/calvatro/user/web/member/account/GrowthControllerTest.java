package com.calvatro.user.web.member.account;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class GrowthControllerTest extends ApplicationTestBase {

    private static final int POINT = 1;
    private static final int GROWTH = 2;

    @Test
    void getAccountGivesTheGrowthAccountOfTheEntity() {
        long entityId = newId();
        AccountRows.account(jdbc, GROWTH, 1, entityId, new BigDecimal("42"));
        AccountRows.account(jdbc, POINT, 0, entityId, new BigDecimal("1"));

        JSONObject answer = post("/growth/getAccount", new JSONObject().fluentPut("entityId", entityId));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(answer.getJSONObject("data").getBigDecimal("balanceAmount")).isEqualByComparingTo("42");

        JSONObject otherStatus = post("/growth/getAccount", new JSONObject().fluentPut("entityId", entityId).fluentPut("status", 0));
        assertThat(otherStatus.getString("code")).isEqualTo("0");
        assertThat(otherStatus.getJSONObject("data").get("balanceAmount")).isNull();
    }

    @Test
    void listGrowthAccountPageGivesOnlyGrowthAccounts() {
        long entityId = newId();
        long accountId = AccountRows.account(jdbc, GROWTH, 1, entityId, new BigDecimal("2"));
        AccountRows.account(jdbc, POINT, 0, entityId, new BigDecimal("2"));

        JSONObject answer = post("/growth/listGrowthAccountPage", new JSONObject().fluentPut("page", 1).fluentPut("limit", 10)
                .fluentPut("entityIdList", new long[] {entityId}));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(answer.getLongValue("total")).isEqualTo(1);
        assertThat(answer.getJSONArray("data").getJSONObject(0).getLongValue("id")).isEqualTo(accountId);
    }

    @Test
    void listGrowthLogPageBackendGivesTheEntitysGrowthFlows() {
        long entityId = newId();
        long accountId = AccountRows.account(jdbc, GROWTH, 1, entityId, new BigDecimal("5"));
        AccountRows.flow(jdbc, accountId, GROWTH, 1, entityId, 200, 1, new BigDecimal("5"), "{}");
        long point = AccountRows.account(jdbc, POINT, 0, entityId, new BigDecimal("5"));
        AccountRows.flow(jdbc, point, POINT, 0, entityId, 200, 2, new BigDecimal("5"), "{}");

        JSONObject answer = post("/growth/listGrowthLogPageBackend", new JSONObject().fluentPut("page", 1).fluentPut("limit", 10).fluentPut("entityId", entityId));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(answer.getLongValue("total")).isEqualTo(1);
        assertThat(answer.getJSONArray("data").getJSONObject(0).getLongValue("userAccountId")).isEqualTo(accountId);
    }

    @Test
    void getAccountFlowRequiresTheEntity() {
        assertThat(post("/growth/getAccountFlow", new JSONObject().fluentPut("filters", new JSONObject())).getString("code")).isNotNull().isNotEqualTo("0");
    }

    @Test
    void listGrowthLogPageAndGetAccountFlowGiveTheLoggedInMembersFlows() {
        loginNewMember();
        long memberId = jdbc.queryForObject("SELECT user_id FROM user_cookie WHERE cookie_value = ?", Long.class, ut);
        long accountId = AccountRows.account(jdbc, GROWTH, 1, memberId, new BigDecimal("8"));
        AccountRows.flow(jdbc, accountId, GROWTH, 1, memberId, 200, 1, new BigDecimal("5"), "{}");
        AccountRows.flow(jdbc, accountId, GROWTH, 1, memberId, 200, 2, new BigDecimal("3"), "{}");
        AccountRows.flow(jdbc, accountId, GROWTH, 1, memberId, 203, 3, new BigDecimal("1"), "{}");

        JSONObject log = post("/growth/listGrowthLogPage", new JSONObject().fluentPut("page", 1).fluentPut("limit", 10));
        assertThat(log.getString("code")).isEqualTo("0");
        assertThat(log.getLongValue("total")).isEqualTo(3);

        JSONObject flow = post("/growth/getAccountFlow", new JSONObject().fluentPut("filters", new JSONObject().fluentPut("entityId", newId())));
        assertThat(flow.getString("code")).isEqualTo("0");
        assertThat(flow.getLongValue("total")).isEqualTo(3);
        JSONObject month = flow.getJSONArray("data").getJSONArray(0).getJSONObject(0);
        assertThat(month.getJSONArray("flow")).hasSize(3);
        assertThat(month.getBigDecimal("total")).isEqualByComparingTo("8");

        JSONObject added = post("/growth/getAccountFlow", new JSONObject().fluentPut("filters", new JSONObject().fluentPut("entityId", memberId).fluentPut("changeType", 1)));
        assertThat(added.getLongValue("total")).isEqualTo(2);
    }
}
