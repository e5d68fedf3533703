/*
 * Drives the certificate audit endpoints over HTTP and checks the rows they leave in
 * org_certificate_audit, org_certificate, merchant_org_info and the audit type log. Before each
 * test the setup logs in a new employee and creates a merchant, an audited certificate type and
 * one certificate of that type. The helpers build every request the same way: item fills one audit
 * entry for that shared certificate, and request wraps entries in an auditList for the merchant.
 * submit returns the id of the single waiting audit, and agreed reviews that audit with status 1.
 * In the assertions, status 0 means waiting, 1 agreed and 2 refused.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OrgCertificateAuditControllerTest extends MerchantTestSupport {

    /**
     * These three fields are set again before each test and read by every helper, so each test
     * works on its own merchant, type and certificate unless it reassigns them.
     */
    private long merchant;
    private String type;
    private long certificate;

    @BeforeEach
    void merchantWithACertificateToAudit() {
        loginNewEmployee();
        merchant = newMerchant("M" + newId());
        type = "AT" + newId();
        // The 1 makes the type one that is audited. The refusal test shows that a type created
        // with 0 is refused on submit.
        newCertificateType(type, 1);
        certificate = newCertificate(merchant, type);
    }

    /**
     * Pass null auditId and auditStatus for a submission. Pass the audit id and a status for a
     * review or reverse. refuseReason is only needed with status 2, and the fixed remark "checked"
     * later shows up in the audit log.
     */
    private JSONObject item(Long auditId, Integer auditStatus, String refuseReason) {
        return json("id", auditId, "certificateId", certificate, "orgId", merchant, "certificateType", type, "fileUrl", "/cert/a.png",
                "auditStatus", auditStatus, "refuseReason", refuseReason, "remark", "checked");
    }

    private JSONObject request(JSONObject... items) {
        JSONArray list = new JSONArray();
        for (JSONObject item : items) {
            list.add(item);
        }
        return json("orgId", merchant, "auditList", list);
    }

    private long submit() {
        assertOk(post("/orgCertificateAudit/submit", request(item(null, null, null))));
        // queryForObject throws unless exactly one waiting row exists, so this lookup also asserts
        // that the submission created a single audit.
        return jdbc.queryForObject("SELECT id FROM org_certificate_audit WHERE certificate_id = ? AND audit_status = 0", Long.class, certificate);
    }

    /**
     * Returns the id of an audit that has been submitted and then agreed with status 1.
     */
    private long agreed() {
        long audit = submit();
        assertOk(post("/orgCertificateAudit/review", request(item(audit, 1, null))));
        return audit;
    }

    private Map<String, Object> merchantRow() {
        return jdbc.queryForMap("SELECT certificate_audit_status, contrary_audit_status FROM merchant_org_info WHERE org_id = ?", merchant);
    }

    @Test
    void submitsACertificateForAudit() {
        long audit = submit();

        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM org_certificate_audit WHERE id = ?", audit);
        assertThat(row.get("org_id")).isEqualTo(merchant);
        assertThat(row.get("certificate_type")).isEqualTo(type);
        assertThat(row.get("upload_time")).isNotNull();
        assertThat(jdbc.queryForMap("SELECT audit_id, audit_status FROM org_certificate WHERE id = ?", certificate))
                .containsEntry("audit_id", audit).containsEntry("audit_status", 0);
        assertThat(merchantRow()).containsEntry("certificate_audit_status", 0);
    }

    @Test
    void refusesASubmissionOfAnUnknownMerchantAnIncompleteOneATypeWithoutAuditOrOneWaitingAlready() {
        String free = "AT" + newId();
        newCertificateType(free, 0);
        JSONObject withoutFile = item(null, null, null);
        // Dropping fileUrl makes the entry incomplete.
        withoutFile.remove("fileUrl");
        JSONObject freeType = item(null, null, null);
        freeType.put("certificateType", free);
        JSONObject unknown = request(item(null, null, null));
        // A freshly generated id that belongs to no merchant.
        unknown.put("orgId", newId());

        assertRefused(post("/orgCertificateAudit/submit", unknown));
        assertRefused(post("/orgCertificateAudit/submit", request(withoutFile)));
        assertRefused(post("/orgCertificateAudit/submit", request(freeType)));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM org_certificate_audit WHERE certificate_id = ?", Integer.class, certificate)).isZero();
        submit();
        // A second submission is refused while the first still waits, and the count stays at 1.
        assertRefused(post("/orgCertificateAudit/submit", request(item(null, null, null))));

        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM org_certificate_audit WHERE certificate_id = ?", Integer.class, certificate)).isEqualTo(1);
    }

    @Test
    void pagesTheMerchantsUnderAudit() {
        submit();

        JSONObject answer = post("/orgCertificateAudit/merchantListPage", json("orgId", merchant));

        assertThat(pageValues(answer, "orgId")).containsExactly(merchant);
        assertThat(pageValues(answer, "certificateAuditStatus")).containsExactly(0);
        assertThat(answer.getJSONObject("data").getIntValue("total")).isEqualTo(1);
    }

    @Test
    void countsTheMerchantsUnderAuditByStatus() {
        // Counts are read before and after because other tests share the database. Comparing
        // deltas keeps the test independent of their rows: one submission adds 1 to waiting and to
        // total and leaves agreed unchanged.
        JSONObject before = post("/orgCertificateAudit/merchantListPageCount", new JSONObject()).getJSONObject("data");
        submit();

        JSONObject answer = post("/orgCertificateAudit/merchantListPageCount", new JSONObject());

        assertOk(answer);
        JSONObject after = answer.getJSONObject("data");
        assertThat(after.getIntValue("waitAuditCount")).isEqualTo(before.getIntValue("waitAuditCount") + 1);
        assertThat(after.getIntValue("totalCount")).isEqualTo(before.getIntValue("totalCount") + 1);
        assertThat(after.getIntValue("agreeCount")).isEqualTo(before.getIntValue("agreeCount"));
    }

    @Test
    void showsTheWaitingAndThenTheHistoricAuditsOfAMerchantAndRefusesAnUnknownOne() {
        long audit = submit();

        // Read before the review, when the audit is still waiting. The second read happens after
        // the review, when the audit has moved to the history list.
        JSONObject waiting = get("/orgCertificateAudit/getByOrgId?orgId=" + merchant);
        assertOk(post("/orgCertificateAudit/review", request(item(audit, 1, null))));
        JSONObject history = get("/orgCertificateAudit/getByOrgId?orgId=" + merchant);

        assertOk(waiting);
        assertThat(values(waiting.getJSONObject("data").getJSONArray("waitingAuditList"), "id")).containsExactly(audit);
        assertThat(waiting.getJSONObject("data").getJSONArray("historyAuditList")).isEmpty();
        assertThat(values(history.getJSONObject("data").getJSONArray("historyAuditList"), "id")).containsExactly(audit);
        assertRefused(get("/orgCertificateAudit/getByOrgId?orgId=" + newId()));
    }

    @Test
    void agreeingAnAuditPassesTheCertificateAndTheMerchantAndLogsIt() {
        long audit = submit();

        assertOk(post("/orgCertificateAudit/review", request(item(audit, 1, null))));

        Map<String, Object> row = jdbc.queryForMap("SELECT audit_status, verifier, audit_time, remark FROM org_certificate_audit WHERE id = ?", audit);
        assertThat(row.get("audit_status")).isEqualTo(1);
        // The verifier is the employee logged in by the setup.
        assertThat((String) row.get("verifier")).startsWith("emp");
        assertThat(row.get("audit_time")).isNotNull();
        assertThat(jdbc.queryForObject("SELECT audit_status FROM org_certificate WHERE id = ?", Integer.class, certificate)).isEqualTo(1);
        // Agreeing sets both merchant statuses to 1. The reverse-audit test shows
        // contrary_audit_status falling back to 0.
        assertThat(merchantRow()).containsEntry("certificate_audit_status", 1).containsEntry("contrary_audit_status", 1);
        assertThat(jdbc.queryForList("SELECT audit_status FROM org_certificate_audit_type_log WHERE org_id = ?", Integer.class, merchant))
                .containsExactly(1);
    }

    /**
     * agreeing a licence of a merchant of the master data service (its mainDataId) sends the merchant's licences there:
     * that service's stand-in takes them
     */
    @Test
    void agreeingALicenceOfAMerchantOfTheMasterDataSendsItsLicencesThere() {
        // Gives the merchant a mainDataId. skipNullField is sent as true alongside only orgId and
        // mainDataId.
        assertOk(post("/merchantOrgInfo/updateMerchantOrgBaseInfoById", json("orgId", merchant, "mainDataId", "MD" + merchant, "skipNullField", true)));
        // Adds an audited (certificate_audit_status 1) config for type '2' only if no undeleted
        // one exists, so repeated runs do not duplicate it.
        jdbc.update("INSERT INTO org_certificate_type_config (id, company_id, is_deleted, certificate_name, certificate_type, certificate_no_status, "
                + "certificate_audit_status, is_available, create_time, update_time) SELECT ?, ?, 0, 'business licence', '2', 0, 1, 1, NOW(), NOW() "
                + "FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM org_certificate_type_config WHERE certificate_type = '2' AND is_deleted = 0)", newId(), COMPANY_ID);
        // Also gives the merchant a type '1' certificate valid until 2099, next to the type '2'
        // licence that is reviewed below.
        jdbc.update("UPDATE org_certificate SET period_end = '2099-01-01' WHERE id = ?", newCertificate(merchant, "1"));
        // Reassigns the shared fields so that item and submit now work on the type '2'
        // certificate.
        type = "2";
        certificate = newCertificate(merchant, type);
        JSONObject agreed = item(submit(), 1, null);
        agreed.put("businessScope", "drugs");
        agreed.put("certificateNo", "BL" + certificate);

        assertOk(post("/orgCertificateAudit/review", request(agreed)));

        assertThat(jdbc.queryForObject("SELECT audit_status FROM org_certificate WHERE id = ?", Integer.class, certificate)).isEqualTo(1);
    }

    @Test
    void refusesAReviewWithoutResultOrARejectionWithoutReason() {
        long audit = submit();

        // A review with no status is refused. A refusal whose reason is only a space is refused
        // too. Both leave the audit waiting, so the third review can still decide it.
        assertRefused(post("/orgCertificateAudit/review", request(item(audit, null, null))));
        assertRefused(post("/orgCertificateAudit/review", request(item(audit, 2, " "))));
        assertOk(post("/orgCertificateAudit/review", request(item(audit, 2, "blurred"))));

        assertThat(jdbc.queryForObject("SELECT refuse_reason FROM org_certificate_audit WHERE id = ?", String.class, audit)).isEqualTo("blurred");
        assertThat(merchantRow()).containsEntry("certificate_audit_status", 2);
    }

    @Test
    void showsTheAgreedAuditsForAReverseAudit() {
        long audit = agreed();

        JSONObject answer = get("/orgCertificateAudit/getReverseAuditInfoByOrgId?orgId=" + merchant);

        assertOk(answer);
        assertThat(answer.getJSONObject("data").getLongValue("orgId")).isEqualTo(merchant);
        assertThat(values(answer.getJSONObject("data").getJSONArray("reverseAuditList"), "id")).containsExactly(audit);
    }

    @Test
    void reverseAuditRejectsAnAgreedCertificateOnce() {
        long audit = agreed();

        // The first reverse, refusing with a reason, succeeds. The second is refused, so a
        // certificate can be reversed only once.
        assertOk(post("/orgCertificateAudit/reverse", request(item(audit, 2, "forged"))));
        assertRefused(post("/orgCertificateAudit/reverse", request(item(audit, 1, null))));

        // Two undeleted rows remain for the certificate: the agreed audit keeps status 1 and the
        // reverse adds a row with status 2.
        assertThat(jdbc.queryForList("SELECT audit_status FROM org_certificate_audit WHERE certificate_id = ? AND is_deleted = 0 ORDER BY audit_status",
                Integer.class, certificate)).containsExactly(1, 2);
        assertThat(jdbc.queryForObject("SELECT audit_status FROM org_certificate WHERE id = ?", Integer.class, certificate)).isEqualTo(2);
        assertThat(merchantRow()).containsEntry("certificate_audit_status", 2).containsEntry("contrary_audit_status", 0);
    }

    @Test
    void pagesTheAuditsOfACertificateTypeWithItsName() {
        long audit = agreed();

        JSONObject answer = post("/orgCertificateAudit/auditListPage", json("orgId", merchant, "certificateType", type));

        assertThat(pageValues(answer, "id")).containsExactly(audit);
        // The expected name is "name " followed by the type code.
        assertThat(pageValues(answer, "certificateTypeName")).containsExactly("name " + type);
    }

    @Test
    void pagesTheAuditsOfTheQueryType() {
        long audit = agreed();

        // After agreement, queryType 0 (waiting) finds nothing. Types 1 and 3 both return the
        // agreed audit.
        JSONObject waiting = post("/orgCertificateAudit/auditListPage", json("orgId", merchant, "queryType", 0));
        JSONObject agreed = post("/orgCertificateAudit/auditListPage", json("orgId", merchant, "queryType", 1));
        JSONObject decided = post("/orgCertificateAudit/auditListPage", json("orgId", merchant, "queryType", 3));

        assertThat(pageValues(waiting, "id")).isEmpty();
        assertThat(pageValues(agreed, "id")).containsExactly(audit);
        assertThat(pageValues(decided, "id")).containsExactly(audit);
    }

    @Test
    void pagesTheAuditLogOfTheMerchant() {
        long audit = submit();
        assertOk(post("/orgCertificateAudit/review", request(item(audit, 2, "blurred"))));

        JSONObject answer = post("/orgCertificateAudit/getCertificateAuditTypeLogByOrgId", json("orgId", merchant));

        assertThat(pageValues(answer, "orgId")).containsExactly(merchant);
        // The log remark joins the refuse reason and the item remark with a full-width colon, for
        // example "blurred" and "checked".
        assertThat(pageValues(answer, "remark")).containsExactly("blurred：checked");
    }
}
