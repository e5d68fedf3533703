package com.calvatro.user.web.member;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;
import com.calvatro.user.model.utils.AESUtil3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ody.soa.ouser.SmsSendService;
import ody.soa.ouser.UserLoginWriteService;

/**
 * What the member routes' tests share: the logged-in member, its rows, and the SMS captcha flow
 * (sent through the SMS service or /captchas/sendMobileCaptcha, read back from u_captchas, checked through /captchas/checkMobileCaptcha).
 */
abstract class MemberRouteSupport extends ApplicationTestBase {

    static final String SYS_CODE = "T2A";

    /** form parameters: name, value, name, value, ... */
    static Map<String, Object> form(Object... pairs) {
        Map<String, Object> form = new HashMap<>();
        // Names and values alternate, so an odd count fails on the last name. If a name is
        // repeated, the later value wins.
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
        return form;
    }

    /** the answer, after checking that it is a success */
    static JSONObject ok(JSONObject answer) {
        assertThat(answer).isNotNull();
        // The whole answer becomes the failure message.
        assertThat(answer.getString("code")).as(String.valueOf(answer)).isEqualTo("0");
        return answer;
    }

    /** checks that the route refused the request (a business error or a failure code) */
    static void refused(JSONObject answer) {
        assertThat(answer).isNotNull();
        assertThat(answer.getString("code")).as(String.valueOf(answer)).isNotEqualTo("0");
    }

    /** logs the member of the mobile in with its password in the default channel (SOA UserLoginWriteService.passwordLogin); the answer */
    JSONObject passwordLogin(String mobile, String password) {
        JSONObject login = new JSONObject();
        login.put("channelCodes", Collections.singletonList(DEFAULT_CHANNEL));
        login.put("mobile", mobile);
        login.put("password", password);
        return soa(UserLoginWriteService.class, "passwordLogin", login);
    }

    /** the id of the member whose token is {@link #ut} */
    long memberId() {
        // Spring's queryForObject throws unless exactly one cookie row holds the token.
        return jdbc.queryForObject("SELECT user_id FROM user_cookie WHERE cookie_value = ?", Long.class, ut);
    }

    /** the plain mobile of the member */
    String mobileOf(long userId) {
        return AESUtil3.decrypt(jdbc.queryForObject("SELECT mobile FROM u_user WHERE id = ?", String.class, userId));
    }

    /** sends a captcha of this type to the mobile through the SMS service; the code it keeps */
    String sendCaptcha(String mobile, int type) {
        JSONObject request = new JSONObject();
        request.put("mobile", mobile);
        request.put("sysCode", SYS_CODE);
        request.put("type", type);
        // A failed send is reported here rather than later as a missing u_captchas row.
        ok(soa(SmsSendService.class, "sendCaptchas", request));
        return lastCaptcha(mobile, type, SYS_CODE);
    }

    /** the code of the last captcha of this type sent to the mobile for the business system (null: none) */
    private String lastCaptcha(String mobile, int type, String sysCode) {
        // The mobile is stored encrypted, so it is matched in its encrypted form. `<=>` is MySQL's
        // null-safe equality, so a null sysCode matches rows whose sys_code IS NULL. The highest
        // id is taken as the latest captcha.
        return jdbc.queryForObject("SELECT captchas FROM u_captchas WHERE mobile = ? AND type = ? AND sys_code <=> ? ORDER BY id DESC LIMIT 1",
                String.class, AESUtil3.encrypt(mobile), type, sysCode);
    }

    /** the body of /captchas/checkMobileCaptcha */
    static JSONObject captcha(String mobile, int type, String code) {
        JSONObject body = new JSONObject();
        body.put("mobile", mobile);
        body.put("captchasType", type);
        body.put("captchas", code);
        body.put("sysCode", SYS_CODE);
        return body;
    }

    /** sends a captcha and checks it: the verification sign of the mobile */
    String verificationSign(String mobile, int type) {
        String code = sendCaptcha(mobile, type);
        // Success is judged by a non-blank sign rather than by the code.
        String sign = post("/captchas/checkMobileCaptcha", captcha(mobile, type, code)).getString("verificationSign");
        assertThat(sign).isNotBlank();
        return sign;
    }

    /**
     * sends a member a captcha of this type for the mobile through /captchas/sendMobileCaptcha, for the
     * member routes that check a captcha without a business system code; its code
     */
    String putCaptcha(String mobile, int type) {
        JSONObject body = new JSONObject();
        body.put("mobile", mobile);
        body.put("captchasType", type);
        ok(post("/captchas/sendMobileCaptcha", body));
        // A null system code selects the captcha that this route stored without a sys_code.
        return lastCaptcha(mobile, type, null);
    }

    /** a u_user_identity column of the member */
    <T> T identity(long userId, String column, Class<T> type) {
        // The column name is pasted into the statement because names cannot be bound, so it must
        // be a plain column of u_user_identity.
        return jdbc.queryForObject("SELECT " + column + " FROM u_user_identity WHERE user_id = ?", type, userId);
    }

    /** a u_user column of the member */
    <T> T user(long userId, String column, Class<T> type) {
        // The column name is pasted into the statement, so it must be a plain column of u_user.
        return jdbc.queryForObject("SELECT " + column + " FROM u_user WHERE id = ?", type, userId);
    }
}
