/*
 * Exercises the certificate type configuration endpoints. It adds types with fixed message
 * settings, pages and lists them, switches them into use, and edits them with a change record that
 * can be paged. Rows are read back through byType by type code. Several tests check that both the
 * name and the type code stay unique, on add and on rename.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

class OrgCertificateTypeConfigActionTest extends MerchantTestSupport {

    /**
     * Sends one fixed set of settings: number required (1), audited (1), message types "1", 30
     * expiring days and 7 expired days.
     */
    private JSONObject add(String name, String type) {
        return post("/orgCertificateTypeConfig/add", json("certificateName", name, "certificateType", type, "certificateNoStatus", 1,
                "certificateAuditStatus", 1, "messageTypes", "1", "messageExpiringDay", 30, "messageExpiredDay", 7));
    }

    /**
     * queryForMap throws unless exactly one row has the type code, so each lookup also checks that
     * codes are not duplicated.
     */
    private Map<String, Object> byType(String type) {
        return jdbc.queryForMap("SELECT * FROM org_certificate_type_config WHERE certificate_type = ?", type);
    }

    @Test
    void addsATypeNotYetInUseAndRefusesATakenNameOrType() {
        loginNewEmployee();
        String type = "CT" + newId();
        String name = "licence " + type;

        assertOk(add(name, type));
        // Reusing the name with a new code is refused with code "-1" and a fixed message. The next
        // line reuses the code with a new name, which is also refused.
        JSONObject taken = add(name, type + "B");
        assertThat(taken.getString("code")).isEqualTo("-1");
        assertThat(taken.getString("message")).isEqualTo("当前已有对应的证照名称");
        assertRefused(add(name + "B", type));

        Map<String, Object> row = byType(type);
        assertThat(row.get("certificate_name")).isEqualTo(name);
        // A new type starts out of use (is_available 0).
        assertThat(row.get("is_available")).isEqualTo(0);
        assertThat(row.get("message_expiring_day")).isEqualTo(30);
        assertThat((String) row.get("create_username")).startsWith("emp");
        // Neither refused add left a row behind under its code or its name.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM org_certificate_type_config WHERE certificate_type = ? "
                + "OR certificate_name = ?", Integer.class, type + "B", name + "B")).isZero();
    }

    @Test
    void pagesTheTypesFilteredByName() {
        loginNewEmployee();
        String type = "CT" + newId();
        assertOk(add("licence " + type, type));

        // Filtering by the code finds the type because the code is part of its name, so the name
        // filter matches partially.
        JSONObject answer = post("/orgCertificateTypeConfig/listPage", json("certificateName", type));

        assertThat(pageValues(answer, "certificateType")).containsExactly(type);
    }

    @Test
    void updatesATypeIntoUseAndRefusesAnUpdateWithoutId() {
        loginNewEmployee();
        String type = "CT" + newId();
        assertOk(add("licence " + type, type));
        long id = ((Number) byType(type).get("id")).longValue();

        assertOk(post("/orgCertificateTypeConfig/update", json("id", id, "isAvailable", 1)));
        // An update without id is refused. The following check shows the name was kept even though
        // the accepted update sent only id and isAvailable.
        assertRefused(post("/orgCertificateTypeConfig/update", json("isAvailable", 0)));

        assertThat(byType(type)).containsEntry("is_available", 1).containsEntry("certificate_name", "licence " + type);
        assertThat((String) byType(type).get("update_username")).startsWith("emp");
    }

    @Test
    void listsTheTypesInUseOnly() {
        // No login is needed here. Both types are created through the support class, and one is
        // then taken out of use directly in the table.
        String inUse = "CT" + newId();
        String unused = "CT" + newId();
        newCertificateType(inUse, 1);
        newCertificateType(unused, 1);
        jdbc.update("UPDATE org_certificate_type_config SET is_available = 0 WHERE certificate_type = ?", unused);

        JSONObject answer = get("/orgCertificateTypeConfig/getCertificateList");

        assertOk(answer);
        // contains and doesNotContain are used because types from other tests also appear in the
        // list.
        assertThat(values(answer.getJSONArray("data"), "certificateType")).contains(inUse).doesNotContain(unused);
    }

    @Test
    void editsATypeKeepingARecordOfTheChangeWhichIsPaged() {
        loginNewEmployee();
        String type = "CT" + newId();
        assertOk(add("licence " + type, type));
        long id = ((Number) byType(type).get("id")).longValue();

        // The request carries each old value beside its update value, and the row takes the update
        // values.
        assertOk(post("/orgCertificateTypeConfig/updateInfo", json("certificateTypeId", id, "certificateType", type,
                "certificateName", "licence " + type, "updateCertificateName", "permit " + type,
                "certificateNoStatus", 1, "updateCertificateNoStatus", 0, "certificateAuditStatus", 1, "updateCertificateAuditStatus", 0,
                "updateMessageTypes", "1,2", "updateMessageExpiringDay", 10, "updateMessageExpiredDay", 3)));

        Map<String, Object> row = byType(type);
        assertThat(row.get("certificate_name")).isEqualTo("permit " + type);
        assertThat(row.get("certificate_no_status")).isEqualTo(0);
        assertThat(row.get("message_types")).isEqualTo("1,2");
        assertThat(row.get("message_expiring_day")).isEqualTo(10);
        JSONObject records = post("/orgCertificateTypeConfig/listPageRecord", json("currentPage", 1, "itemsPerPage", 5));
        // Takes the first record of page 1, so the test relies on the latest change leading the
        // page.
        JSONObject record = records.getJSONObject("data").getJSONArray("listObj").getJSONObject(0);
        assertThat(record.getLongValue("certificateTypeId")).isEqualTo(id);
        assertThat(record.getString("updateCertificateName")).isEqualTo("permit " + type);
        // The old required state 1 and the new state 0 come back as different text labels, and the
        // audit flag 0 has its own label.
        assertThat(record.getString("certificateNoStatusStr")).isEqualTo("必填");
        assertThat(record.getString("updateCertificateNoStatusStr")).isEqualTo("不必填");
        assertThat(record.getString("updateCertificateAuditStatusStr")).isEqualTo("不审核");
    }

    @Test
    void refusesRenamingATypeToATakenName() {
        loginNewEmployee();
        String type = "CT" + newId();
        String taken = "CT" + newId();
        assertOk(add("licence " + type, type));
        assertOk(add("licence " + taken, taken));
        long id = ((Number) byType(type).get("id")).longValue();

        // Renaming to another type's name is refused. The row keeps its name and no change record
        // is written for it.
        assertRefused(post("/orgCertificateTypeConfig/updateInfo", json("certificateTypeId", id, "certificateName", "licence " + type,
                "updateCertificateName", "licence " + taken)));

        assertThat(byType(type).get("certificate_name")).isEqualTo("licence " + type);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM org_certificate_type_config_record WHERE certificate_type_id = ?",
                Integer.class, id)).isZero();
    }
}
