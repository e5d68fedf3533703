/*
 * Integration tests for the channel service. Each test calls one service method with a JSON body,
 * then checks the answer and reads the database rows back with plain SQL. Every test builds its
 * codes and ids with newId, so rows written by other tests do not meet its assertions. Channels
 * come either from newChannel or from the batch create below. The two name their channels
 * differently, so an assertion can tell which one made a channel.
 */
package com.calvatro.merchant.soa.impl;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import ody.soa.merchant.ChannelService;

import org.junit.jupiter.api.Test;

class ChannelServiceImplTest extends SoaTestSupport {

    /**
     * Builds one entry of a create request: online, status 1, type 2, with a config string that
     * switches selfPickUp on and invoice off. Its name is "name " plus the code, while newChannel
     * names its channels "channel " plus the code, as the query test shows.
     */
    private JSONObject channel(String code, String mode) {
        return json("channelCode", code, "channelName", "name " + code, "channelMode", mode, "channelStatus", "1",
                "channelType", "2", "onOrOffLine", "1", "channelConfig", "{\"selfPickUp\":1,\"invoice\":0}");
    }

    /**
     * Goes through soaAs, which calls as a user. The written row's create_userid equals CALLER_ID,
     * while the same request through soa is refused for a missing user id.
     */
    private JSONObject create(JSONObject... channels) {
        return soaAs(ChannelService.class, "batchCreateChannel", json("createList", channels));
    }

    @Test
    void batchCreateChannelWritesTheChannelsAndTheirCodes() {
        String code = "ch" + newId();

        assertThat(ok(create(channel(code, "O+O"))).getBoolean("data")).isTrue();

        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM channel WHERE channel_code = ?", code);
        // A new channel starts with is_available 0 and is stamped with the company and the calling
        // user.
        assertThat(row).containsEntry("channel_name", "name " + code).containsEntry("channel_mode", "O+O")
                .containsEntry("company_id", COMPANY_ID).containsEntry("create_userid", CALLER_ID)
                .containsEntry("is_available", 0).containsEntry("is_deleted", 0);
        // Creation also writes a SYS_CHANNEL code_info entry whose name is the channel name.
        assertThat(string("SELECT name FROM code_info WHERE category = 'SYS_CHANNEL' AND code = ? AND is_deleted = 0", code))
                .isEqualTo("name " + code);
    }

    @Test
    void batchCreateChannelRefusesIncompleteOrExistingChannels() {
        String code = newChannel();
        String other = "ch" + newId();
        // A complete entry with only channelMode taken out, so that field alone can cause the
        // refusal.
        JSONObject noMode = channel(other, "O+O");
        noMode.remove("channelMode");

        // The entry is complete, so only the missing caller can cause this refusal.
        assertThat(refused(soa(ChannelService.class, "batchCreateChannel", json("createList", new Object[]{channel(other, "B2C")}))))
                .isEqualTo("userid入参不能为空");
        assertThat(refused(create(noMode))).isEqualTo("channelMode入参不能为空");
        // Reusing an existing code is refused, and the message ends with that code.
        assertThat(refused(create(channel(code, "B2C")))).isEqualTo("以下渠道服务编码已存在:" + code);
        assertThat(refused(create())).isEqualTo("入参不能为空");
        // Of the two codes, only the one made by newChannel exists, so none of the refused
        // requests wrote a row.
        assertThat(count("SELECT COUNT(*) FROM channel WHERE channel_code IN (?, ?)", code, other)).isEqualTo(1);
    }

    @Test
    void batchUpdateChannelRenamesTheChannelAndItsCode() {
        String code = newChannel();

        ok(soaAs(ChannelService.class, "batchUpdateChannel",
                json("updateList", new Object[]{json("channelCode", code, "channelName", "renamed", "channelStatus", "0")})));

        // update_userid carries the caller, just as create_userid does on creation.
        assertThat(jdbc.queryForMap("SELECT channel_name, channel_status, update_userid FROM channel WHERE channel_code = ?", code))
                .containsEntry("channel_name", "renamed").containsEntry("channel_status", "0").containsEntry("update_userid", CALLER_ID);
        // Renaming a channel also renames its SYS_CHANNEL dictionary entry.
        assertThat(string("SELECT name FROM code_info WHERE category = 'SYS_CHANNEL' AND code = ?", code)).isEqualTo("renamed");
        // A code that matches no channel is refused as having nothing to update, instead of
        // succeeding silently.
        assertThat(refused(soaAs(ChannelService.class, "batchUpdateChannel",
                json("updateList", new Object[]{json("channelCode", "ch" + newId(), "channelName", "x")})))).isEqualTo("没有需要更新的记录");
        assertThat(refused(soaAs(ChannelService.class, "batchUpdateChannel",
                json("updateList", new Object[]{json("channelName", "x")})))).isEqualTo("channelCode入参不能为空");
    }

    @Test
    void queryChannelAnswersTheChannelsByCodeFilteredByLineAndMode() {
        String code = newChannel();

        // The data is an object keyed by channel code, and an empty body applies no filter.
        // channelMode is sent as an array of modes.
        JSONObject all = ok(soa(ChannelService.class, "queryChannel", json())).getJSONObject("data");
        JSONObject online = ok(soa(ChannelService.class, "queryChannel", json("onOrOffLine", "1", "channelMode", new String[]{"O+O"})))
                .getJSONObject("data");
        JSONObject offline = ok(soa(ChannelService.class, "queryChannel", json("onOrOffLine", "0"))).getJSONObject("data");

        assertThat(all.getJSONObject(code).getString("channelName")).isEqualTo("channel " + code);
        // newChannel makes an online O+O channel, so it passes the online filter and is absent
        // from the offline answer.
        assertThat(online).containsKey(code);
        assertThat(offline).doesNotContainKey(code);
    }

    @Test
    void querySystemChannelAnswersTheChannelsOfTheCodes() {
        String code = newChannel();

        JSONArray channels = ok(soa(ChannelService.class, "querySystemChannel", json("channelCodes", new String[]{code})))
                .getJSONObject("data").getJSONArray("channels");

        assertThat(values(channels, "channelCode")).containsExactly(code);
        assertThat(channels.getJSONObject(0).getString("channelMode")).isEqualTo("O+O");
    }

    @Test
    void queryChannelConfigListsTheChannelsOfEachSwitchedOnConfig() {
        String code = "ch" + newId();
        ok(create(channel(code, "O+O")));

        // configMap lists, for each config key, the codes of the channels that have that key
        // switched on.
        JSONObject configMap = ok(soa(ChannelService.class, "queryChannelConfig", json())).getJSONObject("data").getJSONObject("configMap");

        assertThat(configMap.getJSONArray("selfPickUp")).contains(code);
        // invoice is off for this channel and may be missing from the map entirely, so a null
        // array counts as empty.
        assertThat(configMap.getJSONArray("invoice") == null ? new JSONArray() : configMap.getJSONArray("invoice")).doesNotContain(code);
    }

    @Test
    void queryChannelBySysCodeAnswersTheBusinessSystemOfTheChannel() {
        String code = newChannel();
        // Links the channel to a business-system code, which the answer returns as sysCode.
        jdbc.update("INSERT INTO mall_sys_relevance_channel (id, company_id, is_deleted, mall_sys_code, channel_code) VALUES (?, ?, 0, ?, ?)",
                newId(), COMPANY_ID, "sys-" + code, code);

        assertThat(ok(soa(ChannelService.class, "queryChannelBySysCode", json("channelCode", code))).getJSONObject("data").getString("sysCode"))
                .isEqualTo("sys-" + code);
        // A channel with no link answers an empty data object, not a refusal.
        assertThat(ok(soa(ChannelService.class, "queryChannelBySysCode", json("channelCode", "ch" + newId()))).getJSONObject("data"))
                .isEmpty();
    }

    @Test
    void batchInsertOrgChannelOpensTheExistingChannelsToTheOrganisations() {
        String code = newChannel();
        long orgA = newId();
        long orgB = newId();
        String missing = "ch" + newId();

        // Two orgs and two codes, one of which does not exist; the call still succeeds for the
        // existing code.
        JSONObject answer = ok(soa(ChannelService.class, "batchInsertOrgChannel",
                json("orgIds", new long[]{orgA, orgB}, "channelCodes", new String[]{code, missing})));

        // The missing code is reported in successMsg instead of failing the call.
        assertThat(answer.getString("successMsg")).contains(missing);
        // Each org gets one live row with status '1' for the existing code.
        assertThat(jdbc.queryForList("SELECT org_id FROM org_channel WHERE channel_code = ? AND status = '1' AND is_deleted = 0 ORDER BY org_id",
                Long.class, code)).containsExactlyInAnyOrder(orgA, orgB);
        // When every code is missing, the whole call is refused.
        assertThat(refused(soa(ChannelService.class, "batchInsertOrgChannel",
                json("orgIds", new long[]{orgA}, "channelCodes", new String[]{missing})))).isEqualTo("入参channelCodes均不存在");
        assertThat(refused(soa(ChannelService.class, "batchInsertOrgChannel", json("orgIds", new long[]{orgA})))).isEqualTo("入参不能为空");
    }

    @Test
    void queryChannelByOrgIdAnswersTheOrganisationsChannels() {
        String code = newChannel();
        long org = newId();
        ok(soa(ChannelService.class, "batchInsertOrgChannel", json("orgIds", new long[]{org}, "channelCodes", new String[]{code})));

        JSONArray channels = ok(soa(ChannelService.class, "queryChannelByOrgId", json("orgIds", new long[]{org}))).getJSONArray("data");

        assertThat(channels).hasSize(1);
        assertThat(channels.getJSONObject(0)).containsEntry("orgId", org).containsEntry("channelCode", code)
                .containsEntry("channelName", "channel " + code).containsEntry("status", "1");
        // An empty orgIds array answers an empty list rather than a refusal.
        assertThat(ok(soa(ChannelService.class, "queryChannelByOrgId", json("orgIds", new long[0]))).getJSONArray("data")).isEmpty();
    }

    @Test
    void removeOrgChannelDeletesTheOrganisationsChannels() {
        String code = newChannel();
        long org = newId();
        ok(soa(ChannelService.class, "batchInsertOrgChannel", json("orgIds", new long[]{org}, "channelCodes", new String[]{code})));

        ok(soa(ChannelService.class, "removeOrgChannel", json("orgId", org, "channelCodes", new String[]{code})));

        // No live row (is_deleted 0) of the org remains after the removal.
        assertThat(count("SELECT COUNT(*) FROM org_channel WHERE org_id = ? AND is_deleted = 0", org)).isZero();
        assertThat(refused(soa(ChannelService.class, "removeOrgChannel", json("channelCodes", new String[]{code})))).isEqualTo("orgId入参不能为空");
        assertThat(refused(soa(ChannelService.class, "removeOrgChannel", json("orgId", org)))).isEqualTo("channelCodes入参不能为空");
    }

    @Test
    void getUserChannelAnswersTheChannelsTheUserIsAuthorisedFor() {
        String code = newChannel();
        long channelId = jdbc.queryForObject("SELECT id FROM channel WHERE channel_code = ?", Long.class, code);
        long userId = newId();
        // Grants the user the channel. auth_str is a JSON array of objects keyed by the channel's
        // row id, and the answer resolves that id back to the channel code.
        jdbc.update("INSERT INTO u_user_auth (id, company_id, is_deleted, user_id, entity_type, auth_str) VALUES (?, ?, 0, ?, 1, ?)",
                newId(), COMPANY_ID, userId, "[{\"" + channelId + "\": " + newId() + "}]");

        JSONArray channels = ok(soa(ChannelService.class, "getUserChannel", json("userId", userId)))
                .getJSONObject("data").getJSONArray("userChannelDTOList");

        assertThat(channels).hasSize(1);
        assertThat(channels.getJSONObject(0)).containsEntry("code", code).containsEntry("category", "SYS_CHANNEL");
        // A user with no grants answers an empty list, and a request with no userId is refused.
        assertThat(ok(soa(ChannelService.class, "getUserChannel", json("userId", newId()))).getJSONObject("data")
                .getJSONArray("userChannelDTOList")).isEmpty();
        assertThat(refused(soa(ChannelService.class, "getUserChannel", json()))).isEqualTo("userId is null");
    }

    @Test
    void getStoreNumByChannelCountsTheStoresSellingInTheChannel() {
        String code = newChannel();
        // One store of a new merchant sells in the channel, so both counts come out as 1.
        newStore(newMerchant(), code, "S" + newId());

        JSONObject data = ok(soa(ChannelService.class, "getStoreNumByChannel", json("channelCode", code))).getJSONObject("data");

        assertThat(data.getIntValue("num")).isEqualTo(1);
        assertThat(data.getIntValue("enableNum")).isEqualTo(1);
        assertThat(refused(soa(ChannelService.class, "getStoreNumByChannel", json()))).isEqualTo("入参不能为空");
    }

    @Test
    void queryMerchantChannelListByConditionPagesTheMerchantsHavingChannels() {
        String code = newChannel();
        long merchantId = newMerchant();
        long withoutChannel = newMerchant();
        // Only the first merchant is opened to the channel; the second is queried too but has no
        // channel.
        ok(soa(ChannelService.class, "batchInsertOrgChannel", json("orgIds", new long[]{merchantId}, "channelCodes", new String[]{code})));

        JSONObject page = ok(soa(ChannelService.class, "queryMerchantChannelListByCondition",
                json("merchantIds", new long[]{merchantId, withoutChannel}))).getJSONObject("data");

        // total is 1 of the two merchant ids, so a merchant without channels is left out of the
        // page.
        assertThat(page.getLongValue("total")).isEqualTo(1);
        assertThat(page.getJSONArray("listObj").getJSONObject(0)).containsEntry("merchantId", merchantId)
                .containsEntry("merchantType", "12").containsEntry("orgType", "1");
    }
}
