/*
 * Tests the channel service's sub-member calls and its channel-member lookup. Some tests use
 * DEFAULT_CHANNEL after defaultChannelMemberSystem. Others use a channel from newChannel with rows
 * written directly through newUserChannel and subMember. Writes are checked by reading
 * u_user_channel and u_user_channel_sub, and refusals by the errorMessage each bad input yields.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import ody.soa.ouser.UserChannelService;
import org.junit.jupiter.api.Test;

class UserChannelServiceTest extends MemberTestBase {

    /**
     * Inserts a sub-member under an existing channel row, with reg_source_name 'APP' and
     * out_relation_id 'out-1' fixed, and returns the new row id.
     */
    private long subMember(long userChannelId, String regSource, String subMemberNo) {
        long id = newId();
        jdbc.update("INSERT INTO u_user_channel_sub (id, company_id, is_deleted, user_channel_id, reg_source, reg_source_name, sub_member_no, out_relation_id, create_time) "
                + "VALUES (?, ?, 0, ?, ?, 'APP', ?, 'out-1', NOW())", id, COMPANY_ID, userChannelId, regSource, subMemberNo);
        return id;
    }

    /**
     * userId may be null, which lets the refusal test send a request without a member.
     */
    private static JSONObject sub(Long userId, String channelCode, String regSource) {
        JSONObject s = new JSONObject();
        s.put("userId", userId);
        s.put("channelCode", channelCode);
        s.put("regSource", regSource);
        return s;
    }

    @Test
    void createSubMemberPutsTheMemberIntoTheChannelAndUpdateSubMemberChangesTheSubMember() {
        // Runs first, so the default channel is set up before createSubMember opens the member's
        // u_user_channel row in DEFAULT_CHANNEL.
        defaultChannelMemberSystem();
        long userId = newMember(newMobile());
        JSONObject request = sub(userId, DEFAULT_CHANNEL, "app");
        request.put("outRelationId", "out-1");

        JSONObject created = soa(UserChannelService.class, "createSubMember", request);

        assertThat(created.getString("code")).isEqualTo("0");
        Map<String, Object> channel = jdbc.queryForMap("SELECT id, sys_channel_code, member_type_id FROM u_user_channel "
                + "WHERE user_id = ? AND channel_code = ? AND is_deleted = 0", userId, DEFAULT_CHANNEL);
        // The opened channel row carries DEFAULT_CHANNEL as its sys_channel_code and has a member
        // type set.
        assertThat(channel.get("sys_channel_code")).isEqualTo(DEFAULT_CHANNEL);
        assertThat(channel.get("member_type_id")).isNotNull();
        JSONObject data = created.getJSONObject("data");
        assertThat(data.getLong("userChannelId")).isEqualTo(channel.get("id"));
        assertThat(jdbc.queryForMap("SELECT id, sub_member_no, reg_source, out_relation_id FROM u_user_channel_sub WHERE user_channel_id = ?", channel.get("id")))
                .containsEntry("id", data.getLong("id")).containsEntry("sub_member_no", data.getString("subMemberNo"))
                .containsEntry("reg_source", "app").containsEntry("out_relation_id", "out-1");
        // A second createSubMember with the same request returns the existing sub-member's id.
        assertThat(soa(UserChannelService.class, "createSubMember", request).getJSONObject("data").getLong("id")).isEqualTo(data.getLong("id"));

        request.put("outRelationId", "out-2");
        // With the same member, channel and source, updateSubMember rewrites out_relation_id from
        // out-1 to out-2.
        assertThat(soa(UserChannelService.class, "updateSubMember", request).getString("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT out_relation_id FROM u_user_channel_sub WHERE user_channel_id = ?", String.class, channel.get("id")))
                .isEqualTo("out-2");
    }

    @Test
    void subMemberWritesRefuseAnUnknownChannelSourceOrMember() {
        long userId = newMember(newMobile());
        // Both writes refuse the channel from newChannel with the no-channel message.
        // DEFAULT_CHANNEL passes the channel check and is then refused for the other faults.
        String channel = newChannel();

        // Each write must give the same message for each fault: an unknown channel, the unknown
        // source "fax", a null userId and an id with no member.
        for (String method : new String[]{"createSubMember", "updateSubMember"}) {
            assertThat(soa(UserChannelService.class, method, sub(userId, channel, "app")).getString("errorMessage")).isEqualTo("无此渠道数据");
            assertThat(soa(UserChannelService.class, method, sub(userId, DEFAULT_CHANNEL, "fax")).getString("errorMessage")).isEqualTo("注册来源不存在.");
            assertThat(soa(UserChannelService.class, method, sub(null, DEFAULT_CHANNEL, "app")).getString("errorMessage")).isEqualTo("userId不得为空");
            assertThat(soa(UserChannelService.class, method, sub(newId(), DEFAULT_CHANNEL, "app")).getString("errorMessage")).isEqualTo("查不到该用户数据");
        }
        // None of the refused writes may open a channel row for the member.
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM u_user_channel WHERE user_id = ?", Integer.class, userId)).isZero();
    }

    @Test
    void getSubMemberFindsTheSubMemberByNumberOrByMemberChannelAndSource() {
        long userId = newMember(newMobile());
        String channel = newChannel();
        // The channel row is written directly, so getSubMember is tested without going through
        // createSubMember.
        long userChannelId = newUserChannel(userId, channel);
        String no = UUID.randomUUID().toString();
        long id = subMember(userChannelId, "app", no);

        // Looked up by subMemberNo alone, the answer carries the sub-member's own id and the id of
        // its channel row.
        JSONObject byNo = soa(UserChannelService.class, "getSubMember", Collections.singletonMap("subMemberNo", no));
        assertThat(byNo.getString("code")).isEqualTo("0");
        assertThat(byNo.getJSONObject("data").getLong("id")).isEqualTo(id);
        assertThat(byNo.getJSONObject("data").getLong("userChannelId")).isEqualTo(userChannelId);

        // The same sub-member is also found by member, channel and source "app", with the
        // out_relation_id that subMember stored.
        JSONObject bySource = soa(UserChannelService.class, "getSubMember", sub(userId, channel, "app"));
        assertThat(bySource.getJSONObject("data").getString("subMemberNo")).isEqualTo(no);
        assertThat(bySource.getJSONObject("data").getString("outRelationId")).isEqualTo("out-1");

        // A source with no sub-member gives empty data. A channel code made from a bare id is
        // refused with the no-channel message, and a blank source is refused as empty.
        assertThat(soa(UserChannelService.class, "getSubMember", sub(userId, channel, "h5")).getJSONObject("data")).isEmpty();
        assertThat(soa(UserChannelService.class, "getSubMember", sub(userId, String.valueOf(newId()), "app")).getString("errorMessage")).isEqualTo("无此渠道数据");
        assertThat(soa(UserChannelService.class, "getSubMember", sub(userId, channel, " ")).getString("errorMessage")).isEqualTo("regSource不得为空");
    }

    @Test
    void getChannelMemberAnswersTheMembersChannelRow() {
        long userId = newMember(newMobile());
        String channel = newChannel();
        long id = newUserChannel(userId, channel);
        JSONObject q = new JSONObject();
        q.put("userId", userId);
        q.put("channelCode", channel);

        JSONObject out = soa(UserChannelService.class, "getChannelMember", q);

        assertThat(out.getString("code")).isEqualTo("0");
        assertThat(out.getJSONObject("data").getLong("id")).isEqualTo(id);
        // The test expects newUserChannel to have stored sysChannelCode "SYS1" and thirdUserNo
        // "third" followed by the row id.
        assertThat(out.getJSONObject("data").getString("sysChannelCode")).isEqualTo("SYS1");
        assertThat(out.getJSONObject("data").getString("thirdUserNo")).isEqualTo("third" + id);

        // An empty channel code and a missing userId each get their own message. The channel code
        // is put back before userId is removed, so only one field is wrong per call.
        q.put("channelCode", "");
        assertThat(soa(UserChannelService.class, "getChannelMember", q).getString("errorMessage")).isEqualTo("渠道编码不得为空。");
        q.put("channelCode", channel);
        q.remove("userId");
        assertThat(soa(UserChannelService.class, "getChannelMember", q).getString("errorMessage")).isEqualTo("用户id不得为空。");
    }
}
