/*
 * Tests that updateUserRegistrationInfo keeps a single live registration id per member, replacing
 * the old one, and refuses a missing userId or registrationId with a message. It also checks that
 * queryByUserId answers the registrations of a list of members. State is read back from
 * user_registration_info with jdbc or through the query.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;

import ody.soa.ouser.UUserRegistrationService;
import org.junit.jupiter.api.Test;

class UUserRegistrationServiceTest extends MemberTestBase {

    /**
     * Sends one update for the member; either argument may be null to reach the required-field
     * checks.
     */
    private JSONObject update(Long userId, String registrationId) {
        JSONObject data = new JSONObject();
        data.put("userId", userId);
        data.put("registrationId", registrationId);
        return soa(UUserRegistrationService.class, "updateUserRegistrationInfo", data);
    }

    @Test
    void updateUserRegistrationInfoKeepsOneRegistrationOfAMember() {
        long userId = newId();

        assertThat(update(userId, "reg-a").getString("code")).isEqualTo("0");
        assertThat(update(userId, "reg-b").getString("code")).isEqualTo("0");

        // After two updates only reg-b remains among the non-deleted rows, so the second call
        // replaced the first rather than adding to it.
        assertThat(jdbc.queryForList("SELECT registration_id FROM user_registration_info WHERE user_id = ? AND is_deleted = 0", String.class, userId))
                .containsExactly("reg-b");
    }

    @Test
    void updateUserRegistrationInfoRefusesMissingIds() {
        assertThat(update(null, "reg").getString("errorMessage")).isEqualTo("userId参数不得为空");
        long userId = newId();
        assertThat(update(userId, null).getString("errorMessage")).isEqualTo("registrationId参数不得为空");
        // Neither refused call wrote any row for the member.
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM user_registration_info WHERE user_id = ?", Integer.class, userId)).isZero();
    }

    @Test
    void queryByUserIdAnswersTheMembersRegistrations() {
        long u1 = newId();
        long u2 = newId();
        update(u1, "reg-1");
        update(u2, "reg-2");

        // The third id has no registration and adds nothing to the answer.
        JSONObject out = soa(UUserRegistrationService.class, "queryByUserId", Collections.singletonMap("userIds", Arrays.asList(u1, u2, newId())));

        assertThat(out.getString("code")).isEqualTo("0");
        // The list sits under data twice: once in the response and once inside its payload.
        assertThat(out.getJSONObject("data").getJSONArray("data").toJavaList(JSONObject.class))
                .extracting(o -> o.getLong("userId") + ":" + o.getString("registrationId"))
                .containsExactlyInAnyOrder(u1 + ":reg-1", u2 + ":reg-2");
    }
}
