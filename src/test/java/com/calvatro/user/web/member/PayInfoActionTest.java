/*
 * Tests the member's pay password: setting it through modifyPayPassword with either a verification
 * sign or a type 10 captcha, reading the flag through payInfo, and checking it through
 * checkPayPassword. hasPayPassword hashes a candidate with pay_salt from u_user_identity and
 * compares it with pay_password. Each test therefore checks the stored state as well as the
 * answers.
 */
package com.calvatro.user.web.member;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.business.common.utils.PassWordUtils;

import org.junit.jupiter.api.Test;

class PayInfoActionTest extends MemberRouteSupport {

    /**
     * The refused mismatch and the wrong checks use other six-digit values, so those refusals come
     * from the value, not the length.
     */
    private static final String PAY = "246810";

    private JSONObject payPassword(String password) {
        JSONObject body = new JSONObject();
        body.put("password1", password);
        body.put("password2", password);
        return body;
    }

    private boolean hasPayPassword(long id, String password) {
        String salt = identity(id, "pay_salt", String.class);
        return PassWordUtils.encryptPassword(password, salt).equals(identity(id, "pay_password", String.class));
    }

    /**
     * Asserts success and returns data. A wrong password still answers success, with check false.
     */
    private JSONObject check(String password) {
        JSONObject body = new JSONObject();
        body.put("payPassword", password);
        return ok(post("/mobileRegister/checkPayPassword", body)).getJSONObject("data");
    }

    @Test
    void modifyPayPasswordWithAVerifiedMobileSetsIt() {
        loginNewMember();
        long id = memberId();
        assertThat(ok(post("/mobileRegister/payInfo", null)).getJSONObject("data").getBoolean("hasPayPassword")).isFalse();

        JSONObject body = payPassword(PAY);
        body.put("verificationSign", verificationSign(mobileOf(id), 10));
        ok(post("/mobileRegister/modifyPayPassword", body));

        assertThat(hasPayPassword(id, PAY)).isTrue();
        JSONObject info = ok(post("/mobileRegister/payInfo", null)).getJSONObject("data");
        assertThat(info.getBoolean("hasPayPassword")).isTrue();
        // payInfo exposes only the flag; neither the hash nor the salt may appear in its data.
        assertThat(info.get("payPassword")).isNull();
        assertThat(info.get("paySalt")).isNull();
        // Reusing the body is refused, since the sign is expected to serve only once.
        refused(post("/mobileRegister/modifyPayPassword", body));
    }

    @Test
    void modifyPayPasswordWithACaptchaOfTheMobile() {
        loginNewMember();
        long id = memberId();
        String mobile = mobileOf(id);

        JSONObject body = payPassword(PAY);
        body.put("mobile", mobile);
        body.put("type", 10);
        body.put("captchas", putCaptcha(mobile, 10));
        ok(post("/mobileRegister/modifyPayPassword", body));
        assertThat(hasPayPassword(id, PAY)).isTrue();
    }

    @Test
    void modifyPayPasswordChecksTheVerificationAndTheRules() {
        loginNewMember();
        long id = memberId();
        String mobile = mobileOf(id);

        refused(post("/mobileRegister/modifyPayPassword", payPassword(PAY)));
        JSONObject otherMobile = payPassword(PAY);
        String other = newMobile();
        // A sign verified for another mobile does not let this member set a pay password.
        otherMobile.put("verificationSign", verificationSign(other, 10));
        refused(post("/mobileRegister/modifyPayPassword", otherMobile));
        JSONObject mismatch = payPassword(PAY);
        mismatch.put("password2", "999999");
        mismatch.put("verificationSign", verificationSign(mobile, 10));
        refused(post("/mobileRegister/modifyPayPassword", mismatch));
        // After three refusals, pay_password is still null.
        assertThat(identity(id, "pay_password", String.class)).isNull();

        ut = null;
        refused(post("/mobileRegister/payInfo", null));
    }

    @Test
    void checkPayPasswordSignsARightPasswordAndLocksAfterFiveWrongOnes() {
        loginNewMember();
        long id = memberId();
        // Before any pay password is set, the check answers false instead of refusing.
        assertThat(check(PAY).getBoolean("check")).isFalse();
        JSONObject body = payPassword(PAY);
        body.put("verificationSign", verificationSign(mobileOf(id), 10));
        ok(post("/mobileRegister/modifyPayPassword", body));

        JSONObject right = check(PAY);
        assertThat(right.getBoolean("check")).isTrue();
        assertThat(right.getString("payInfoCheckSign")).isNotBlank();
        // After one right check, four wrong ones still answer false. The fifth wrong one is
        // refused, and after it even the right password is refused, so the lock holds against the
        // right password too.
        for (int i = 0; i < 4; i++) {
            assertThat(check("000000").getBoolean("check")).isFalse();
        }
        JSONObject wrong = new JSONObject();
        wrong.put("payPassword", "000000");
        refused(post("/mobileRegister/checkPayPassword", wrong));
        wrong.put("payPassword", PAY);
        refused(post("/mobileRegister/checkPayPassword", wrong));
    }
}
