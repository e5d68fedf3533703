/*
 * Exercises the mobile captcha check route. Codes are sent through the SmsSendService SOA call or
 * the send route, read back from u_captchas by the AES-encrypted mobile, and then posted to
 * /captchas/checkMobileCaptcha. The tests cover the sign given on success, the used flag on the
 * row, refusal of wrong or reused codes, and a lock after repeated failures.
 */
package com.calvatro.user.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;
import com.calvatro.user.model.utils.AESUtil3;

import ody.soa.ouser.SmsSendService;
import org.junit.jupiter.api.Test;

class CaptchasActionTest extends ApplicationTestBase {

    /**
     * Sends a type 2 captcha for the T2A system and answers the newest stored code for the mobile;
     * the mobile column is matched by its encrypted form.
     */
    private String send(String mobile) {
        JSONObject request = new JSONObject();
        request.put("mobile", mobile);
        request.put("sysCode", "T2A");
        request.put("type", 2);
        assertThat(soa(SmsSendService.class, "sendCaptchas", request).getString("code")).isEqualTo("0");
        return jdbc.queryForObject("SELECT captchas FROM u_captchas WHERE mobile = ? AND sys_code = 'T2A' ORDER BY id DESC LIMIT 1",
                String.class, AESUtil3.encrypt(mobile));
    }

    private JSONObject check(String mobile, String code) {
        JSONObject body = new JSONObject();
        body.put("mobile", mobile);
        body.put("captchasType", 2);
        body.put("captchas", code);
        body.put("sysCode", "T2A");
        return post("/captchas/checkMobileCaptcha", body);
    }

    /**
     * Answers the success flag of the newest T2A captcha row for the mobile.
     */
    private int successIs(String mobile) {
        return jdbc.queryForObject("SELECT success_is FROM u_captchas WHERE mobile = ? AND sys_code = 'T2A' ORDER BY id DESC LIMIT 1",
                Integer.class, AESUtil3.encrypt(mobile));
    }

    @Test
    void checkMobileCaptchaReturnsASignAndMarksTheCaptchaUsed() throws InterruptedException {
        String mobile = newMobile();
        String code = send(mobile);

        String sign = check(mobile, code).getString("verificationSign");
        assertThat(sign).isNotBlank();
        // Polls the flag for up to five seconds in 50 ms steps, since the test allows the row to
        // be marked after the answer returns.
        long end = System.currentTimeMillis() + 5000;
        while (successIs(mobile) != 1 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertThat(successIs(mobile)).isEqualTo(1);
    }

    @Test
    void sendMobileCaptchaKeepsACodeForTheMobileWithoutABusinessSystem() {
        String mobile = newMobile();
        JSONObject body = new JSONObject();
        body.put("mobile", mobile);
        // Sends a type 5 captcha with no sysCode; the stored row is then found with sys_code IS
        // NULL, and the same body, with the code added, is checked.
        body.put("captchasType", 5);
        assertThat(post("/captchas/sendMobileCaptcha", body).getString("code")).isEqualTo("0");
        body.put("captchas", jdbc.queryForObject("SELECT captchas FROM u_captchas WHERE mobile = ? AND type = 5 AND sys_code IS NULL",
                String.class, AESUtil3.encrypt(mobile)));
        assertThat(post("/captchas/checkMobileCaptcha", body).getString("verificationSign")).isNotBlank();
    }

    @Test
    void checkMobileCaptchaRefusesAWrongOrUsedCodeAndLocksAfterThreeFailures() {
        String mobile = newMobile();
        String code = send(mobile);
        // Picks a six-digit code that differs from the real one.
        String wrong = code.equals("000000") ? "111111" : "000000";

        assertThat(check(mobile, wrong).getString("code")).isNotNull().isNotEqualTo("0");
        // The right code still passes after one wrong try, and a second use of it is refused.
        assertThat(check(mobile, code).getString("verificationSign")).isNotBlank();
        assertThat(check(mobile, code).getString("code")).isNotNull().isNotEqualTo("0");

        String other = newMobile();
        String otherCode = send(other);
        // Makes three wrong tries on a second mobile, each avoiding its real code; after them even
        // the right code is refused.
        for (int i = 0; i < 3; i++) {
            assertThat(check(other, wrong.equals(otherCode) ? "222222" : wrong).getString("code")).isNotNull().isNotEqualTo("0");
        }
        assertThat(check(other, otherCode).getString("code")).isNotNull().isNotEqualTo("0");
    }
}
