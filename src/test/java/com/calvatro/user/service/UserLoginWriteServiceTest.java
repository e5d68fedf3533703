/*
 * Tests the login write service. It covers mobile, password, username and plain logins, refusals
 * for unknown channels and bad input, deregistering from a channel, ending a member's other
 * sessions and finding a member's session. Logins are checked through the answer's userId and ut,
 * the member found by mobile, and user_cookie rows read directly. Tests that need an accepted
 * channel call defaultChannelMemberSystem and use DEFAULT_CHANNEL, and the one test that sends all
 * four logins through a channel from newChannel sees every one refused.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.model.utils.AESUtil3;

import java.util.Collections;

import ody.soa.ouser.UserLoginWriteService;
import ody.soa.ouser.UserService;
import org.junit.jupiter.api.Test;

class UserLoginWriteServiceTest extends MemberTestBase {

    /**
     * The channel goes into the channelCodes list. The tests of login also set channelCode
     * themselves.
     */
    private JSONObject loginRequest(String channel, String mobile) {
        JSONObject r = new JSONObject();
        r.put("channelCodes", Collections.singletonList(channel));
        r.put("mobile", mobile);
        return r;
    }

    /**
     * Matches on the encrypted mobile because u_user stores it that way. It checks whether a login
     * created a member or left none behind.
     */
    private int membersWithMobile(String mobile) {
        return jdbc.queryForObject("SELECT COUNT(1) FROM u_user WHERE mobile = ?", Integer.class, AESUtil3.encrypt(mobile));
    }

    /**
     * When code is not "0", the assertion fails with the whole answer as its description, so the
     * failure shows the service's message. Otherwise it returns data.
     */
    private JSONObject data(JSONObject answer) {
        assertThat(answer.getString("code")).as(String.valueOf(answer)).isEqualTo("0");
        return answer.getJSONObject("data");
    }

    @Test
    void mobileLoginRegistersANewMobileAndAnswersAUsableSession() {
        defaultChannelMemberSystem();
        String mobile = newMobile();

        JSONObject session = data(soa(UserLoginWriteService.class, "mobileLogin", loginRequest(DEFAULT_CHANNEL, mobile)));

        long userId = session.getLong("userId");
        assertThat(memberOfMobile(mobile)).isEqualTo(userId);
        assertRegisteredInDefaultChannel(userId);
        // The returned ut must match a user_cookie row of the new member that is not deleted.
        assertThat(jdbc.queryForObject("SELECT user_id FROM user_cookie WHERE cookie_value = ? AND is_deleted = 0", Long.class,
                session.getString("ut"))).isEqualTo(userId);
        ut = session.getString("ut");
        // checkUT must accept the session this login has just issued.
        assertThat(post("/api/user/checkUT", null).getString("code")).isEqualTo("0");

        ut = null;
        // A second login with the same mobile returns the same member with a new ut. The count
        // below confirms no second member was made.
        JSONObject again = data(soa(UserLoginWriteService.class, "mobileLogin", loginRequest(DEFAULT_CHANNEL, mobile)));
        assertThat(again.getLong("userId")).isEqualTo(userId);
        assertThat(again.getString("ut")).isNotEqualTo(session.getString("ut"));
        assertThat(membersWithMobile(mobile)).isEqualTo(1);
    }

    @Test
    void passwordLoginChecksThePasswordOfTheMember() {
        loginNewMember();
        // Finds the member of loginNewMember through its cookie row, then decrypts its mobile from
        // u_user for the password logins below.
        long userId = jdbc.queryForObject("SELECT user_id FROM user_cookie WHERE cookie_value = ?", Long.class, ut);
        String mobile = AESUtil3.decrypt(jdbc.queryForObject("SELECT mobile FROM u_user WHERE id = ?", String.class, userId));
        ut = null;
        JSONObject request = loginRequest(DEFAULT_CHANNEL, mobile);
        request.put("password", PASSWORD);

        JSONObject session = data(soa(UserLoginWriteService.class, "passwordLogin", request));
        assertThat(session.getLong("userId")).isEqualTo(userId);
        assertThat(session.getString("ut")).isNotBlank();

        // A wrong password answers a nonzero code with no data. An unknown mobile with the right
        // password is also refused, and no member is created for it.
        request.put("password", "Wrong12345");
        JSONObject wrong = soa(UserLoginWriteService.class, "passwordLogin", request);
        assertThat(wrong.getString("code")).isNotEqualTo("0");
        assertThat(wrong.get("data")).isNull();
        String unknown = newMobile();
        request.put("mobile", unknown);
        request.put("password", PASSWORD);
        assertThat(soa(UserLoginWriteService.class, "passwordLogin", request).getString("code")).isNotEqualTo("0");
        assertThat(membersWithMobile(unknown)).isZero();
    }

    @Test
    void usernameLoginOpensAnAccountOfTheSystemChannelForANewUsername() {
        defaultChannelMemberSystem();
        JSONObject request = loginRequest(DEFAULT_CHANNEL, null);
        request.put("username", "name" + newId());

        // The first usernameLogin for a new name creates a member. That member has a
        // u_channel_identity row in the system channel and exactly one u_user_channel row.
        JSONObject session = data(soa(UserLoginWriteService.class, "usernameLogin", request));

        long userId = session.getLong("userId");
        assertThat(jdbc.queryForObject("SELECT user_id FROM u_channel_identity WHERE username = ? AND sys_channel_code = ? AND is_deleted = 0",
                Long.class, request.getString("username"), DEFAULT_CHANNEL)).isEqualTo(userId);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_user_channel WHERE user_id = ? AND channel_code = ? AND is_deleted = 0",
                Integer.class, userId, DEFAULT_CHANNEL)).isEqualTo(1);
        // Logging in again with the same username returns the same member.
        assertThat(data(soa(UserLoginWriteService.class, "usernameLogin", request)).getLong("userId")).isEqualTo(userId);

        JSONObject change = new JSONObject();
        change.put("username", request.getString("username"));
        change.put("channelCode", DEFAULT_CHANNEL);
        change.put("password", "Wrong999");
        change.put("password1", "New12345");
        // changePassword for this username, with Wrong999 as the old password, is refused with the
        // message checked here.
        assertThat(soa(UserService.class, "changePassword", change).getString("errorMessage")).isEqualTo("账号原始密码不正确。");
    }

    @Test
    void loginRegistersTheMobileInTheGivenChannel() {
        defaultChannelMemberSystem();
        String mobile = newMobile();
        JSONObject request = loginRequest(DEFAULT_CHANNEL, mobile);
        // The login call gets channelCode in addition to the channelCodes list.
        request.put("channelCode", DEFAULT_CHANNEL);

        JSONObject session = data(soa(UserLoginWriteService.class, "login", request));

        assertThat(session.getLong("userId")).isEqualTo(memberOfMobile(mobile));
        assertRegisteredInDefaultChannel(session.getLong("userId"));
        assertThat(session.getString("ut")).isNotBlank();
    }

    @Test
    void loginsRefuseAChannelThatTheChannelServiceDoesNotKnow() {
        String channel = newChannel();
        String mobile = newMobile();

        // All four calls use the channel from newChannel. The three named logins are refused with
        // the same invalid-channel message, and login answers a nonzero code without data. No
        // member gets the mobile.
        JSONObject byMobile = soa(UserLoginWriteService.class, "mobileLogin", loginRequest(channel, mobile));
        JSONObject byPassword = loginRequest(channel, mobile);
        byPassword.put("password", "Abc12345");
        JSONObject byUsername = loginRequest(channel, null);
        byUsername.put("username", "name" + newId());
        JSONObject login = loginRequest(channel, mobile);
        login.put("channelCode", channel);

        assertThat(byMobile.getString("errorMessage")).isEqualTo("无效的渠道");
        assertThat(byMobile.get("data")).isNull();
        assertThat(soa(UserLoginWriteService.class, "passwordLogin", byPassword).getString("errorMessage")).isEqualTo("无效的渠道");
        assertThat(soa(UserLoginWriteService.class, "usernameLogin", byUsername).getString("errorMessage")).isEqualTo("无效的渠道");
        JSONObject loginOut = soa(UserLoginWriteService.class, "login", login);
        assertThat(loginOut.getString("code")).isNotEqualTo("0");
        assertThat(loginOut.get("data")).isNull();
        assertThat(membersWithMobile(mobile)).isZero();
    }

    @Test
    void mobileLoginRefusesBadChannelsAndMobiles() {
        String channel = newChannel();

        // A channel code made from a bare id gives 180925 for mobileLogin. login gives the same
        // code, with flag false and an error message.
        assertThat(soa(UserLoginWriteService.class, "mobileLogin", loginRequest(String.valueOf(newId()), newMobile())).getString("code")).isEqualTo("180925");
        assertThat(soa(UserLoginWriteService.class, "login", loginRequest(String.valueOf(newId()), newMobile())))
                .containsEntry("code", "180925").containsEntry("flag", false).containsKey("errorMessage");
        // With the newChannel channel, the short mobile "2345" gives 010075. An empty mobile, or a
        // request missing channelCodes, gives 000001.
        assertThat(soa(UserLoginWriteService.class, "mobileLogin", loginRequest(channel, "2345")).getString("code")).isEqualTo("010075");
        assertThat(soa(UserLoginWriteService.class, "mobileLogin", loginRequest(channel, "")).getString("code")).isEqualTo("000001");
        JSONObject noChannel = loginRequest(channel, newMobile());
        noChannel.remove("channelCodes");
        assertThat(soa(UserLoginWriteService.class, "mobileLogin", noChannel).getString("code")).isEqualTo("000001");
    }

    @Test
    void destroyDeregistersTheMemberFromTheChannelAndEndsItsSessions() {
        long userId = newMember(newMobile());
        String channel = newChannel();
        long userChannelId = newUserChannel(userId, channel);
        String session = newSession(userId);
        JSONObject r = new JSONObject();
        r.put("userId", userId);
        r.put("channelCodeStr", channel);

        // destroy answers a success text in data. It marks the channel row destroyed and deleted,
        // and deletes the member's session.
        JSONObject out = soa(UserLoginWriteService.class, "destroy", r);

        assertThat(out.getString("code")).isEqualTo("0");
        assertThat(out.getString("data")).isEqualTo("注销用户成功");
        assertThat(jdbc.queryForMap("SELECT destroy_status, is_deleted FROM u_user_channel WHERE id = ?", userChannelId))
                .containsEntry("destroy_status", 1).containsEntry("is_deleted", 1);
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM user_cookie WHERE cookie_value = ?", Integer.class, session)).isEqualTo(1);

        r.remove("userId");
        // Without userId the call answers a nonzero code.
        assertThat(soa(UserLoginWriteService.class, "destroy", r).getString("code")).isNotNull().isNotEqualTo("0");
    }

    @Test
    void loginDeduplicateEndsTheMembersOtherSessions() {
        long userId = newMember(newMobile());
        String kept = newSession(userId);
        String other = newSession(userId);

        // The session passed in stays live and the member's other session is deleted. An empty
        // request answers 000001.
        JSONObject out = soa(UserLoginWriteService.class, "loginDeduplicate", Collections.singletonMap("ut", kept));

        assertThat(out.getString("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM user_cookie WHERE cookie_value = ?", Integer.class, kept)).isZero();
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM user_cookie WHERE cookie_value = ?", Integer.class, other)).isEqualTo(1);
        assertThat(soa(UserLoginWriteService.class, "loginDeduplicate", new JSONObject()).getString("code")).isEqualTo("000001");
    }

    @Test
    void getUserCookieByUserIdAnswersTheMembersLatestSession() {
        long userId = newMember(newMobile());
        String session = newSession(userId);

        JSONObject out = soa(UserLoginWriteService.class, "getUserCookieByUserId", Collections.singletonMap("userId", userId));

        assertThat(out.getString("code")).isEqualTo("0");
        // The answer's ut is the session made by newSession.
        assertThat(out.getJSONObject("data").getString("ut")).isEqualTo(session);
        JSONObject none = soa(UserLoginWriteService.class, "getUserCookieByUserId", Collections.singletonMap("userId", newId())).getJSONObject("data");
        // An id with no session still answers a data object, whose ut is null. An empty request
        // answers 000001.
        assertThat(none.getString("ut")).isNull();
        assertThat(soa(UserLoginWriteService.class, "getUserCookieByUserId", new JSONObject()).getString("code")).isEqualTo("000001");
    }
}
