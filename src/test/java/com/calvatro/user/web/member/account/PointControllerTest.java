/*
 * Checks the point-account endpoints: single-account lookup, the two paged account lists, paged
 * logs and the flow query filtered by change type. Each test seeds a fresh member through
 * AccountTestSupport and posts JSON to the controller. The flow query needs an entity and splits
 * flows into additions and subtractions.
 */
package com.calvatro.user.web.member.account;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class PointControllerTest extends AccountTestSupport {

    @Test
    void getAccountGivesThePointAccountOfTheEntity() {
        // The point balance is 12, the first argument. The growth balance of 99 must not leak into
        // the point lookup.
        long member = memberWith("12", "99");

        JSONObject answer = post("/point/getAccount", new JSONObject().fluentPut("entityId", member));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(answer.getJSONObject("data").getLongValue("id")).isEqualTo(accountOf(member, POINT));
        assertThat(answer.getJSONObject("data").getBigDecimal("balanceAmount")).isEqualByComparingTo("12");

        // An entity with no account still gets a data object, with a null id, instead of a null
        // data field.
        JSONObject none = post("/point/getAccount", new JSONObject().fluentPut("entityId", newId()));
        assertThat(none.getString("code")).isEqualTo("0");
        assertThat(none.getJSONObject("data").get("id")).isNull();
    }

    @Test
    void getAccountPageAndListPointAccountPageGiveOnlyPointAccounts() {
        long member = memberWith("3", "4");
        JSONObject query = new JSONObject().fluentPut("page", 1).fluentPut("limit", 10).fluentPut("entityIdList", new long[] {member});

        // Both routes take the same query and must agree. The route name is attached to each
        // assertion so that a failure names the endpoint.
        for (String route : new String[] {"/point/getAccountPage", "/point/listPointAccountPage"}) {
            JSONObject answer = post(route, query);
            assertThat(answer.getString("code")).as(route).isEqualTo("0");
            assertThat(answer.getLongValue("total")).as(route).isEqualTo(1);
            assertThat(answer.getJSONArray("data").getJSONObject(0).getLongValue("id")).as(route).isEqualTo(accountOf(member, POINT));
        }
    }

    @Test
    void getAccountFlowFiltersTheEntitysPointFlowsByChangeType() {
        long member = newMemberWithAccounts();
        // The extra JSON carries a channelCode, which the flow query returns as a top-level field
        // of the flow.
        processed(member, processType(211, POINT, TOTAL_ADD), "8", "{\"channelCode\":\"c1\"}");
        processed(member, processType(0, POINT, TOTAL_SUB), "3", null);

        JSONObject all = post("/point/getAccountFlow", new JSONObject().fluentPut("filters", new JSONObject().fluentPut("entityId", member)));
        assertThat(all.getString("code")).isEqualTo("0");
        assertThat(all.getLongValue("total")).isEqualTo(2);

        // changeType 1 keeps only the TOTAL_ADD flow. Its processTypeStr is the display name
        // mapped from process type 211.
        JSONObject adds = post("/point/getAccountFlow", new JSONObject().fluentPut("filters", new JSONObject().fluentPut("entityId", member).fluentPut("changeType", 1)));
        JSONArray list = adds.getJSONArray("data");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getString("channelCode")).isEqualTo("c1");
        assertThat(list.getJSONObject(0).getString("processTypeStr")).isEqualTo("提现失败卡过期");

        // changeType 2 keeps only the TOTAL_SUB flow of 3.
        JSONObject subs = post("/point/getAccountFlow", new JSONObject().fluentPut("filters", new JSONObject().fluentPut("entityId", member).fluentPut("changeType", 2)));
        assertThat(subs.getJSONArray("data")).hasSize(1);
        assertThat(subs.getJSONArray("data").getJSONObject(0).getBigDecimal("changeAmount")).isEqualByComparingTo("3");

        // Filters with no entityId are refused, as in the growth flow query.
        refused(post("/point/getAccountFlow", new JSONObject().fluentPut("filters", new JSONObject())));
    }

    @Test
    void listPointLogPageGivesTheEntitysPointFlows() {
        long member = memberWith("5", "5");

        JSONObject answer = post("/point/listPointLogPage", new JSONObject().fluentPut("page", 1).fluentPut("limit", 10).fluentPut("entityId", member));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(answer.getLongValue("total")).isEqualTo(1);
        assertThat(answer.getJSONArray("data").getJSONObject(0).getLongValue("userAccountId")).isEqualTo(accountOf(member, POINT));
    }
}
