package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Rows the merchant routes work on: department nodes, merchants (registered through the route),
 * certificate types, certificates and channels.
 */
abstract class MerchantTestSupport extends ApplicationTestBase {

    /** a root node of the company's department tree; its id */
    protected long newDepartment() {
        // The id doubles as code and full_code_path, which keeps the node unique. parent_code '0',
        // level 1 and is_leaf 1 make it a lone root.
        long id = newId();
        jdbc.update("INSERT INTO u_department (id, company_id, is_deleted, code, entity_id, entity_type, full_code_path, is_available, "
                + "is_leaf, level, name, parent_code, sort, create_time) VALUES (?, ?, 0, ?, -1, 0, ?, 1, 1, 1, ?, '0', 1, NOW())",
                id, COMPANY_ID, String.valueOf(id), String.valueOf(id), "dept" + id);
        return id;
    }

    /** registers a merchant under a new department as the logged-in employee; its org id */
    protected long newMerchant(String code) {
        JSONObject body = new JSONObject();
        body.put("orgCode", code);
        body.put("orgName", "merchant " + code);
        body.put("merchantType", "1");
        // Each merchant gets a department of its own, so departmentOf finds exactly one node for
        // it.
        body.put("departmentId", newDepartment());
        JSONObject answer = post("/registerMerchant/addRegisterMerchantInfo", body);
        assertOk(answer);
        // The answer's data is the new org id.
        return answer.getLongValue("data");
    }

    /** the department node the merchant was put under on registering */
    protected long departmentOf(long orgId) {
        // Relies on registration having set the node's entity_id to the org id. queryForObject
        // throws when there are zero rows or several.
        return jdbc.queryForObject("SELECT id FROM u_department WHERE entity_id = ? AND is_deleted = 0", Long.class, orgId);
    }

    /** a certificate type in use (is_available 1) */
    protected void newCertificateType(String type, int auditStatus) {
        // auditStatus is stored as certificate_audit_status. The audit tests use 1 for a type
        // whose certificates can be submitted, and 0 for one whose submission is refused.
        jdbc.update("INSERT INTO org_certificate_type_config (id, company_id, is_deleted, certificate_name, certificate_type, "
                + "certificate_no_status, certificate_audit_status, is_available, create_time, update_time) VALUES (?, ?, 0, ?, ?, 0, ?, 1, NOW(), NOW())",
                newId(), COMPANY_ID, "name " + type, type, auditStatus);
    }

    /** a certificate of the organisation; its id */
    protected long newCertificate(long orgId, String type) {
        long id = newId();
        // certificate_no and file_url come from the id: id 42 gives "NO42" and "/cert/42.png". The
        // name "name " + type matches the one newCertificateType gives, so tests can compare
        // names.
        jdbc.update("INSERT INTO org_certificate (id, company_id, is_deleted, org_id, certificate_type, certificate_name, certificate_no, "
                + "file_url, is_available, create_time, update_time) VALUES (?, ?, 0, ?, ?, ?, ?, ?, 1, NOW(), NOW())",
                id, COMPANY_ID, orgId, type, "name " + type, "NO" + id, "/cert/" + id + ".png");
        return id;
    }

    /** a sales channel */
    protected void newChannel(String code) {
        jdbc.update("INSERT INTO channel (id, company_id, is_deleted, channel_code, channel_name, is_available, create_time) "
                + "VALUES (?, ?, 0, ?, ?, 1, NOW())", newId(), COMPANY_ID, code, "channel " + code);
    }

    protected static void assertOk(JSONObject answer) {
        // as(...) prints the whole answer when the assertion fails.
        assertThat(answer.getString("code")).as(String.valueOf(answer)).isEqualTo("0");
    }

    /** the route refused the request: an error answer, not a success */
    protected static void assertRefused(JSONObject answer) {
        // data must also be null, so a refusal that still returns data fails.
        assertThat(answer.getString("code")).as(String.valueOf(answer)).isNotEqualTo("0");
        assertThat(answer.get("data")).isNull();
    }

    /** the values of one field over the items of a page answer's data.listObj */
    protected static List<Object> pageValues(JSONObject answer, String field) {
        // Checked first, so a failed call shows its whole answer rather than failing on missing
        // data.
        assertOk(answer);
        return values(answer.getJSONObject("data").getJSONArray("listObj"), field);
    }

    protected static List<Object> values(JSONArray items, String field) {
        return items.stream().map(i -> ((JSONObject) i).get(field)).collect(Collectors.toList());
    }

    protected static JSONObject json(Object... keysAndValues) {
        // The ordered JSONObject keeps keys in the given order. Arguments come in key/value pairs:
        // an odd count throws ArrayIndexOutOfBoundsException, and a non-String key throws
        // ClassCastException.
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }
}
