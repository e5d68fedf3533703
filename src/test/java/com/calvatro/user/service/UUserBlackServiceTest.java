/*
 * Checks that UUserBlackService.queryBlack answers a member's blacklist entry together with the
 * member's nickname, and an empty data object for a member without an entry. The entry is inserted
 * directly into u_user_blacklist with mixed limit flags, and the member is made with newMember so
 * a nickname exists to join.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;

import ody.soa.ouser.UUserBlackService;
import org.junit.jupiter.api.Test;

class UUserBlackServiceTest extends MemberTestBase {

    @Test
    void queryBlackAnswersTheMembersBlacklistEntry() {
        String mobile = newMobile();
        long userId = newMember(mobile);
        long id = newId();
        // limit_coupon is 0 while the other two flags are 1, so a mix-up between the flag columns
        // would fail the assertions.
        jdbc.update("INSERT INTO u_user_blacklist (id, company_id, user_id, limit_activity, limit_coupon, limit_submit_order, limit_reason, create_username, create_time, is_deleted) "
                + "VALUES (?, ?, ?, 1, 0, 1, 'fraud', 'admin', NOW(), 0)", id, COMPANY_ID, userId);

        JSONObject out = soa(UUserBlackService.class, "queryBlack", Collections.singletonMap("userId", userId));

        assertThat(out.getString("code")).isEqualTo("0");
        JSONObject entry = out.getJSONObject("data");
        assertThat(entry.getLong("id")).isEqualTo(id);
        assertThat(entry.getLong("userId")).isEqualTo(userId);
        // nickname is not a blacklist column; the assertion expects newMember to give "nick" plus
        // the id.
        assertThat(entry.getString("nickname")).isEqualTo("nick" + userId);
        assertThat(entry.getInteger("limitActivity")).isEqualTo(1);
        assertThat(entry.getInteger("limitCoupon")).isZero();
        assertThat(entry.getInteger("limitSubmitOrder")).isEqualTo(1);
        assertThat(entry.getString("limitReason")).isEqualTo("fraud");
        assertThat(entry.getString("createUsername")).isEqualTo("admin");

        JSONObject notListed = soa(UUserBlackService.class, "queryBlack", Collections.singletonMap("userId", newMember(newMobile())));
        assertThat(notListed.getString("code")).isEqualTo("0");
        // A member with no entry gets code 0 and an empty object, not an error.
        assertThat(notListed.getJSONObject("data")).isEmpty();
    }
}
