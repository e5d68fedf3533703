/*
 * Tests three read calls of the user API service on members created by newMember.
 * queryUserBaseInfo is called with and without attrs "guide", and the answer carries
 * guideCustomerInfo only when attrs is set. getUserInfoListByUserAPI is called by mobiles, by user
 * ids and with neither. queryUserInfoByPage is filtered by nickname and asks for page 1 with ten
 * items.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;

import ody.soa.ouser.UserAPIService;
import org.junit.jupiter.api.Test;

class UserAPIServiceTest extends MemberTestBase {

    @Test
    void queryUserBaseInfoAnswersTheMemberAndItsGuide() {
        long userId = newMember(newMobile());
        long guideId = newId();
        // The guide id is written straight into u_user_identity and belongs to no member. Only its
        // echo in guideCustomerInfo.userId is checked.
        jdbc.update("UPDATE u_user_identity SET guide_user_id = ? WHERE id = ?", guideId, userId);
        JSONObject q = new JSONObject();
        q.put("userId", userId);

        JSONObject out = soa(UserAPIService.class, "queryUserBaseInfo", q);

        assertThat(out.getString("code")).isEqualTo("0");
        assertThat(out.getJSONObject("data").getLong("id")).isEqualTo(userId);
        // The test expects a member created by newMember to carry the nickname "nick" followed by
        // its id.
        assertThat(out.getJSONObject("data").getString("nickname")).isEqualTo("nick" + userId);
        // Without attrs the data leaves out the guideCustomerInfo key entirely.
        assertThat(out.getJSONObject("data").containsKey("guideCustomerInfo")).isFalse();

        q.put("attrs", "guide");
        JSONObject withGuide = soa(UserAPIService.class, "queryUserBaseInfo", q).getJSONObject("data");
        assertThat(withGuide.getJSONObject("guideCustomerInfo").getLong("userId")).isEqualTo(guideId);
    }

    @Test
    void getUserInfoListByUserAPIFindsMembersByMobilesOrIds() {
        String m1 = newMobile();
        String m2 = newMobile();
        long u1 = newMember(m1);
        long u2 = newMember(m2);
        long u3 = newMember(newMobile());

        JSONObject out = soa(UserAPIService.class, "getUserInfoListByUserAPI", Collections.singletonMap("mobiles", Arrays.asList(m1, m2)));

        assertThat(out.getString("code")).isEqualTo("0");
        JSONArray users = out.getJSONArray("data");
        // containsExactly also fixes the order, u1 before u2. The third member, whose mobile was
        // not asked for, must not appear.
        assertThat(users.toJavaList(JSONObject.class)).extracting(o -> o.getLong("id")).containsExactly(u1, u2);
        assertThat(users.getJSONObject(0).getBoolean("innerMember")).isFalse();

        JSONArray byIds = soa(UserAPIService.class, "getUserInfoListByUserAPI", Collections.singletonMap("userIdList", Arrays.asList(u3))).getJSONArray("data");
        assertThat(byIds.toJavaList(JSONObject.class)).extracting(o -> o.getLong("id")).containsExactly(u3);
        // A request with neither mobiles nor userIdList answers an empty data list.
        assertThat(soa(UserAPIService.class, "getUserInfoListByUserAPI", new JSONObject()).getJSONArray("data")).isEmpty();
    }

    @Test
    void queryUserInfoByPagePagesTheMatchingMembers() {
        long userId = newMember(newMobile());
        JSONObject q = new JSONObject();
        q.put("nickname", "nick" + userId);
        q.put("currentPage", 1);
        q.put("itemsPerPage", 10);

        JSONObject out = soa(UserAPIService.class, "queryUserInfoByPage", q);

        assertThat(out.getString("code")).isEqualTo("0");
        // The nickname holds the member's own id, so only this member matches, the total is
        // exactly 1 and the first listObj entry is this member.
        assertThat(out.getJSONObject("data").getLong("total")).isEqualTo(1L);
        assertThat(out.getJSONObject("data").getJSONArray("listObj").getJSONObject(0).getLong("userId")).isEqualTo(userId);
    }
}
