package com.calvatro.user.web.member.account;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class PointControllerTest extends ApplicationTestBase {

    private static final int POINT = 1;
    private static final int GROWTH = 2;

    @Test
    void getAccountGivesThePointAccountOfTheEntity() {
        long entityId = newId();
        long accountId = AccountRows.account(jdbc, POINT, 0, entityId, new BigDecimal("12"));
        AccountRows.account(jdbc, GROWTH, 1, entityId, new BigDecimal("99"));

        JSONObject answer = post("/point/getAccount", new JSONObject().fluentPut("entityId", entityId));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(answer.getJSONObject("data").getLongValue("id")).isEqualTo(accountId);
        assertThat(answer.getJSONObject("data").getBigDecimal("balanceAmount")).isEqualByComparingTo("12");

        JSONObject none = post("/point/getAccount", new JSONObject().fluentPut("entityId", newId()));
        assertThat(none.getString("code")).isEqualTo("0");
        assertThat(none.getJSONObject("data").get("id")).isNull();
    }

    @Test
    void getAccountPageAndListPointAccountPageGiveOnlyPointAccounts() {
        long entityId = newId();
        long accountId = AccountRows.account(jdbc, POINT, 0, entityId, new BigDecimal("3"));
        AccountRows.account(jdbc, GROWTH, 1, entityId, new BigDecimal("4"));
        JSONObject query = new JSONObject().fluentPut("page", 1).fluentPut("limit", 10).fluentPut("entityIdList", new long[] {entityId});

        for (String route : new String[] {"/point/getAccountPage", "/point/listPointAccountPage"}) {
            JSONObject answer = post(route, query);
            assertThat(answer.getString("code")).as(route).isEqualTo("0");
            assertThat(answer.getLongValue("total")).as(route).isEqualTo(1);
            assertThat(answer.getJSONArray("data").getJSONObject(0).getLongValue("id")).as(route).isEqualTo(accountId);
        }
    }

    @Test
    void getAccountFlowFiltersTheEntitysPointFlowsByChangeType() {
        long entityId = newId();
        long accountId = AccountRows.account(jdbc, POINT, 0, entityId, new BigDecimal("5"));
        long added = AccountRows.flow(jdbc, accountId, POINT, 0, entityId, 200, 2, new BigDecimal("8"), "{\"channelCode\":\"c1\"}");
        long used = AccountRows.flow(jdbc, accountId, POINT, 0, entityId, 203, 3, new BigDecimal("3"), "{}");

        JSONObject all = post("/point/getAccountFlow", new JSONObject().fluentPut("filters", new JSONObject().fluentPut("entityId", entityId)));
        assertThat(all.getString("code")).isEqualTo("0");
        assertThat(all.getLongValue("total")).isEqualTo(2);

        JSONObject adds = post("/point/getAccountFlow", new JSONObject().fluentPut("filters", new JSONObject().fluentPut("entityId", entityId).fluentPut("changeType", 1)));
        JSONArray list = adds.getJSONArray("data");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getString("channelCode")).isEqualTo("c1");
        assertThat(list.getJSONObject(0).getString("processTypeStr")).isEqualTo("绑定礼金卡增加余额");

        JSONObject subs = post("/point/getAccountFlow", new JSONObject().fluentPut("filters", new JSONObject().fluentPut("entityId", entityId).fluentPut("changeType", 2)));
        assertThat(subs.getJSONArray("data")).hasSize(1);
        assertThat(subs.getJSONArray("data").getJSONObject(0).getBigDecimal("changeAmount")).isEqualByComparingTo("3");
        assertThat(added).isNotEqualTo(used);

        assertThat(post("/point/getAccountFlow", new JSONObject().fluentPut("filters", new JSONObject())).getString("code")).isNotNull().isNotEqualTo("0");
    }

    @Test
    void listPointLogPageGivesTheEntitysPointFlows() {
        long entityId = newId();
        long accountId = AccountRows.account(jdbc, POINT, 0, entityId, new BigDecimal("5"));
        AccountRows.flow(jdbc, accountId, POINT, 0, entityId, 200, 2, new BigDecimal("5"), "{}");
        long growth = AccountRows.account(jdbc, GROWTH, 1, entityId, new BigDecimal("5"));
        AccountRows.flow(jdbc, growth, GROWTH, 1, entityId, 200, 2, new BigDecimal("5"), "{}");

        JSONObject answer = post("/point/listPointLogPage", new JSONObject().fluentPut("page", 1).fluentPut("limit", 10).fluentPut("entityId", entityId));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(answer.getLongValue("total")).isEqualTo(1);
        assertThat(answer.getJSONArray("data").getJSONObject(0).getLongValue("userAccountId")).isEqualTo(accountId);
    }
}
