/*
 * Drives captcha sending and checking through SmsSendService. sendCaptchas must store a six-digit
 * code in u_captchas under the encrypted mobile and sysCode, and refuse an incomplete or repeated
 * request. verifyCaptchas must accept the stored code once and refuse it afterwards. The verify
 * test gets its code from the inherited sendCaptcha helper, so it relies on sending working first.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.model.utils.AESUtil3;

import java.util.Map;

import ody.soa.ouser.SmsSendService;

import org.junit.jupiter.api.Test;

class SmsSendServiceTest extends EmployeeSoaTestBase {

    @Test
    void sendCaptchasKeepsASixDigitCaptchaForTheMobileAndRefusesASecondWithinAMinute() {
        String mobile = newMobile();

        ok(soa(SmsSendService.class, "sendCaptchas", body("mobile", mobile, "sysCode", SYS_CODE, "type", 3)));

        // The row is looked up by AESUtil3.encrypt(mobile) because the mobile column holds the
        // encrypted value, not the plain number.
        Map<String, Object> row = jdbc.queryForMap("SELECT captchas, type, success_is, expire_time FROM u_captchas WHERE mobile = ? AND sys_code = ?",
                AESUtil3.encrypt(mobile), SYS_CODE);
        assertThat((String) row.get("captchas")).matches("\\d{6}");
        assertThat(row.get("type")).isEqualTo(3);
        assertThat(row.get("success_is")).isEqualTo(0);
        // An immediate second send for the same mobile, sysCode and type is refused.
        refused(soa(SmsSendService.class, "sendCaptchas", body("mobile", mobile, "sysCode", SYS_CODE, "type", 3)), "010020");
    }

    @Test
    void sendCaptchasRefusesAnIncompleteRequest() {
        // The first three calls each drop one required field and are refused with a message naming
        // it; the fourth sends every field but a type of 99, which is refused with a code instead.
        refused(soa(SmsSendService.class, "sendCaptchas", body("sysCode", SYS_CODE, "type", 3)), "mobile不能为空");
        refused(soa(SmsSendService.class, "sendCaptchas", body("mobile", newMobile(), "type", 3)), "sysCode不能为空");
        refused(soa(SmsSendService.class, "sendCaptchas", body("mobile", newMobile(), "sysCode", SYS_CODE)), "type不能为空");
        refused(soa(SmsSendService.class, "sendCaptchas", body("mobile", newMobile(), "sysCode", SYS_CODE, "type", 99)), "010156");
    }

    @Test
    void verifyCaptchasSignsTheRightCaptchaOnceAndRefusesAWrongOne() {
        String mobile = newMobile();
        String code = sendCaptcha(mobile, 3);
        // The x prefix makes the code wrong while the request stays otherwise complete.
        JSONObject request = body("mobile", mobile, "sysCode", SYS_CODE, "type", 3, "verificationCode", "x" + code);

        refused(soa(SmsSendService.class, "verifyCaptchas", request), "010019");
        request.put("verificationCode", code);
        // The right code answers a sign made of 32 lowercase hex characters.
        assertThat(ok(soa(SmsSendService.class, "verifyCaptchas", request)).getJSONObject("data").getString("sign")).matches("[0-9a-f]{32}");
        // Repeating the right code is refused with the same code as a wrong one, so a captcha
        // passes one verification only.
        refused(soa(SmsSendService.class, "verifyCaptchas", request), "010019");
        request.remove("verificationCode");
        refused(soa(SmsSendService.class, "verifyCaptchas", request), "verificationCode不能为空");
    }
}
