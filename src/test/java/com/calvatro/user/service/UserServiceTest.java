/*
 * Integration tests that call UserService operations for members through soa. Each test checks
 * response codes, messages and data together with the rows in u_user, u_user_channel and
 * user_cookie. Results are checked against the code field directly: "0" means success, and a
 * refusal gives either an error code or errorMessage text. Some tests first set up the default
 * channel and member system with defaultChannelMemberSystem. The password tests register and log
 * in a member through the base class, then check passwords by logging in through
 * UserLoginWriteService.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.model.utils.AESUtil3;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import ody.soa.ouser.UserLoginWriteService;
import ody.soa.ouser.UserService;
import org.junit.jupiter.api.Test;

class UserServiceTest extends MemberTestBase {

    /**
     * Builds the one-field request body that both ut operations take.
     */
    private static JSONObject ut(String token) {
        return new JSONObject(Collections.singletonMap("ut", token));
    }

    @Test
    void getUserByConditionsFindsMembersByTheGivenConditions() {
        String mobile = newMobile();
        long userId = newMember(mobile);

        JSONObject out = soa(UserService.class, "getUserByConditions", Collections.singletonMap("mobile", mobile));

        assertThat(out.getString("code")).isEqualTo("0");
        assertThat(out.getJSONArray("data").toJavaList(JSONObject.class)).extracting(o -> o.getLong("id")).containsExactly(userId);
        // Looks up by the nickname newMember gives, "nick" plus the id, and expects the username
        // "u" plus the id.
        JSONArray byName = soa(UserService.class, "getUserByConditions", Collections.singletonMap("nickName", "nick" + userId)).getJSONArray("data");
        assertThat(byName.getJSONObject(0).getString("username")).isEqualTo("u" + userId);
        // An empty condition object finds nobody, not every member.
        assertThat(soa(UserService.class, "getUserByConditions", new JSONObject()).getJSONArray("data")).isEmpty();
    }

    @Test
    void getUserByConditionsWithPageAndOnlyByConditionsPageTheMembers() {
        String mobile = newMobile();
        long u1 = newMember(mobile);
        long u2 = newMember(newMobile());
        JSONObject q = new JSONObject();
        q.put("userIdList", Arrays.asList(u1, u2));
        // Page 2 of size 1 must hold the member with the larger id, so pages are ordered by
        // ascending id: with ids 100 and 101, page 2 holds 101.
        q.put("currentPage", 2);
        q.put("itemsPerPage", 1);

        JSONObject out = soa(UserService.class, "getUserByConditionsWithPage", q);

        assertThat(out.getString("code")).isEqualTo("0");
        assertThat(out.getJSONObject("data").getJSONArray("listObj").toJavaList(JSONObject.class)).extracting(o -> o.getLong("id")).containsExactly(Math.max(u1, u2));

        JSONObject byMobile = new JSONObject();
        byMobile.put("mobileList", Collections.singletonList(mobile));
        JSONObject only = soa(UserService.class, "getUserOnlyByConditionsWithPage", byMobile);
        assertThat(only.getString("code")).isEqualTo("0");
        // getUserOnlyByConditionsWithPage filters by mobileList and finds only the first member.
        assertThat(only.getJSONObject("data").getJSONArray("listObj").toJavaList(JSONObject.class)).extracting(o -> o.getLong("id")).containsExactly(u1);
    }

    @Test
    void getUserChannelByIdAndGetUserIdByThirdUserNoReadTheMembersChannels() {
        long userId = newMember(newMobile());
        String channel = newChannel();
        long userChannelId = newUserChannel(userId, channel);

        JSONObject byId = soa(UserService.class, "getUserChannelById", Collections.singletonMap("userId", userId));
        assertThat(byId.getString("code")).isEqualTo("0");
        assertThat(byId.getJSONObject("data").getLong("userId")).isEqualTo(userId);
        // The channel code from newChannel is numeric, and the returned channelId is expected to
        // equal it.
        assertThat(byId.getJSONObject("data").getLong("channelId")).isEqualTo(Long.parseLong(channel));

        JSONObject q = new JSONObject();
        // The third-party number is "third" plus the user channel id, and the lookup is narrowed
        // to that channel's id.
        q.put("thirdUserNo", Collections.singletonList("third" + userChannelId));
        q.put("channelIdList", Collections.singletonList(Long.parseLong(channel)));
        JSONObject byThird = soa(UserService.class, "getUserIdByThirdUserNo", q);
        assertThat(byThird.getString("code")).isEqualTo("0");
        JSONObject found = byThird.getJSONArray("data").getJSONObject(0);
        assertThat(found.getLong("userId")).isEqualTo(userId);
        assertThat(found.getString("channelCode")).isEqualTo(channel);

        JSONObject none = soa(UserService.class, "getUserChannelById", Collections.singletonMap("userId", newMember(newMobile())));
        assertThat(none.getString("code")).isEqualTo("0");
        // A member without a channel still gets code 0, with a data object whose userId is null.
        assertThat(none.getJSONObject("data").getLong("userId")).isNull();
    }

    @Test
    void updateUserInfoChangesTheMembersProfile() {
        long userId = newMember(newMobile());
        JSONObject u = new JSONObject();
        u.put("id", userId);
        u.put("nickname", "renamed" + userId);
        u.put("sex", 1);
        u.put("remarks", "vip");

        JSONObject out = soa(UserService.class, "updateUserInfo", u);

        assertThat(out.getString("code")).isEqualTo("0");
        Map<String, Object> row = jdbc.queryForMap("SELECT nickname, sex, remarks, mobile FROM u_user WHERE id = ?", userId);
        assertThat(row).containsEntry("nickname", "renamed" + userId).containsEntry("sex", 1).containsEntry("remarks", "vip");
        // mobile is absent from the request yet stays set, so the update leaves fields it does not
        // mention alone.
        assertThat(row.get("mobile")).isNotNull();

        u.remove("id");
        // The same body without id is refused with code 000001.
        assertThat(soa(UserService.class, "updateUserInfo", u).getString("code")).isEqualTo("000001");
    }

    @Test
    void queryBirthUserListAnswersTheMembersBornToday() {
        long born = newMember(newMobile());
        long other = newMember(newMobile());
        // One member is born today and the other tomorrow. Taking the month and day of CURDATE() +
        // 1 day keeps this right across a month end.
        jdbc.update("UPDATE u_user SET birthday_month = MONTH(CURDATE()), birthday_date = DAYOFMONTH(CURDATE()) WHERE id = ?", born);
        jdbc.update("UPDATE u_user SET birthday_month = MONTH(CURDATE() + INTERVAL 1 DAY), birthday_date = DAYOFMONTH(CURDATE() + INTERVAL 1 DAY) WHERE id = ?", other);

        // The large page size keeps the birthday member from being pushed off the only page by
        // other members born today.
        JSONObject out = soa(UserService.class, "queryBirthUserList", Collections.singletonMap("pageSize", 1000000));

        assertThat(out.getString("code")).isEqualTo("0");
        assertThat(out.getJSONArray("data").toJavaList(JSONObject.class)).extracting(o -> o.getLong("id")).contains(born).doesNotContain(other);
    }

    /**
     * a member of a system without channels is new; in a system's channels the order service (not here) counts the paid
     * orders: its stand-in has none
     */
    @Test
    void queryUserStatusIsNewOrOldCallsAMemberWithoutPaidOrdersNew() {
        defaultChannelMemberSystem();
        long userId = newMember(newMobile());
        JSONObject q = new JSONObject();
        q.put("userId", userId);
        // Runs the same request with an unknown system code, the default mall system, and no
        // system at all. sysCode and channelCode are overwritten on the shared request each round.
        // Every case must report the member as new.
        for (Object system : new Object[]{"SYS" + newId(), DEFAULT_MALL_SYS, null}) {
            q.put("sysCode", system);
            q.put("channelCode", Collections.singletonList(DEFAULT_CHANNEL));

            JSONObject out = soa(UserService.class, "queryUserStatusIsNewOrOld", q);

            // The description prints the whole response if the code check fails.
            assertThat(out.getString("code")).as(String.valueOf(out)).isEqualTo("0");
            assertThat(out.getJSONObject("data").getLong("userid")).isEqualTo(userId);
            assertThat(out.getJSONObject("data").getBoolean("isNewStatus")).isTrue();
        }
        // A request without userId is refused with 160205.
        assertThat(soa(UserService.class, "queryUserStatusIsNewOrOld", Collections.singletonMap("sysCode", "S")).getString("code")).isEqualTo("160205");
    }

    @Test
    void registerUserInfoRegistersANewMobileAndAnswersAKnownMember() {
        defaultChannelMemberSystem();
        String fresh = newMobile();
        JSONObject r = new JSONObject();
        r.put("mobile", fresh);
        r.put("channelCode", DEFAULT_CHANNEL);

        JSONObject registered = soa(UserService.class, "registerUserInfo", r);

        assertThat(registered.getString("code")).isEqualTo("0");
        long userId = registered.getJSONObject("data").getLong("id");
        assertThat(memberOfMobile(fresh)).isEqualTo(userId);
        assertRegisteredInDefaultChannel(userId);

        String mobile = newMobile();
        long known = newMember(mobile);
        r.put("mobile", mobile);
        // A known mobile returns the existing member's id instead of registering again.
        assertThat(soa(UserService.class, "registerUserInfo", r).getJSONObject("data").getLong("id")).isEqualTo(known);
        r.put("mobile", newMobile());
        r.put("channelCode", newChannel());
        // A channel made by newChannel gives a null id and leaves no member for that mobile.
        assertThat(soa(UserService.class, "registerUserInfo", r).getJSONObject("data").getLong("id")).isNull();
        assertThat(memberOfMobile(r.getString("mobile"))).isNull();
    }

    @Test
    void updteUserMemberInfoPutsTheMemberIntoTheChannelsOfTheSystemChannel() {
        defaultChannelMemberSystem();
        String mobile = newMobile();
        long userId = newMember(mobile);
        JSONObject r = new JSONObject();
        r.put("mobile", mobile);
        r.put("channelCode", DEFAULT_CHANNEL);

        JSONObject out = soa(UserService.class, "updteUserMemberInfo", r);

        assertThat(out.getString("code")).isEqualTo("0");
        assertThat(out.getJSONObject("data").getLong("userId")).isEqualTo(userId);
        Map<String, Object> channel = jdbc.queryForMap("SELECT sys_channel_code, member_type_id, member_level_id FROM u_user_channel "
                + "WHERE user_id = ? AND channel_code = ? AND is_deleted = 0", userId, DEFAULT_CHANNEL);
        assertThat(channel.get("sys_channel_code")).isEqualTo(DEFAULT_CHANNEL);
        // The member type must be the first of the default mall system's types, ordered by type
        // and then id.
        assertThat(channel.get("member_type_id")).isEqualTo(jdbc.queryForObject(
                "SELECT id FROM member_type WHERE sys_code = ? AND is_deleted = 0 ORDER BY type, id LIMIT 1", Long.class, DEFAULT_MALL_SYS));
        assertThat(channel.get("member_level_id")).isNotNull();
        // A second identical call also succeeds and still leaves a single channel row, so the call
        // can be repeated.
        assertThat(soa(UserService.class, "updteUserMemberInfo", r).getString("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM u_user_channel WHERE user_id = ?", Integer.class, userId)).isEqualTo(1);

        r.put("mobile", newMobile());
        assertThat(soa(UserService.class, "updteUserMemberInfo", r).getString("errorMessage")).isEqualTo("查不到该用户数据");
        r.put("mobile", " ");
        // A blank mobile is refused as an invalid parameter.
        assertThat(soa(UserService.class, "updteUserMemberInfo", r).getString("errorMessage")).isEqualTo("无效参数mobile");
    }

    @Test
    void getUserByUtAndValidateUtReadTheSession() {
        long userId = newMember(newMobile());
        String live = newSession(userId);
        String ended = newSession(userId);
        // The ended session is marked deleted and given an expiry one day in the past.
        jdbc.update("UPDATE user_cookie SET is_deleted = 1, expiration_time = NOW() - INTERVAL 1 DAY WHERE cookie_value = ?", ended);

        JSONObject byUt = soa(UserService.class, "getUserByUt", ut(live));
        assertThat(byUt.getString("code")).isEqualTo("0");
        assertThat(byUt.getJSONObject("data").getLong("userId")).isEqualTo(userId);
        assertThat(byUt.getJSONObject("data").getBoolean("isExpired")).isFalse();
        JSONObject endedUt = soa(UserService.class, "getUserByUt", ut(ended)).getJSONObject("data");
        // An ended token gives no userId and isExpired true, not an error.
        assertThat(endedUt.getLong("userId")).isNull();
        assertThat(endedUt.getBoolean("isExpired")).isTrue();

        JSONObject valid = soa(UserService.class, "validateUt", ut(live));
        assertThat(valid.getString("code")).isEqualTo("0");
        assertThat(valid.getJSONObject("data").getLong("userId")).isEqualTo(userId);
        assertThat(valid.getJSONObject("data").getString("utExpiredType")).isEqualTo("UnExpired");
        assertThat(soa(UserService.class, "validateUt", ut(ended)).getJSONObject("data").getString("utExpiredType")).isEqualTo("Expired");
        // Moving the live session's expiry one minute into the past is enough for validateUt to
        // report it as Expired.
        jdbc.update("UPDATE user_cookie SET expiration_time = NOW() - INTERVAL 1 MINUTE WHERE cookie_value = ?", live);
        assertThat(soa(UserService.class, "validateUt", ut(live)).getJSONObject("data").getString("utExpiredType")).isEqualTo("Expired");
        assertThat(soa(UserService.class, "validateUt", ut("nope" + newId())).getString("errorMessage")).isEqualTo("无效的用户登录令牌。");
        assertThat(soa(UserService.class, "validateUt", ut("")).getString("errorMessage")).isEqualTo("ut 参数必填。");
    }

    /** a member registered and logged in through the program (password PASSWORD); its mobile */
    private String registeredMobile() {
        // loginNewMember leaves the session token in the shared ut field. It is read here and then
        // set back to null.
        loginNewMember();
        long userId = jdbc.queryForObject("SELECT user_id FROM user_cookie WHERE cookie_value = ?", Long.class, ut);
        ut = null;
        return AESUtil3.decrypt(jdbc.queryForObject("SELECT mobile FROM u_user WHERE id = ?", String.class, userId));
    }

    private boolean logsIn(String mobile, String password) {
        JSONObject r = new JSONObject();
        r.put("channelCodes", Collections.singletonList(DEFAULT_CHANNEL));
        r.put("mobile", mobile);
        r.put("password", password);
        // True only for code "0"; a refused login returns false instead of failing the test.
        return "0".equals(soa(UserLoginWriteService.class, "passwordLogin", r).getString("code"));
    }

    @Test
    void changePasswordChecksTheOldPasswordOfTheChannelAndKeepsTheNewOne() {
        String mobile = registeredMobile();
        JSONObject r = new JSONObject();
        r.put("mobile", mobile);
        r.put("channelCode", DEFAULT_CHANNEL);
        r.put("password", "Wrong999");
        r.put("password1", "New12345");

        // A wrong old password is refused, and the old password keeps working.
        assertThat(soa(UserService.class, "changePassword", r).getString("errorMessage")).isEqualTo("账号原始密码不正确。");
        assertThat(logsIn(mobile, PASSWORD)).isTrue();

        r.put("password", PASSWORD);
        assertThat(soa(UserService.class, "changePassword", r).getString("code")).isEqualTo("0");
        assertThat(logsIn(mobile, "New12345")).isTrue();
        assertThat(logsIn(mobile, PASSWORD)).isFalse();

        r.remove("channelCode");
        // With channelCode removed, the request still carries the old and now wrong password, yet
        // the refusal names the missing channel code. So the channel code is checked first.
        assertThat(soa(UserService.class, "changePassword", r).getString("errorMessage")).isEqualTo("渠道编码为必填参数。");
    }

    @Test
    void updatePasswordKeepsTheNewPasswordOfTheChannel() {
        String mobile = registeredMobile();
        JSONObject r = new JSONObject();
        r.put("mobile", mobile);
        r.put("channelCode", DEFAULT_CHANNEL);
        r.put("password", "New12345");

        // No old password is needed here; the new one replaces the old one at once.
        assertThat(soa(UserService.class, "updatePassword", r).getString("code")).isEqualTo("0");
        assertThat(logsIn(mobile, "New12345")).isTrue();
        assertThat(logsIn(mobile, PASSWORD)).isFalse();

        r.put("mobile", newMobile());
        assertThat(soa(UserService.class, "updatePassword", r).getString("errorMessage")).isEqualTo("用户账号不存在。");
        r.remove("mobile");
        // With no mobile at all, the refusal asks for a mobile number or a login account.
        assertThat(soa(UserService.class, "updatePassword", r).getString("errorMessage")).isEqualTo("请输入手机号或登陆账号。");
    }
}
