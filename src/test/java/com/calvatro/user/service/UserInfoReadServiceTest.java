/*
 * Tests three read calls of the user info service on members created by newMember. They are a
 * detail lookup by id or by mobile, a page of identity rows filtered by mobile, and a page of
 * detail rows filtered by user id. Both pages ask for page 1 with ten items, and each filter is
 * unique to the member, so the total is exactly 1.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;

import ody.soa.ouser.UserInfoReadService;
import org.junit.jupiter.api.Test;

class UserInfoReadServiceTest extends MemberTestBase {

    @Test
    void getUserInfoDetailFindsTheMemberByIdOrMobile() {
        String mobile = newMobile();
        long userId = newMember(mobile);
        // is_new_member is set to 0 so the answer's isNewMember can be checked as false.
        jdbc.update("UPDATE u_user_identity SET is_new_member = 0 WHERE id = ?", userId);

        JSONObject byId = soa(UserInfoReadService.class, "getUserInfoDetail", Collections.singletonMap("userId", userId));
        assertThat(byId.getString("code")).isEqualTo("0");
        JSONObject userInfo = byId.getJSONObject("data").getJSONObject("userInfo");
        assertThat(userInfo.getLong("userId")).isEqualTo(userId);
        assertThat(userInfo.getBoolean("isNewMember")).isFalse();

        // A lookup by mobile alone must reach the same member as the lookup by id.
        JSONObject byMobile = soa(UserInfoReadService.class, "getUserInfoDetail", Collections.singletonMap("mobile", mobile));
        assertThat(byMobile.getJSONObject("data").getJSONObject("userInfo").getLong("userId")).isEqualTo(userId);

        // A request with neither userId nor mobile answers code 000001. An id with no member
        // answers flag false.
        assertThat(soa(UserInfoReadService.class, "getUserInfoDetail", new JSONObject()).getString("code")).isEqualTo("000001");
        assertThat(soa(UserInfoReadService.class, "getUserInfoDetail", Collections.singletonMap("userId", newId())).getBoolean("flag")).isFalse();
    }

    @Test
    void listUserIdentityInfoPagePagesTheMembers() {
        String mobile = newMobile();
        long userId = newMember(mobile);
        JSONObject q = new JSONObject();
        q.put("mobile", mobile);
        q.put("currentPage", 1);
        q.put("itemsPerPage", 10);

        JSONObject out = soa(UserInfoReadService.class, "listUserIdentityInfoPage", q);

        assertThat(out.getString("code")).isEqualTo("0");
        // A total of 1 shows the mobile filter matched only this member, which is then the first
        // listObj entry.
        assertThat(out.getJSONObject("data").getLong("total")).isEqualTo(1L);
        assertThat(out.getJSONObject("data").getJSONArray("listObj").getJSONObject(0).getLong("userId")).isEqualTo(userId);
    }

    @Test
    void getUserInfoDetailPagePagesTheMembersWithoutTheCrmData() {
        long userId = newMember(newMobile());
        JSONObject q = new JSONObject();
        q.put("userId", userId);
        q.put("currentPage", 1);
        q.put("itemsPerPage", 10);

        JSONObject out = soa(UserInfoReadService.class, "getUserInfoDetailPage", q);

        assertThat(out.getString("code")).isEqualTo("0");
        assertThat(out.getJSONObject("data").getLong("total")).isEqualTo(1L);
        JSONObject item = out.getJSONObject("data").getJSONArray("listObj").getJSONObject(0);
        assertThat(item.getJSONObject("userInfo").getLong("userId")).isEqualTo(userId);
        // Each paged item holds userInfo, but the memberInfo key is absent.
        assertThat(item.containsKey("memberInfo")).isFalse();
    }
}
