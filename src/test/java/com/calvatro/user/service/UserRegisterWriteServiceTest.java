package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.model.utils.AESUtil3;

import java.util.Arrays;
import java.util.Collections;

import ody.soa.ouser.UserRegisterWriteService;
import org.junit.jupiter.api.Test;

class UserRegisterWriteServiceTest extends MemberTestBase {

    private static JSONObject registration(String channel, String mobile) {
        JSONObject r = new JSONObject();
        r.put("channelCode", channel);
        r.put("mobile", mobile);
        return r;
    }

    private int membersWithMobile(String mobile) {
        return jdbc.queryForObject("SELECT COUNT(1) FROM u_user WHERE mobile = ?", Integer.class, AESUtil3.encrypt(mobile));
    }

    @Test
    void registerAndMobileRegisterAnswerAKnownMemberAndCannotRegisterWithoutTheChannelService() {
        String mobile = newMobile();
        long userId = newMember(mobile);
        String channel = newChannel();
        String fresh = newMobile();

        for (String method : new String[]{"register", "mobileRegister"}) {
            JSONObject known = soa(UserRegisterWriteService.class, method, registration(channel, mobile));
            assertThat(known.getString("code")).isEqualTo("0");
            assertThat(known.getJSONObject("data").getLong("id")).isEqualTo(userId);

            JSONObject unknown = soa(UserRegisterWriteService.class, method, registration(channel, fresh));
            assertThat(unknown.getString("code")).isEqualTo("0");
            assertThat(unknown.getJSONObject("data").getLong("id")).isNull();
        }
        assertThat(membersWithMobile(mobile)).isEqualTo(1);
        assertThat(membersWithMobile(fresh)).isZero();
    }

    @Test
    void mobileAndChannelRegisterChecksTheChannelAndMobile() {
        String mobile = newMobile();
        long userId = newMember(mobile);
        String channel = newChannel();

        JSONObject out = soa(UserRegisterWriteService.class, "mobileAndChannelRegister", registration(channel, mobile));

        assertThat(out.getString("code")).isEqualTo("0");
        assertThat(out.getJSONObject("data").getLong("userId")).isEqualTo(userId);
        assertThat(soa(UserRegisterWriteService.class, "mobileAndChannelRegister", registration(" ", mobile)).getString("message")).isEqualTo("必传参数为空");
        assertThat(soa(UserRegisterWriteService.class, "mobileAndChannelRegister", registration(String.valueOf(newId()), mobile)).getString("message")).isEqualTo("渠道号不对");
        assertThat(soa(UserRegisterWriteService.class, "mobileAndChannelRegister", registration(channel, "")).getString("message")).isEqualTo("必传参数为空");
    }

    @Test
    void goodReceiverRegisterByMobileAnswersTheMembersOfTheValidReceivers() {
        String mobile = newMobile();
        long userId = newMember(mobile);
        String channel = newChannel();
        String badChannelMobile = newMobile();
        newMember(badChannelMobile);

        JSONObject r = new JSONObject();
        r.put("goodReceiverDTOList", Arrays.asList(registration(channel, mobile), registration(String.valueOf(newId()), badChannelMobile), registration(channel, " ")));
        JSONObject out = soa(UserRegisterWriteService.class, "goodReceiverRegisterByMobile", r);

        assertThat(out.getString("code")).isEqualTo("0");
        assertThat(out.getJSONObject("data").getJSONObject("goodReceiverRegisterByMobileMap")).isEqualTo(new JSONObject(Collections.singletonMap(mobile, userId)));
    }
}
