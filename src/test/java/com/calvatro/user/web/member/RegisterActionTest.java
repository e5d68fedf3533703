/*
 * Tests the member routes under /mobileRegister: register with a type 2 verification sign,
 * registerForce and manualOrderRegister without one, isNewMember, isRepeatPhoneForm, changeMobile
 * and the registration id routes. Results are checked in the answers and in the rows of u_user,
 * u_user_identity, user_cookie, change_mobile_log and user_registration_info. Several tests chain
 * routes: payCheckSign first sets a pay password, then checks it, to obtain the proof that
 * changeMobile needs.
 */
package com.calvatro.user.web.member;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.model.utils.AESUtil3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RegisterActionTest extends MemberRouteSupport {

    @BeforeEach
    void memberSystem() {
        defaultChannelMemberSystem();
    }

    private JSONObject registration(String mobile, String sign) {
        JSONObject body = new JSONObject();
        body.put("mobile", mobile);
        body.put("password", PASSWORD);
        body.put("verificationSign", sign);
        return body;
    }

    /**
     * The mobile column holds the encrypted form, so the count can match only if AESUtil3.encrypt
     * gives the same text for the same mobile each time.
     */
    private int members(String mobile) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM u_user WHERE mobile = ?", Integer.class, AESUtil3.encrypt(mobile));
    }

    @Test
    void registerWritesTheMemberOfAVerifiedMobileInTheDomainChannelAndItLogsInWithItsPassword() {
        String mobile = newMobile();
        String sign = verificationSign(mobile, 2);

        JSONObject answer = ok(post("/mobileRegister/register", registration(mobile, sign)));

        long id = answer.getLong("id");
        assertThat(memberOfMobile(mobile)).isEqualTo(id);
        assertRegisteredInDefaultChannel(id);
        // identity_type_code holds the channel code as a number, so DEFAULT_CHANNEL is parsed for
        // the comparison.
        assertThat(identity(id, "identity_type_code", Integer.class)).isEqualTo(Integer.valueOf(DEFAULT_CHANNEL));
        assertThat(identity(id, "is_new_member", Integer.class)).isEqualTo(1);

        // The stored password works for SOA passwordLogin, and the ut token it answers is then
        // used for memberId and isNewMember.
        refused(passwordLogin(mobile, "Wrong12345"));
        JSONObject session = ok(passwordLogin(mobile, PASSWORD)).getJSONObject("data");
        assertThat(session.getLong("userId")).isEqualTo(id);
        ut = session.getString("ut");
        assertThat(memberId()).isEqualTo(id);
        assertThat(ok(post("/mobileRegister/isNewMember", null)).getBoolean("data")).isTrue();

        ut = null;
        // Registering the same mobile again with the same sign, and no token, answers the existing
        // id and writes no second u_user row.
        assertThat(ok(post("/mobileRegister/register", registration(mobile, sign))).getLong("id")).isEqualTo(id);
        assertThat(members(mobile)).isEqualTo(1);
    }

    @Test
    void registerRefusesAShortPasswordAndAMobileNotVerified() {
        String mobile = newMobile();
        String sign = verificationSign(mobile, 2);

        // The four refusals are a five-character password, no sign, a sign verified for another
        // mobile, and an unknown sign; none of them writes a member.
        JSONObject shortPassword = registration(mobile, sign);
        shortPassword.put("password", "12345");
        refused(post("/mobileRegister/register", shortPassword));
        refused(post("/mobileRegister/register", registration(mobile, null)));
        refused(post("/mobileRegister/register", registration(newMobile(), sign)));
        refused(post("/mobileRegister/register", registration(mobile, "nosuchsign")));
        assertThat(members(mobile)).isZero();
    }

    @Test
    void registerFormTakesFormParameters() {
        String mobile = newMobile();

        JSONObject answer = ok(postForm("/mobileRegister/registerForm",
                form("mobile", mobile, "password", PASSWORD, "verificationSign", verificationSign(mobile, 2))));

        assertThat(answer.getLong("id")).isEqualTo(memberOfMobile(mobile));
        // The form route also refuses a request without verificationSign.
        refused(postForm("/mobileRegister/registerForm", form("mobile", newMobile(), "password", PASSWORD)));
    }

    @Test
    void registerForceRegistersInTheGivenChannelWithoutVerification() {
        String mobile = newMobile();
        JSONObject body = new JSONObject();
        body.put("mobile", mobile);
        body.put("channelCode", DEFAULT_CHANNEL);

        long id = ok(post("/mobileRegister/registerForce", body)).getLong("id");

        assertThat(memberOfMobile(mobile)).isEqualTo(id);
        assertRegisteredInDefaultChannel(id);
        // registerForce stores a non-blank password even though the body sent none.
        assertThat(user(id, "password", String.class)).isNotBlank();

        String other = newMobile();
        body.put("mobile", other);
        body.put("channelCode", "990099");
        // For a channel code other than the default, the answer is a success with no id and no
        // member is written, while an empty body is refused.
        assertThat(ok(post("/mobileRegister/registerForce", body)).get("id")).isNull();
        assertThat(members(other)).isZero();
        refused(post("/mobileRegister/registerForce", new JSONObject()));
    }

    @Test
    void manualOrderRegisterRegistersTheMobileInTheOrdersChannel() {
        String mobile = newMobile();
        JSONObject body = new JSONObject();
        body.put("mobile", mobile);
        body.put("channelCode", DEFAULT_CHANNEL);

        long id = ok(post("/mobileRegister/manualOrderRegister", body)).getLong("id");

        assertThat(memberOfMobile(mobile)).isEqualTo(id);
        assertRegisteredInDefaultChannel(id);
        // A second call for the same mobile answers the same id.
        assertThat(ok(post("/mobileRegister/manualOrderRegister", body)).getLong("id")).isEqualTo(id);
        refused(post("/mobileRegister/manualOrderRegister", new JSONObject()));
    }

    @Test
    void isNewMemberReadsTheFlagOfTheLoggedInMember() {
        loginNewMember();
        long id = memberId();
        assertThat(ok(post("/mobileRegister/isNewMember", null)).getBoolean("data")).isTrue();

        // Clearing is_new_member directly shows that the route reads the stored flag on each call.
        jdbc.update("UPDATE u_user_identity SET is_new_member = 0 WHERE user_id = ?", id);
        assertThat(ok(post("/mobileRegister/isNewMember", null)).getBoolean("data")).isFalse();

        ut = null;
        refused(post("/mobileRegister/isNewMember", null));
    }

    @Test
    void isRepeatPhoneFormTellsARegisteredMobile() {
        loginNewMember();
        String mobile = mobileOf(memberId());
        ut = null;

        JSONObject repeated = postForm("/mobileRegister/isRepeatPhoneForm", form("mobile", mobile));
        // A registered mobile answers code -1, a new one answers success, and a request with no
        // mobile is refused.
        assertThat(repeated.getString("code")).isEqualTo("-1");
        ok(postForm("/mobileRegister/isRepeatPhoneForm", form("mobile", newMobile())));
        refused(postForm("/mobileRegister/isRepeatPhoneForm", form()));
    }

    /**
     * Returns a payInfoCheckSign for the logged-in member. It sets the pay password 135790 with a
     * type 10 sign of the mobile, then checks that password, and the check's data carries the
     * sign.
     */
    private String payCheckSign(String mobile) {
        JSONObject pay = new JSONObject();
        pay.put("verificationSign", verificationSign(mobile, 10));
        pay.put("password1", "135790");
        pay.put("password2", "135790");
        ok(post("/mobileRegister/modifyPayPassword", pay));
        JSONObject check = new JSONObject();
        check.put("payPassword", "135790");
        return ok(post("/mobileRegister/checkPayPassword", check)).getJSONObject("data").getString("payInfoCheckSign");
    }

    @Test
    void changeMobileMovesTheMemberToTheNewMobileAndEndsItsSessions() {
        String token = loginNewMember();
        long id = memberId();
        String before = mobileOf(id);
        String after = newMobile();

        // changeMobile needs three proofs: a pay check sign, a type 5 sign of the old mobile, and
        // a type 5 captcha sent to the new mobile.
        JSONObject body = new JSONObject();
        body.put("mobile", after);
        body.put("payInfoCheckSign", payCheckSign(before));
        body.put("verificationSign", verificationSign(before, 5));
        body.put("captchas", putCaptcha(after, 5));
        ok(post("/mobileRegister/changeMobile", body));

        // The new mobile reaches both u_user and u_user_identity, the old token's user_cookie row
        // is marked deleted, and change_mobile_log keeps the plain mobiles with status 1.
        assertThat(mobileOf(id)).isEqualTo(after);
        assertThat(AESUtil3.decrypt(identity(id, "mobile", String.class))).isEqualTo(after);
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM user_cookie WHERE cookie_value = ?", Integer.class, token)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT status FROM change_mobile_log WHERE before_mobile = ? AND after_mobile = ?",
                Integer.class, before, after)).isEqualTo(1);
    }

    @Test
    void changeMobileRefusesTheSameMobileAndLogsAFailedChange() {
        loginNewMember();
        long id = memberId();
        String before = mobileOf(id);

        JSONObject same = new JSONObject();
        same.put("mobile", before);
        same.put("captchas", "1");
        same.put("payInfoCheckSign", "1");
        same.put("verificationSign", "1");
        // The current mobile is answered with code -4 even though the other proofs are
        // placeholders.
        assertThat(post("/mobileRegister/changeMobile", same).getString("code")).isEqualTo("-4");

        String after = newMobile();
        JSONObject unverified = new JSONObject();
        unverified.put("mobile", after);
        unverified.put("captchas", putCaptcha(after, 5));
        unverified.put("payInfoCheckSign", "nosuchsign");
        unverified.put("verificationSign", "nosuchsign");
        // Unknown signs are refused and the mobile stays, but the attempt is still logged, with
        // status 0.
        refused(post("/mobileRegister/changeMobile", unverified));
        assertThat(mobileOf(id)).isEqualTo(before);
        assertThat(jdbc.queryForObject("SELECT status FROM change_mobile_log WHERE before_mobile = ? AND after_mobile = ?",
                Integer.class, before, after)).isEqualTo(0);

        refused(post("/mobileRegister/changeMobile", new JSONObject()));
    }

    @Test
    void insertAndUpdateUserMessageKeepTheRegistrationIdOfTheMember() {
        loginNewMember();
        long id = memberId();
        JSONObject body = new JSONObject();
        // The registration id includes the member id, so the value is distinct for each test's
        // member.
        body.put("registrationId", "rid" + id);
        assertThat(ok(post("/mobileRegister/insertUserMessageByUserId", body)).getBoolean("data")).isTrue();
        assertThat(jdbc.queryForObject("SELECT registration_id FROM user_registration_info WHERE user_id = ?", String.class, id))
                .isEqualTo("rid" + id);

        body.put("registrationId", "new" + id);
        assertThat(ok(post("/mobileRegister/updateUserMessageByUserId", body)).getBoolean("data")).isTrue();
        // containsExactly shows that the update replaced the row rather than adding a second one.
        assertThat(jdbc.queryForList("SELECT registration_id FROM user_registration_info WHERE user_id = ?", String.class, id))
                .containsExactly("new" + id);

        JSONObject read = ok(post("/mobileRegister/queryUserMessageByUserId", null)).getJSONObject("data");
        assertThat(read.getLong("userId")).isEqualTo(id);
        assertThat(read.getString("registrationId")).isEqualTo("new" + id);

        // A body without registrationId is refused.
        refused(post("/mobileRegister/insertUserMessageByUserId", new JSONObject()));
    }

    @Test
    void userMessageRoutesWithoutLoginChangeNothing() {
        ut = null;
        JSONObject body = new JSONObject();
        body.put("registrationId", "rid" + newId());
        // Without a token, insert and update answer success with data false, the query is refused,
        // and no row with the id is written.
        assertThat(ok(post("/mobileRegister/insertUserMessageByUserId", body)).getBoolean("data")).isFalse();
        assertThat(ok(post("/mobileRegister/updateUserMessageByUserId", body)).getBoolean("data")).isFalse();
        refused(post("/mobileRegister/queryUserMessageByUserId", null));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM user_registration_info WHERE registration_id = ?", Integer.class,
                body.getString("registrationId"))).isZero();
    }
}
