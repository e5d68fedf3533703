/*
 * Tests the organisation SOA calls against an enterprise that each test starts with: an org_info
 * row of org type '6' and a matching department row, both seeded in enterprise. Areas are made
 * through upsertOrgInfo with area, a create request (operationType 1) that the tests alter for
 * updates and refusals. Results are checked in org_info, org_address, org_contacts,
 * org_certificate and u_department. certificate seeds a certificate of the enterprise that expires
 * a given number of days from now, and these dates drive the warning and filter tests.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import ody.soa.ouser.OrgService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * An enterprise is kept in step with the tele-medicine service (net-hospital), which is not here:
 * its stand-in takes the enterprises it is sent; areas (orgType 0) under an enterprise need no
 * other service.
 */
class OrgServiceTest extends EmployeeSoaTestBase {

    /**
     * Set afresh before each test, so every test has its own enterprise. enterpriseCode is 'E'
     * plus the id and becomes an area's parent_org_code.
     */
    private long enterpriseId;
    private String enterpriseCode;

    @BeforeEach
    void enterprise() {
        enterpriseId = newId();
        enterpriseCode = "E" + enterpriseId;
        jdbc.update("INSERT INTO org_info (id, company_id, is_deleted, org_code, org_name, org_type, is_available, create_time) "
                + "VALUES (?, ?, 0, ?, ?, '6', 1, NOW())", enterpriseId, COMPANY_ID, enterpriseCode, "enterprise " + enterpriseId);
        // The create test later expects 'e' plus the enterprise id as the parent_code of the
        // area's u_department row.
        department("1", "e" + enterpriseId, 6, enterpriseId, "enterprise " + enterpriseId);
    }

    /**
     * period_end is now plus expiresInDays. getDetailById is checked to fill in a complete file
     * URL for a certificate with isPrivate 1 and to leave it null for one with 0.
     */
    private long certificate(long orgId, String type, int expiresInDays, int isPrivate) {
        long id = newId();
        jdbc.update("INSERT INTO org_certificate (id, company_id, is_deleted, org_id, certificate_type, certificate_name, certificate_no, "
                + "period_end, file_url, is_private) VALUES (?, ?, 0, ?, ?, 'licence', ?, DATE_ADD(NOW(), INTERVAL ? DAY), ?, ?)",
                id, COMPANY_ID, orgId, type, "NO" + id, expiresInDays, "/cert/" + id + ".png", isPrivate);
        return id;
    }

    private JSONObject area(String name) {
        // The province code is sent as 310000000000 and is read back from org_address as
        // 310000000. Exactly one contact, of type '1', is sent.
        return body("operationType", 1, "orgType", 0, "parentOrgId", enterpriseId, "isAvailable", 1, "orgName", name,
                "provinceCode", 310000000000L, "cityCode", 310100000L, "detailAddress", "Road 1",
                "contacts", Collections.singletonList(body("contactsType", "1", "name", "Li", "telNo", "13900000000")));
    }

    @Test
    void upsertOrgInfoCreatesAnAreaUnderTheEnterpriseAndUpdatesIt() {
        // Creating an area gives it: its new id as org_code, org type '0', the enterprise's code
        // as parent_org_code, an address of address_type 2, its single contact as main, and a
        // department under the enterprise's.
        long orgId = ok(soa(OrgService.class, "upsertOrgInfo", area("North"))).getLong("data");

        Map<String, Object> org = jdbc.queryForMap("SELECT * FROM org_info WHERE id = ?", orgId);
        assertThat(org).containsEntry("org_name", "North").containsEntry("org_type", "0").containsEntry("parent_org_code", enterpriseCode)
                .containsEntry("org_code", String.valueOf(orgId));
        Map<String, Object> address = jdbc.queryForMap("SELECT * FROM org_address WHERE org_id = ?", orgId);
        assertThat(address.get("province_code").toString()).isEqualTo("310000000");
        assertThat(address.get("address_type")).isEqualTo(2);
        assertThat(jdbc.queryForMap("SELECT name, tel_no, is_main FROM org_contacts WHERE org_id = ?", orgId))
                .containsEntry("name", "Li").containsEntry("is_main", 1);
        assertThat(jdbc.queryForObject("SELECT parent_code FROM u_department WHERE entity_id = ?", String.class, orgId))
                .isEqualTo("e" + enterpriseId);

        // The update reuses the create request with operationType 2 and orgId. The contact list is
        // replaced, so only Wang remains live.
        JSONObject update = area("South");
        update.put("operationType", 2);
        update.put("orgId", orgId);
        update.put("isAvailable", 0);
        update.put("contacts", Collections.singletonList(body("contactsType", "1", "name", "Wang", "telNo", "13800000000")));
        ok(soa(OrgService.class, "upsertOrgInfo", update));

        assertThat(jdbc.queryForMap("SELECT org_name, is_available FROM org_info WHERE id = ?", orgId))
                .containsEntry("org_name", "South").containsEntry("is_available", 0);
        assertThat(jdbc.queryForList("SELECT name FROM org_contacts WHERE org_id = ? AND is_deleted = 0", String.class, orgId))
                .containsExactly("Wang");
    }

    @Test
    void upsertOrgInfoRefusesAnIncompleteOrWrongRequest() {
        // Each case starts from a fresh, valid area request and breaks one thing: no operation
        // type, org type 3, no parent enterprise, a contact of type '2', or an update of an
        // unknown org id. Each refusal is matched by its message.
        JSONObject request = area("x");
        request.remove("operationType");
        refused(soa(OrgService.class, "upsertOrgInfo", request), "未指定操作类型");
        request = area("x");
        request.put("orgType", 3);
        refused(soa(OrgService.class, "upsertOrgInfo", request), "orgType组织类型错误");
        request = area("x");
        request.remove("parentOrgId");
        refused(soa(OrgService.class, "upsertOrgInfo", request), "上级组织ID(企业ID)不能为空");
        request = area("x");
        request.put("contacts", Arrays.asList(body("contactsType", "2")));
        refused(soa(OrgService.class, "upsertOrgInfo", request), "当前仅支持添加一个常用联系人");
        request = area("x");
        request.put("operationType", 2);
        request.put("orgId", newId());
        refused(soa(OrgService.class, "upsertOrgInfo", request), "该orgId不存在");
    }

    @Test
    void upsertOrgInfoOfAnEnterpriseChecksItsCertificatesAndSendsItToTheTeleMedicineService() {
        String name = "enterprise " + newId();
        // Creating an enterprise (orgType 6) checks its certificates. A certificate without
        // periodEnd is refused, and one whose type and number match an existing certificate is
        // refused. A new number with an end date is created, along with one department of the same
        // name and one certificate row.
        JSONObject request = body("operationType", 1, "orgType", 6, "isAvailable", 1, "orgName", name,
                "certificates", Collections.singletonList(body("certificateType", "1", "certificateNo", "NO" + newId())));
        refused(soa(OrgService.class, "upsertOrgInfo", request), "需要传入有效期");

        long taken = certificate(enterpriseId, "2", 90, 0);
        String takenNo = jdbc.queryForObject("SELECT certificate_no FROM org_certificate WHERE id = ?", String.class, taken);
        request.put("certificates", Collections.singletonList(body("certificateType", "2", "certificateNo", takenNo, "periodEnd", "2099-01-01")));
        refused(soa(OrgService.class, "upsertOrgInfo", request), "编号已注册");

        request.put("certificates", Collections.singletonList(body("certificateType", "1", "certificateNo", "NO" + newId(),
                "periodEnd", "2099-01-01")));
        long orgId = ok(soa(OrgService.class, "upsertOrgInfo", request)).getLong("data");
        assertThat(jdbc.queryForObject("SELECT org_name FROM org_info WHERE id = ?", String.class, orgId)).isEqualTo(name);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_department WHERE name = ?", Integer.class, name)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM org_certificate WHERE org_id = ?", Integer.class, orgId)).isEqualTo(1);
        // An update without certificates is accepted and renames the enterprise.
        request.put("operationType", 2);
        request.put("orgId", orgId);
        request.put("orgName", name + " renamed");
        request.remove("certificates");
        ok(soa(OrgService.class, "upsertOrgInfo", request));
        assertThat(jdbc.queryForObject("SELECT org_name FROM org_info WHERE id = ?", String.class, orgId)).isEqualTo(name + " renamed");
    }

    @Test
    void getListOrgInfoAndItsExportGiveTheOrganisationsWithTheirAreaCount() {
        // With a certificate ending in 10 days, the enterprise matches certificateState 3. Once
        // that certificate is moved to 40 days out, the export no longer lists the enterprise.
        long expiring = certificate(enterpriseId, "1", 10, 0);
        long orgId = ok(soa(OrgService.class, "upsertOrgInfo", area("North"))).getLong("data");

        JSONArray page = ok(soa(OrgService.class, "getListOrgInfo", body("certificateState", 3, "currentPage", 1, "itemsPerPage", 500)))
                .getJSONObject("data").getJSONArray("listObj");
        JSONObject enterprise = find(page, enterpriseId);
        assertThat(enterprise.getInteger("orgType")).isEqualTo(6);
        // orgCount is 1, the area just made. The area itself does not appear on the page filtered
        // by certificate state.
        assertThat(enterprise.getInteger("orgCount")).isEqualTo(1);
        assertThat(find(page, orgId)).isNull();

        JSONArray export = ok(soa(OrgService.class, "getExportListOrgInfo", body("certificateState", 3))).getJSONArray("data");
        assertThat(find(export, enterpriseId).getInteger("orgCount")).isEqualTo(1);

        jdbc.update("UPDATE org_certificate SET period_end = DATE_ADD(NOW(), INTERVAL 40 DAY) WHERE id = ?", expiring);
        export = ok(soa(OrgService.class, "getExportListOrgInfo", body("certificateState", 3))).getJSONArray("data");
        assertThat(find(export, enterpriseId)).isNull();
        // A null request is refused.
        refused(soa(OrgService.class, "getListOrgInfo", null), "查询入参不能为空");
    }

    private static JSONObject find(JSONArray orgs, long orgId) {
        // Returns the first organisation with that orgId, or null when there is none; the
        // assertions use null to check absence.
        return orgs.stream().map(o -> (JSONObject) o).filter(o -> o.getLongValue("orgId") == orgId).findFirst().orElse(null);
    }

    @Test
    void getDetailByIdGivesTheOrganisationWithItsAddressContactsAndCertificates() {
        long orgId = ok(soa(OrgService.class, "upsertOrgInfo", area("North"))).getLong("data");
        long open = certificate(enterpriseId, "1", 90, 0);
        long secret = certificate(enterpriseId, "2", 90, 1);

        JSONObject area = ok(soa(OrgService.class, "getDetailById", body("orgId", orgId))).getJSONObject("data");
        assertThat(area.getString("orgName")).isEqualTo("North");
        assertThat(area.getString("parentOrgCode")).isEqualTo(enterpriseCode);
        assertThat(area.getString("detailAddress")).isEqualTo("Road 1");
        assertThat(area.getJSONArray("contacts").getJSONObject(0).getString("name")).isEqualTo("Li");

        JSONArray certificates = ok(soa(OrgService.class, "getDetailById", body("orgId", enterpriseId))).getJSONObject("data")
                .getJSONArray("certificates");
        // Certificates are expected in the order they were made. The open one comes first with no
        // complete file URL, and the private one has a URL built from its file path.
        assertThat(certificates).hasSize(2);
        assertThat(certificates.getJSONObject(0).getString("completeFileUrl")).isNull();
        assertThat(certificates.getJSONObject(1).getString("completeFileUrl")).contains("cert/" + secret + ".png");
        assertThat(certificates.getJSONObject(0).getString("certificateNo")).isEqualTo("NO" + open);
        refused(soa(OrgService.class, "getDetailById", body("orgId", newId())), "未查询到有效组织");
    }

    @Test
    void certificateQueriesGiveTheEnterprisesCertificatesAndTheWarnings() {
        // The warning count is read before and after the seeding because other enterprises may
        // already add to it. With warnDays 30, only the certificate ending in 10 days adds one. A
        // request without warnDays is refused.
        int warnedBefore = ok(soa(OrgService.class, "queryOrgCertificateWarn", body("warnDays", 30))).getIntValue("data");
        long expiring = certificate(enterpriseId, "1", 10, 1);
        long lasting = certificate(enterpriseId, "2", 90, 0);

        assertThat(ok(soa(OrgService.class, "queryOrgCertificateWarn", body("warnDays", 30))).getIntValue("data"))
                .isEqualTo(warnedBefore + 1);
        refused(soa(OrgService.class, "queryOrgCertificateWarn", body()), "105028");

        JSONArray all = ok(soa(OrgService.class, "queryOrgCertificateList", body())).getJSONArray("data");
        assertThat(all).extracting(c -> ((JSONObject) c).getLong("id")).contains(expiring, lasting);

        // The warning page holds the expiring certificate but not the 90-day one. The expiring
        // entry carries the enterprise's name and a complete file URL.
        JSONArray warnings = ok(soa(OrgService.class, "queryOrgCertificateWarningList", body("currentPage", 1, "itemsPerPage", 500)))
                .getJSONObject("data").getJSONArray("listObj");
        assertThat(warnings).extracting(c -> ((JSONObject) c).getLong("id")).contains(expiring).doesNotContain(lasting);
        JSONObject warning = warnings.stream().map(c -> (JSONObject) c).filter(c -> c.getLongValue("id") == expiring).findFirst().get();
        assertThat(warning.getString("orgName")).isEqualTo("enterprise " + enterpriseId);
        assertThat(warning.getString("completeFileUrl")).contains("cert/" + expiring + ".png");
    }

    @Test
    void queryOrgAddressAndQueryOrgInfoByConditionGiveTheOrganisationsAsked() {
        long orgId = ok(soa(OrgService.class, "upsertOrgInfo", area("North"))).getLong("data");

        // An area has one address, and an unknown org id gives an empty list rather than a
        // refusal. queryOrgInfoByCondition returns exactly the ids asked for, and nothing for an
        // empty list.
        JSONArray addresses = ok(soa(OrgService.class, "queryOrgAddress", body("orgId", orgId))).getJSONArray("data");
        assertThat(addresses).hasSize(1);
        assertThat(addresses.getJSONObject(0).getString("detailAddress")).isEqualTo("Road 1");
        assertThat(ok(soa(OrgService.class, "queryOrgAddress", body("orgId", newId()))).getJSONArray("data")).isEmpty();

        JSONArray orgs = ok(soa(OrgService.class, "queryOrgInfoByCondition", body("orgIds", Arrays.asList(enterpriseId, orgId))))
                .getJSONArray("data");
        assertThat(orgs).extracting(o -> ((JSONObject) o).getLong("orgId")).containsExactlyInAnyOrder(enterpriseId, orgId);
        assertThat(ok(soa(OrgService.class, "queryOrgInfoByCondition", body("orgIds", Collections.emptyList()))).getJSONArray("data"))
                .isEmpty();
    }
}
