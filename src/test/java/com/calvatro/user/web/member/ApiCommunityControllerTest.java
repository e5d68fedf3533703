/*
 * Tests the member community routes for following, unfollowing and counting follows, all with
 * entity type 6 for a person. Each test logs in a new member and finds that member's user id in
 * user_cookie by the session token ut, so follows can be counted straight from u_favorite. Only
 * rows with is_deleted 0 are counted, which is how a cancelled follow shows. The counting test
 * switches sessions partway through and writes a follow row by hand to give a member a known fan.
 */
package com.calvatro.user.web.member;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ApiCommunityControllerTest extends ApplicationTestBase {

    private static final int PERSON = 6;

    private long memberId;

    @BeforeEach
    void login() {
        loginNewMember();
        // The token from loginNewMember is the cookie value, so this lookup yields the logged-in
        // member's id.
        memberId = jdbc.queryForObject("SELECT user_id FROM user_cookie WHERE cookie_value = ?", Long.class, ut);
    }

    private JSONObject follow(long entityId) {
        return post("/api/community/follow", new JSONObject().fluentPut("entityId", entityId).fluentPut("entityType", PERSON));
    }

    private int follows(long entityId) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM u_favorite WHERE user_id = ? AND entity_id = ? AND entity_type = ? AND is_deleted = 0",
                Integer.class, memberId, entityId, PERSON);
    }

    @Test
    void followRecordsTheFollowOnce() {
        long followed = newId();

        assertThat(follow(followed).getString("code")).isEqualTo("0");
        assertThat(follows(followed)).isEqualTo(1);

        // A second follow of the same person is refused with -1 and adds no row, unlike the
        // favourite add.do route, which accepts repeats.
        JSONObject again = follow(followed);
        assertThat(again.getString("code")).isEqualTo("-1");
        assertThat(again.getString("message")).isEqualTo("已关注过此用户，不能重复关注");
        assertThat(follows(followed)).isEqualTo(1);

        // Without entityType the follow is refused.
        JSONObject incomplete = post("/api/community/follow", new JSONObject().fluentPut("entityId", followed));
        assertThat(incomplete.getString("code")).isEqualTo("-1");
    }

    @Test
    void batchIsFollowTellsWhichEntitiesTheMemberFollows() {
        long followed = newId();
        long other = newId();
        follow(followed);

        JSONObject answer = post("/api/community/batchIsFollow", new JSONObject().fluentPut("entityType", PERSON)
                .fluentPut("entityIds", new long[] {followed, other}));

        assertThat(answer.getString("code")).isEqualTo("0");
        JSONArray data = answer.getJSONArray("data");
        // Results come back in the order of entityIds, each carrying its id and a flow flag.
        assertThat(data.getJSONObject(0).getLongValue("entityId")).isEqualTo(followed);
        assertThat(data.getJSONObject(0).getBoolean("flow")).isTrue();
        assertThat(data.getJSONObject(1).getBoolean("flow")).isFalse();
        // Without entityIds the code is anything but 0.
        assertThat(post("/api/community/batchIsFollow", new JSONObject().fluentPut("entityType", PERSON)).getString("code")).isNotNull().isNotEqualTo("0");
    }

    @Test
    void cancelFollowEndsTheFollow() {
        long followed = newId();
        follow(followed);

        JSONObject answer = post("/api/community/cancelFollow", new JSONObject().fluentPut("entityId", followed).fluentPut("entityType", PERSON));

        assertThat(answer.getString("code")).isEqualTo("0");
        // The row is gone or marked deleted, and follows counts only live rows.
        assertThat(follows(followed)).isZero();
        assertThat(post("/api/community/cancelFollow", new JSONObject().fluentPut("entityType", PERSON)).getString("code")).isEqualTo("-1");
    }

    @Test
    void countFollowAndBatchCountFollowCountFollowsAndFans() {
        follow(newId());
        follow(newId());
        // fan keeps the first member, who follows the two fresh ids; the session then moves to a
        // new member, star.
        long fan = memberId;
        loginNewMember();
        long star = jdbc.queryForObject("SELECT user_id FROM user_cookie WHERE cookie_value = ?", Long.class, ut);
        memberId = star;
        // fan now follows star through a hand-written row, giving fan 2 + 1 = 3 follows and star 1
        // fan.
        jdbc.update("INSERT INTO u_favorite (id, company_id, user_id, entity_id, entity_type, is_deleted, create_time) VALUES (?, ?, ?, ?, ?, 0, NOW())",
                newId(), COMPANY_ID, fan, star, PERSON);

        // Counts are taken for the userId in the body, not for the session, which now belongs to
        // star.
        JSONObject fanCount = post("/api/community/countFollow", new JSONObject().fluentPut("userId", fan).fluentPut("entityType", PERSON));
        assertThat(fanCount.getString("code")).isEqualTo("0");
        assertThat(fanCount.getJSONObject("data").getIntValue("followNum")).isEqualTo(3);
        assertThat(fanCount.getJSONObject("data").getIntValue("fansNum")).isZero();

        JSONObject batch = post("/api/community/batchCountFollow", new JSONObject().fluentPut("entityType", PERSON)
                .fluentPut("entityIds", new long[] {fan, star}));
        assertThat(batch.getString("code")).isEqualTo("0");
        assertThat(batch.getJSONArray("data").getJSONObject(0).getIntValue("followNum")).isEqualTo(3);
        assertThat(batch.getJSONArray("data").getJSONObject(1).getIntValue("fansNum")).isEqualTo(1);
        assertThat(batch.getJSONArray("data").getJSONObject(1).getLongValue("userId")).isEqualTo(star);

        // Without userId the route answers -1.
        assertThat(post("/api/community/countFollow", new JSONObject().fluentPut("entityType", PERSON)).getString("code")).isEqualTo("-1");
    }
}
