package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;
import com.calvatro.user.model.utils.AESUtil3;

import ody.soa.ouser.SmsSendService;

/**
 * What the tests of the employee, department and organisation SOA services share: the answer
 * checks, request bodies, rows of the department tree and employees, and the SMS captcha flow.
 */
abstract class EmployeeSoaTestBase extends ApplicationTestBase {

    /**
     * Sent with every request and written to the employees; captcha rows are looked up by it too.
     */
    static final String SYS_CODE = "T4A";

    /** a request body: name, value, name, value, ... */
    static JSONObject body(Object... pairs) {
        // true makes the object keep insertion order. An odd number of arguments throws on the
        // missing value; a repeated name keeps the last value.
        JSONObject body = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            body.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
        return body;
    }

    /** the answer, after checking that it is a success */
    static JSONObject ok(JSONObject answer) {
        assertThat(answer).isNotNull();
        // The whole answer is printed when the code is not "0".
        assertThat(answer.getString("code")).as(String.valueOf(answer)).isEqualTo("0");
        return answer;
    }

    /** checks that the service refused the call with this code or message */
    static void refused(JSONObject answer, String codeOrMessage) {
        assertThat(answer).isNotNull();
        assertThat(answer.getBoolean("flag")).as(String.valueOf(answer)).isFalse();
        // Code and message are joined with a space, so either a code or part of the message
        // matches; a missing one reads as "null".
        assertThat(answer.getString("code") + " " + answer.getString("errorMessage")).contains(codeOrMessage);
    }

    /** the root node of the department tree (code "1"); created when missing */
    void ensureRoot() {
        // INSERT IGNORE with the fixed id 1 lets every test call this and share one root.
        jdbc.update("INSERT IGNORE INTO u_department (id, company_id, is_deleted, code, parent_code, full_code_path, level, sort, "
                + "is_leaf, is_available, entity_type, entity_id, name) VALUES (1, ?, 0, '1', '0', '1', 1, 1, 0, 1, 0, -1, 'root')", COMPANY_ID);
    }

    /** a department node under the node of this code (its path read from the table); its id */
    long department(String parentCode, String code, int entityType, long entityId, String name) {
        ensureRoot();
        // With ORDER BY id LIMIT 1, a reused code resolves to the oldest node; an unknown parent
        // code fails the query.
        String parentPath = jdbc.queryForObject("SELECT full_code_path FROM u_department WHERE code = ? ORDER BY id LIMIT 1",
                String.class, parentCode);
        long id = newId();
        jdbc.update("INSERT INTO u_department (id, company_id, is_deleted, code, parent_code, full_code_path, level, sort, is_leaf, "
                + "is_available, entity_type, entity_id, name) VALUES (?, ?, 0, ?, ?, ?, ?, 1, 1, 1, ?, ?, ?)",
                id, COMPANY_ID, code, parentCode, parentPath + "-" + code, parentPath.split("-").length + 1, entityType, entityId, name);
        return id;
    }

    /** the employee in the department node */
    void member(long departmentId, long userId, boolean director) {
        jdbc.update("INSERT INTO u_department_user (id, company_id, is_deleted, department_id, user_id, is_director) VALUES (?, ?, 0, ?, ?, ?)",
                newId(), COMPANY_ID, departmentId, userId, director ? 1 : 0);
    }

    /** an employee of the default company with a mobile (kept encrypted) and the password {@link #PASSWORD}; its id */
    long employee(String username, String mobile) {
        long id = newEmployee(username);
        // The mobile is encrypted because the service looks employees up by the encrypted value.
        jdbc.update("UPDATE employee SET mobile = ?, sys_code = ?, identity_card_name = ? WHERE id = ?",
                AESUtil3.encrypt(mobile), SYS_CODE, "name " + username, id);
        return id;
    }

    /** sends a captcha of this type to the mobile through the SMS service; the code it keeps */
    String sendCaptcha(String mobile, int type) {
        ok(soa(SmsSendService.class, "sendCaptchas", body("mobile", mobile, "sysCode", SYS_CODE, "type", type)));
        // Reads the code straight from the newest captcha row of this mobile, type and sys code,
        // so an older captcha for the same mobile is ignored.
        return jdbc.queryForObject("SELECT captchas FROM u_captchas WHERE mobile = ? AND type = ? AND sys_code = ? ORDER BY id DESC LIMIT 1",
                String.class, AESUtil3.encrypt(mobile), type, SYS_CODE);
    }

    /** sends a captcha and verifies it through the SMS service: the sign of the mobile */
    String sign(String mobile, int type) {
        // The sign stands in for the captcha in resetPassword, updatePassword and updateMobile.
        String code = sendCaptcha(mobile, type);
        JSONObject answer = ok(soa(SmsSendService.class, "verifyCaptchas",
                body("mobile", mobile, "sysCode", SYS_CODE, "type", type, "verificationCode", code)));
        return answer.getJSONObject("data").getString("sign");
    }
}
