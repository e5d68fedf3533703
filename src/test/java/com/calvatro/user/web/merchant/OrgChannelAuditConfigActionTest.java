/*
 * Tests the list of channels whose openings need an audit. Configs are batch-added by channel
 * code, paged with the channel name, and soft-deleted by id. The endpoints answer with a count in
 * data, and the tests check it together with the table rows.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class OrgChannelAuditConfigActionTest extends MerchantTestSupport {

    private JSONObject batchAdd(String... codes) {
        // Channel codes go in as a JSON list under channelCodes.
        return post("/orgChannelAuditConfig/batchAddOrgChannelAuditConfig", json("channelCodes", Arrays.asList(codes)));
    }

    private long configId(String code) {
        // queryForObject throws unless exactly one config has the code, so this also checks that a
        // code is stored only once.
        return jdbc.queryForObject("SELECT id FROM org_channel_audit_config WHERE channel_code = ?", Long.class, code);
    }

    @Test
    void addsEachKnownChannelOnceAndSkipsUnknownOnes() {
        String channel = "CH" + newId();
        newChannel(channel);

        // The list holds a known channel twice plus an unknown code. The answer counts 1 added
        // row, and adding the channel again counts 0.
        JSONObject answer = batchAdd(channel, channel, "NOCH" + newId());
        JSONObject again = batchAdd(channel);

        assertOk(answer);
        assertThat(answer.getIntValue("data")).isEqualTo(1);
        assertThat(again.getIntValue("data")).isZero();
        assertThat(jdbc.queryForObject("SELECT is_available FROM org_channel_audit_config WHERE channel_code = ?", Integer.class, channel))
                .isEqualTo(1);
    }

    @Test
    void pagesTheConfigsNewestFirstWithTheChannelName() {
        String channel = "CH" + newId();
        newChannel(channel);
        assertOk(batchAdd(channel));

        // Other configs share the table, so the added one is searched for by code within the first
        // 20. Finding it there relies on newest-first order.
        JSONObject answer = post("/orgChannelAuditConfig/queryOrgChannelAuditConfig", json("currentPage", 1, "itemsPerPage", 20));

        JSONObject found = answer.getJSONObject("data").getJSONArray("listObj").stream().map(JSONObject.class::cast)
                .filter(c -> channel.equals(c.getString("channelCode"))).findFirst().orElseThrow(AssertionError::new);
        assertThat(found.getString("channelName")).isEqualTo("channel " + channel);
        assertThat(found.getLongValue("id")).isEqualTo(configId(channel));
    }

    @Test
    void deletesAConfigWhichLeavesThePageAndDeletesNothingForAnUnknownId() {
        String channel = "CH" + newId();
        newChannel(channel);
        assertOk(batchAdd(channel));
        long id = configId(channel);

        // The body is the bare id as text. An unknown id deletes nothing and answers 0.
        JSONObject answer = post("/orgChannelAuditConfig/deleteOrgChannelAuditConfig", String.valueOf(id));
        JSONObject unknown = post("/orgChannelAuditConfig/deleteOrgChannelAuditConfig", String.valueOf(newId()));

        assertThat(answer.getIntValue("data")).isEqualTo(1);
        assertThat(unknown.getIntValue("data")).isZero();
        // Deletion only sets is_deleted to 1, and the page then leaves the config out.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM org_channel_audit_config WHERE id = ?", Integer.class, id)).isEqualTo(1);
        JSONObject page = post("/orgChannelAuditConfig/queryOrgChannelAuditConfig", json("currentPage", 1, "itemsPerPage", 100));
        assertThat(pageValues(page, "channelCode")).doesNotContain(channel);
    }
}
