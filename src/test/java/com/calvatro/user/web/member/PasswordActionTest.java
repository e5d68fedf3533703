/*
 * Tests the member's password routes: modifyPassword with a verification sign, resetUserPassword
 * with an SMS code, and modifyPasswordOnline with the old password or a captcha, plus the Form
 * variant of each, which takes form parameters. Most tests log in a new member, read its id and
 * mobile, call a route, then read u_user through hasPassword to see whether the stored hash
 * changed. Tests that clear ut before the call check the routes that find the member by the mobile
 * in the body rather than by the session.
 */
package com.calvatro.user.web.member;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.business.common.utils.PassWordUtils;

import org.junit.jupiter.api.Test;

class PasswordActionTest extends MemberRouteSupport {

    private static final String NEW_PASSWORD = "Xyz987654";

    /**
     * True when the password, hashed with the member's b_salt through
     * PassWordUtils.encryptPassword, equals the stored password column. The salt is read on each
     * call, so a salt the route writes along with the new hash is picked up.
     */
    private boolean hasPassword(long id, String password) {
        String salt = user(id, "b_salt", String.class);
        return PassWordUtils.encryptPassword(password, salt).equals(user(id, "password", String.class));
    }

    /**
     * Both fields carry the same value, so a test that wants a mismatch overwrites password2
     * afterwards.
     */
    private JSONObject newPassword(String password) {
        JSONObject body = new JSONObject();
        body.put("password1", password);
        body.put("password2", password);
        return body;
    }

    @Test
    void modifyPasswordSetsThePasswordOfTheVerifiedMobile() {
        loginNewMember();
        long id = memberId();
        String mobile = mobileOf(id);
        // Without the token, the route has only the mobile and the sign in the body to find the
        // member.
        ut = null;

        JSONObject body = newPassword(NEW_PASSWORD);
        body.put("mobile", mobile);
        body.put("verificationSign", verificationSign(mobile, 4));
        ok(post("/mobileRegister/modifyPassword", body));
        assertThat(hasPassword(id, NEW_PASSWORD)).isTrue();

        // Sending the same body again is refused, so the test expects a verification sign to serve
        // only once.
        refused(post("/mobileRegister/modifyPassword", body));
    }

    @Test
    void modifyPasswordOfTheLoggedInMemberChecksTheRules() {
        loginNewMember();
        long id = memberId();
        String mobile = mobileOf(id);

        JSONObject mismatch = newPassword(NEW_PASSWORD);
        mismatch.put("password2", "Other12345");
        // This type 3 sign is reused by every later body in the test. The refusals for the
        // mismatch, the unchanged password and the three-character password leave it usable, as
        // the final good request shows.
        mismatch.put("verificationSign", verificationSign(mobile, 3));
        refused(post("/mobileRegister/modifyPassword", mismatch));
        JSONObject same = newPassword(PASSWORD);
        same.put("verificationSign", mismatch.getString("verificationSign"));
        refused(post("/mobileRegister/modifyPassword", same));
        JSONObject tooShort = newPassword("Ab1");
        tooShort.put("verificationSign", mismatch.getString("verificationSign"));
        refused(post("/mobileRegister/modifyPassword", tooShort));
        // No sign at all is refused too, and after these four refusals the stored password is
        // still PASSWORD.
        refused(post("/mobileRegister/modifyPassword", newPassword(NEW_PASSWORD)));
        assertThat(hasPassword(id, PASSWORD)).isTrue();

        JSONObject good = newPassword(NEW_PASSWORD);
        good.put("verificationSign", mismatch.getString("verificationSign"));
        ok(post("/mobileRegister/modifyPassword", good));
        assertThat(hasPassword(id, NEW_PASSWORD)).isTrue();
    }

    @Test
    void modifyPasswordRefusesAMobileWithoutMember() {
        // A mobile from newMobile has no member, so even a valid sign for it cannot set a
        // password.
        String mobile = newMobile();
        JSONObject body = newPassword(NEW_PASSWORD);
        body.put("mobile", mobile);
        body.put("verificationSign", verificationSign(mobile, 4));
        refused(post("/mobileRegister/modifyPassword", body));
    }

    @Test
    void modifyPasswordFormTakesFormParameters() {
        loginNewMember();
        long id = memberId();
        String mobile = mobileOf(id);
        ut = null;

        ok(postForm("/mobileRegister/modifyPasswordForm", form("mobile", mobile, "verificationSign", verificationSign(mobile, 4),
                "password1", NEW_PASSWORD, "password2", NEW_PASSWORD)));
        assertThat(hasPassword(id, NEW_PASSWORD)).isTrue();
    }

    @Test
    void resetUserPasswordChecksTheSmsCodeAndSetsThePassword() {
        loginNewMember();
        long id = memberId();
        String mobile = mobileOf(id);
        ut = null;

        JSONObject body = newPassword(NEW_PASSWORD);
        body.put("mobile", mobile);
        body.put("captchasType", 4);
        String code = putCaptcha(mobile, 4);
        // A code with an extra leading character must fail without touching the password. The same
        // captcha then succeeds, so a wrong attempt does not spend it.
        body.put("smsCode", "x" + code);
        refused(post("/user/resetUserPassword", body));
        assertThat(hasPassword(id, PASSWORD)).isTrue();

        body.put("smsCode", code);
        ok(post("/user/resetUserPassword", body));
        assertThat(hasPassword(id, NEW_PASSWORD)).isTrue();
    }

    @Test
    void resetUserPasswordFormTakesFormParameters() {
        loginNewMember();
        long id = memberId();
        String mobile = mobileOf(id);
        ut = null;

        ok(postForm("/user/resetUserPasswordForm", form("mobile", mobile, "captchasType", 4, "smsCode", putCaptcha(mobile, 4),
                "password1", NEW_PASSWORD, "password2", NEW_PASSWORD)));
        assertThat(hasPassword(id, NEW_PASSWORD)).isTrue();
    }

    @Test
    void modifyPasswordOnlineWithTheOldPassword() {
        loginNewMember();
        long id = memberId();

        JSONObject wrong = newPassword(NEW_PASSWORD);
        wrong.put("password", "Wrong12345");
        refused(post("/mobileRegister/modifyPasswordOnline", wrong));
        // Leaving out the old password is refused just like a wrong one.
        refused(post("/mobileRegister/modifyPasswordOnline", newPassword(NEW_PASSWORD)));
        assertThat(hasPassword(id, PASSWORD)).isTrue();

        JSONObject body = newPassword(NEW_PASSWORD);
        body.put("password", PASSWORD);
        ok(post("/mobileRegister/modifyPasswordOnline", body));
        assertThat(hasPassword(id, NEW_PASSWORD)).isTrue();

        // Without the token, the route refuses a body that has just worked.
        ut = null;
        refused(post("/mobileRegister/modifyPasswordOnline", body));
    }

    @Test
    void modifyPasswordOnlineWithACaptchaOfTheMobile() {
        loginNewMember();
        long id = memberId();
        String mobile = mobileOf(id);

        JSONObject body = newPassword(NEW_PASSWORD);
        body.put("mobile", mobile);
        // Instead of the old password, the member sends its mobile and a type 3 captcha from
        // putCaptcha, which is stored without a business system code.
        String code = putCaptcha(mobile, 3);
        body.put("captchas", "x" + code);
        refused(post("/mobileRegister/modifyPasswordOnline", body));

        body.put("captchas", code);
        ok(post("/mobileRegister/modifyPasswordOnline", body));
        assertThat(hasPassword(id, NEW_PASSWORD)).isTrue();
    }

    @Test
    void modifyPasswordOnlineFormTakesFormParameters() {
        loginNewMember();
        long id = memberId();
        ok(postForm("/mobileRegister/modifyPasswordOnlineForm", form("password", PASSWORD, "password1", NEW_PASSWORD, "password2", NEW_PASSWORD)));
        assertThat(hasPassword(id, NEW_PASSWORD)).isTrue();
    }
}
