/*
 * Checks /normalInvite/listInvite. It lists the members whose identity row names the logged-in
 * member as normal inviter, newest first. It answers a total of zero for a member who invited
 * nobody, and it refuses a request without a token.
 */
package com.calvatro.user.web.member;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class NormalInviteActionTest extends MemberRouteSupport {

    @Test
    void listInviteListsTheMembersTheLoggedInMemberInvited() {
        loginNewMember();
        long inviter = memberId();
        long first = newId();
        long second = newId();
        // Both identity rows point at the inviter. The second has the later create_time, which is
        // why it comes back first in listObj.
        jdbc.update("INSERT INTO u_user_identity (id, user_id, company_id, normal_invite_user_id, is_deleted, create_time) "
                + "VALUES (?, ?, ?, ?, 0, '2024-01-01 10:00:00'), (?, ?, ?, ?, 0, '2024-02-01 10:00:00')",
                first, first, COMPANY_ID, inviter, second, second, COMPANY_ID, inviter);

        JSONObject page = ok(post("/normalInvite/listInvite", new JSONObject())).getJSONObject("data");
        assertThat(page.getIntValue("total")).isEqualTo(2);
        assertThat(page.getJSONArray("listObj").getJSONObject(0).getLong("userId")).isEqualTo(second);
        assertThat(page.getJSONArray("listObj").getJSONObject(1).getLong("userId")).isEqualTo(first);

        // A fresh login replaces ut, so the same route now runs as a member with no invitees.
        loginNewMember();
        assertThat(ok(post("/normalInvite/listInvite", new JSONObject())).getJSONObject("data").getIntValue("total")).isZero();
        ut = null;
        refused(post("/normalInvite/listInvite", new JSONObject()));
    }
}
