/*
 * Integration tests for the member registration service. Each test calls a service method by name
 * through soa with a JSON body, then checks the u_user, u_user_identity and channel rows the call
 * left behind. The registration helper builds the channel-and-mobile body that most calls share.
 * data unwraps a successful answer, and membersWithMobile counts rows directly in the database.
 * Tests that need the default channel's member system call defaultChannelMemberSystem first, and
 * every mobile is drawn fresh so rows from earlier tests never match.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.model.utils.AESUtil3;
import com.google.common.collect.ImmutableMap;

import java.util.Arrays;

import ody.soa.ouser.UserRegisterWriteService;
import org.junit.jupiter.api.Test;

class UserRegisterWriteServiceTest extends MemberTestBase {

    /**
     * Body with only channelCode and mobile; the receiver list of goodReceiverRegisterByMobile
     * also uses it as its element.
     */
    private static JSONObject registration(String channel, String mobile) {
        JSONObject r = new JSONObject();
        r.put("channelCode", channel);
        r.put("mobile", mobile);
        return r;
    }

    private int membersWithMobile(String mobile) {
        // Mobiles are stored encrypted, so the count compares against AESUtil3.encrypt of the
        // plain number; this matches only while the same mobile always encrypts to the same text.
        return jdbc.queryForObject("SELECT COUNT(1) FROM u_user WHERE mobile = ?", Integer.class, AESUtil3.encrypt(mobile));
    }

    private JSONObject data(JSONObject answer) {
        // Fails unless code is "0", with the whole answer as the failure description so its
        // message shows, then hands back the data object.
        assertThat(answer.getString("code")).as(String.valueOf(answer)).isEqualTo("0");
        return answer.getJSONObject("data");
    }

    @Test
    void registerAndMobileRegisterWriteTheMemberOfANewMobileOnce() {
        defaultChannelMemberSystem();
        // Both methods go through the same checks, each with its own new mobile so the second pass
        // does not find the first pass's member.
        for (String method : new String[]{"register", "mobileRegister"}) {
            String mobile = newMobile();

            long userId = data(soa(UserRegisterWriteService.class, method, registration(DEFAULT_CHANNEL, mobile))).getLong("id");

            assertThat(memberOfMobile(mobile)).isEqualTo(userId);
            assertRegisteredInDefaultChannel(userId);
            // The identity row's type code is the default channel code read as a number.
            assertThat(jdbc.queryForObject("SELECT identity_type_code FROM u_user_identity WHERE user_id = ?", Integer.class, userId))
                    .isEqualTo(Integer.valueOf(DEFAULT_CHANNEL));
            // Registering the same mobile again answers the first member's id instead of writing a
            // second row, which the count of 1 below confirms.
            assertThat(data(soa(UserRegisterWriteService.class, method, registration(DEFAULT_CHANNEL, mobile))).getLong("id")).isEqualTo(userId);
            assertThat(membersWithMobile(mobile)).isEqualTo(1);
        }
    }

    @Test
    void registerAnswersAKnownMemberButRegistersNoneInAChannelThatTheChannelServiceDoesNotKnow() {
        String mobile = newMobile();
        long userId = newMember(mobile);
        String channel = newChannel();
        String fresh = newMobile();

        // A mobile that already has a member is answered with that member, even in a channel the
        // channel service does not know.
        assertThat(data(soa(UserRegisterWriteService.class, "register", registration(channel, mobile))).getLong("id")).isEqualTo(userId);
        // A new mobile in that channel gets a null id and, as the next line checks, no u_user row.
        assertThat(data(soa(UserRegisterWriteService.class, "register", registration(channel, fresh))).getLong("id")).isNull();
        assertThat(membersWithMobile(fresh)).isZero();
    }

    @Test
    void mobileAndChannelRegisterChecksTheChannelAndMobileAndRegisters() {
        defaultChannelMemberSystem();
        String mobile = newMobile();

        // This method answers the new member's id under userId, not id.
        long userId = data(soa(UserRegisterWriteService.class, "mobileAndChannelRegister", registration(DEFAULT_CHANNEL, mobile))).getLong("userId");

        assertThat(memberOfMobile(mobile)).isEqualTo(userId);
        assertRegisteredInDefaultChannel(userId);
        // Validation is checked after a successful registration. A blank channel (a single space)
        // counts as missing, like the empty mobile below, while a random numeric channel gets a
        // different message.
        assertThat(soa(UserRegisterWriteService.class, "mobileAndChannelRegister", registration(" ", mobile)).getString("message")).isEqualTo("必传参数为空");
        assertThat(soa(UserRegisterWriteService.class, "mobileAndChannelRegister", registration(String.valueOf(newId()), mobile)).getString("message")).isEqualTo("渠道号不对");
        assertThat(soa(UserRegisterWriteService.class, "mobileAndChannelRegister", registration(DEFAULT_CHANNEL, "")).getString("message")).isEqualTo("必传参数为空");
    }

    @Test
    void goodReceiverRegisterByMobileRegistersTheValidReceivers() {
        defaultChannelMemberSystem();
        String known = newMobile();
        long knownId = newMember(known);
        String fresh = newMobile();
        String badChannelMobile = newMobile();

        JSONObject r = new JSONObject();
        // Four receivers: a known member, a new mobile, an unknown channel and a blank mobile.
        // Only the first two should appear in the answer.
        r.put("goodReceiverDTOList", Arrays.asList(registration(DEFAULT_CHANNEL, known), registration(DEFAULT_CHANNEL, fresh),
                registration(String.valueOf(newId()), badChannelMobile), registration(DEFAULT_CHANNEL, " ")));
        JSONObject map = data(soa(UserRegisterWriteService.class, "goodReceiverRegisterByMobile", r)).getJSONObject("goodReceiverRegisterByMobileMap");

        long freshId = memberOfMobile(fresh);
        // The answer maps each accepted mobile to its member id; the new mobile's id is read back
        // from the table after registration.
        assertThat(map).isEqualTo(new JSONObject(ImmutableMap.of(known, knownId, fresh, freshId)));
        assertRegisteredInDefaultChannel(freshId);
        assertThat(membersWithMobile(badChannelMobile)).isZero();
    }
}
