/*
 * Checks the growth-account endpoints over HTTP, using the AccountTestSupport helpers to seed
 * members, accounts and flows and to post JSON bodies. Each test seeds its own member, so the
 * totals it asserts count only that member's rows. Going by the assertions, memberWith takes the
 * point balance first and the growth balance second. processed adds one flow of a given process
 * type and amount.
 */
package com.calvatro.user.web.member.account;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class GrowthControllerTest extends AccountTestSupport {

    @Test
    void getAccountGivesTheGrowthAccountOfTheEntity() {
        // The growth balance is 42. The point balance of 1 plays no part here.
        long member = memberWith("1", "42");

        JSONObject answer = post("/growth/getAccount", new JSONObject().fluentPut("entityId", member));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(answer.getJSONObject("data").getBigDecimal("balanceAmount")).isEqualByComparingTo("42");

        // A status of 0 matches no account, yet a data object still comes back. Only its balance
        // is null, so the check reads the field and not the data object.
        JSONObject otherStatus = post("/growth/getAccount", new JSONObject().fluentPut("entityId", member).fluentPut("status", 0));
        assertThat(otherStatus.getString("code")).isEqualTo("0");
        assertThat(otherStatus.getJSONObject("data").get("balanceAmount")).isNull();
    }

    @Test
    void listGrowthAccountPageGivesOnlyGrowthAccounts() {
        // The member has both a point and a growth account, so a total of 1 shows that the point
        // account is filtered out.
        long member = memberWith("2", "2");

        JSONObject answer = post("/growth/listGrowthAccountPage", new JSONObject().fluentPut("page", 1).fluentPut("limit", 10)
                .fluentPut("entityIdList", new long[] {member}));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(answer.getLongValue("total")).isEqualTo(1);
        assertThat(answer.getJSONArray("data").getJSONObject(0).getLongValue("id")).isEqualTo(accountOf(member, GROWTH));
    }

    @Test
    void listGrowthLogPageBackendGivesTheEntitysGrowthFlows() {
        // Going by the single flow that comes back, memberWith writes one flow per account it
        // funds.
        long member = memberWith("5", "5");

        JSONObject answer = post("/growth/listGrowthLogPageBackend", new JSONObject().fluentPut("page", 1).fluentPut("limit", 10).fluentPut("entityId", member));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(answer.getLongValue("total")).isEqualTo(1);
        assertThat(answer.getJSONArray("data").getJSONObject(0).getLongValue("userAccountId")).isEqualTo(accountOf(member, GROWTH));
    }

    @Test
    void getAccountFlowRequiresTheEntity() {
        // There is no entityId in the filters and no login, so the request must be refused before
        // any query runs.
        refused(post("/growth/getAccountFlow", new JSONObject().fluentPut("filters", new JSONObject())));
    }

    @Test
    void listGrowthLogPageAndGetAccountFlowGiveTheLoggedInMembersFlows() {
        // The three flows add 5 and 3 and take off 1. Type 1 and TOTAL_ADD both count as
        // additions, which is what the later changeType filter relies on.
        long member = newMemberWithAccounts();
        processed(member, processType(0, GROWTH, 1), "5", null);
        processed(member, processType(0, GROWTH, TOTAL_ADD), "3", null);
        processed(member, processType(0, GROWTH, TOTAL_SUB), "1", null);

        JSONObject log = post("/growth/listGrowthLogPage", new JSONObject().fluentPut("page", 1).fluentPut("limit", 10));
        assertThat(log.getString("code")).isEqualTo("0");
        assertThat(log.getLongValue("total")).isEqualTo(3);

        // The entityId filter is a fresh id that owns nothing, yet all three flows come back. This
        // shows that the flows follow the logged-in member and not the filter.
        JSONObject flow = post("/growth/getAccountFlow", new JSONObject().fluentPut("filters", new JSONObject().fluentPut("entityId", newId())));
        assertThat(flow.getString("code")).isEqualTo("0");
        assertThat(flow.getLongValue("total")).isEqualTo(3);
        // The data is grouped per month: the outer array holds pages and its first element holds
        // month objects. A month's total of 8 is 5 + 3, so the subtracted 1 is listed in its flow
        // but is not in the sum.
        JSONObject month = flow.getJSONArray("data").getJSONArray(0).getJSONObject(0);
        assertThat(month.getJSONArray("flow")).hasSize(3);
        assertThat(month.getBigDecimal("total")).isEqualByComparingTo("8");

        // changeType 1 keeps the two additions (5 and 3) and drops the TOTAL_SUB flow of 1.
        JSONObject added = post("/growth/getAccountFlow", new JSONObject().fluentPut("filters", new JSONObject().fluentPut("entityId", member).fluentPut("changeType", 1)));
        assertThat(added.getLongValue("total")).isEqualTo(2);
    }
}
