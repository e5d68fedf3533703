/*
 * Integration tests for the merchant service. They cover registering and changing merchants, and
 * the read and page queries over merchants, channels, certificates, customers, sales areas and
 * warehouse mappings. Each test makes its own merchant with newMerchant or inserts the rows it
 * needs directly. It then compares the answer with what plain SQL reads back. Several bad requests
 * are checked through the code field of the answer.
 */
package com.calvatro.merchant.soa.impl;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import ody.soa.merchant.ChannelService;
import ody.soa.ouser.MerchantService;

import org.junit.jupiter.api.Test;

class MerchantServiceImplTest extends SoaTestSupport {

    /**
     * Reads the org_code assigned at registration, to compare with the codes in answers.
     */
    private String orgCode(long orgId) {
        return string("SELECT org_code FROM org_info WHERE id = ?", orgId);
    }

    @Test
    void addMerchantRegistersTheMerchantUnderTheRootNode() {
        String third = "T" + newId();

        long id = newMerchant(third);

        // The org row has type 1, a name of "merchant " plus the third-party code, and data source
        // 4.
        assertThat(jdbc.queryForMap("SELECT org_type, org_name, data_source FROM org_info WHERE id = ? AND third_org_code = ?", id, third))
                .containsEntry("org_type", "1").containsEntry("org_name", "merchant " + third).containsEntry("data_source", "4");
        // The merchant row starts with business status 1, audit status 0 and merchant type 12.
        assertThat(jdbc.queryForMap("SELECT merchant_type, business_status, audit_status, contact_name FROM merchant_org_info WHERE org_id = ?", id))
                .containsEntry("merchant_type", "12").containsEntry("business_status", "1").containsEntry("audit_status", "0")
                .containsEntry("contact_name", "Zhang");
        // The merchant's department node hangs under parent code 1.
        assertThat(string("SELECT parent_code FROM u_department WHERE entity_id = ? AND entity_type = 1 AND is_deleted = 0", id)).isEqualTo("1");
        // Registering the same third-party code again answers the existing id and writes no second
        // org row.
        assertThat(newMerchant(third)).isEqualTo(id);
        assertThat(count("SELECT COUNT(*) FROM org_info WHERE third_org_code = ?", third)).isEqualTo(1);
    }

    @Test
    void addMerchantRefusesIncompleteOrInvalidRequests() {
        String third = "T" + newId();
        JSONObject noMainPart = json("thirdOrgCode", third, "orgName", "m", "systemSource", "MDT", "thirdOrgType", "1", "businessStatus", "1");
        // This request has a mainPartId but uses merchantType 99, which is rejected.
        JSONObject badType = json("thirdOrgCode", third, "orgName", "m", "systemSource", "MDT", "thirdOrgType", "1",
                "businessStatus", "1", "mainPartId", 1, "merchantType", "99");

        // Each bad request gets its own error code, and a null body also sets flag to false.
        assertThat(soa(MerchantService.class, "addMerchant", noMainPart).getString("code")).isEqualTo("105028");
        assertThat(soa(MerchantService.class, "addMerchant", badType).getString("code")).isEqualTo("130005");
        assertThat(soa(MerchantService.class, "addMerchant", null)).containsEntry("code", "105005").containsEntry("flag", false);
        // None of these requests wrote an org row for the third-party code.
        assertThat(count("SELECT COUNT(*) FROM org_info WHERE third_org_code = ?", third)).isZero();
    }

    @Test
    void updateMerchantChangesTheMerchantsData() {
        long id = newMerchant();

        // Changes the org name, business status, contact and certificate list in a single call.
        ok(soa(MerchantService.class, "updateMerchant", json("merchantId", id, "orgName", "renamed " + id, "businessStatus", "0",
                "contactName", "Li", "systemSource", "MDT",
                "orgCertificateList", new Object[]{json("certificateNo", "C" + id, "fileUrl", "/c.png")})));

        assertThat(jdbc.queryForMap("SELECT m.business_status, m.contact_name, o.org_name FROM merchant_org_info m "
                + "JOIN org_info o ON o.id = m.org_id WHERE m.org_id = ?", id))
                .containsEntry("business_status", "0").containsEntry("contact_name", "Li").containsEntry("org_name", "renamed " + id);
        // The certificate sent in the update is stored as a live org_certificate row.
        assertThat(string("SELECT certificate_no FROM org_certificate WHERE org_id = ? AND is_deleted = 0", id)).isEqualTo("C" + id);
        // An unknown merchantId and a missing merchantId each answer with their own error code.
        assertThat(soa(MerchantService.class, "updateMerchant", json("merchantId", newId())).getString("code")).isEqualTo("160033");
        assertThat(soa(MerchantService.class, "updateMerchant", json("orgName", "x")).getString("code")).isEqualTo("105028");
    }

    @Test
    void getMerchantInfoByIdAnswersTheMerchant() {
        long id = newMerchant();

        JSONObject data = ok(soa(MerchantService.class, "getMerchantInfoById", id)).getJSONObject("data");

        assertThat(data).containsEntry("merchantId", id).containsEntry("merchantCode", orgCode(id)).containsEntry("merchantType", "12");
        // An unknown id answers an empty data object rather than an error.
        assertThat(ok(soa(MerchantService.class, "getMerchantInfoById", newId())).getJSONObject("data")).isEmpty();
    }

    @Test
    void getMerchantPagePagesTheCompanysMerchants() {
        long id = newMerchant();

        // 500 rows per page keeps the new merchant on the first page among other merchants.
        JSONObject page = ok(soa(MerchantService.class, "getMerchantPage", json("currentPage", 1, "itemsPerPage", 500))).getJSONObject("data");
        JSONObject defaultPage = ok(soa(MerchantService.class, "getMerchantPage", json())).getJSONObject("data");

        assertThat(values(page.getJSONArray("listObj"), "merchantId")).contains(id);
        assertThat(page.getLongValue("total")).isGreaterThanOrEqualTo(page.getJSONArray("listObj").size());
        // An empty body falls back to pages of at most 10 rows.
        assertThat(defaultPage.getJSONArray("listObj").size()).isLessThanOrEqualTo(10);
    }

    @Test
    void getOrgInfoByCodeAnswersTheMerchantsOfTheCodes() {
        long id = newMerchant();

        // One real code and one that matches nothing: the unknown code is skipped, not refused.
        JSONArray list = ok(soa(MerchantService.class, "getOrgInfoByCode", json("orgCodes", new String[]{orgCode(id), "none" + id})))
                .getJSONArray("data");

        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0)).containsEntry("orgId", id).containsEntry("businessStatus", "1").containsEntry("orgType", "1");
    }

    @Test
    void queryDefaultMerchantAnswersTheCompanysFirstMerchant() {
        newMerchant();
        // The expected default merchant is the company's merchant with the lowest
        // merchant_org_info id, among rows that are live in both tables.
        Map<String, Object> first = jdbc.queryForMap("SELECT m.org_id, o.org_code FROM merchant_org_info m JOIN org_info o ON o.id = m.org_id "
                + "AND o.is_deleted = 0 WHERE m.is_deleted = 0 AND m.company_id = ? ORDER BY m.id LIMIT 1", COMPANY_ID);

        JSONObject data = ok(soa(MerchantService.class, "queryDefaultMerchant", json())).getJSONObject("data");

        assertThat(data).containsEntry("merchantId", first.get("org_id")).containsEntry("merchantCode", first.get("org_code"));
    }

    @Test
    void querySalesAreaPagePagesTheCompanysSalesAreas() {
        long areaId = newId();
        jdbc.update("INSERT INTO org_sales_area (id, company_id, is_deleted, area_code, area_name, merchant_id, create_time) "
                + "VALUES (?, ?, 0, ?, ?, ?, NOW())", areaId, COMPANY_ID, "A" + areaId, "area " + areaId, newId());

        JSONObject page = ok(soa(MerchantService.class, "querySalesAreaPage", json("currentPage", 1, "itemsPerPage", 500))).getJSONObject("data");

        assertThat(values(page.getJSONArray("listObj"), "areaCode")).contains("A" + areaId);
        assertThat(page.getLongValue("total")).isGreaterThanOrEqualTo(1);
    }

    @Test
    void queryDistributionInfoPageAnswersTheMerchantsCustomers() {
        long merchantId = newMerchant();
        long customerId = newId();
        // A customer org of type 3, linked to the merchant by a distribution_org_info row.
        jdbc.update("INSERT INTO org_info (id, company_id, is_deleted, org_code, org_name, org_type) VALUES (?, ?, 0, ?, ?, '3')",
                customerId, COMPANY_ID, "C" + customerId, "customer " + customerId);
        jdbc.update("INSERT INTO distribution_org_info (id, company_id, is_deleted, org_id, org_code, merchant_id, status, create_time) "
                + "VALUES (?, ?, 0, ?, ?, ?, 1, NOW())", newId(), COMPANY_ID, customerId, "C" + customerId, merchantId);

        JSONObject page = ok(soa(MerchantService.class, "queryDistributionInfoPage",
                json("parentMerchantIds", new String[]{String.valueOf(merchantId)}, "orgType", "3"))).getJSONObject("data");

        assertThat(page.getLongValue("total")).isEqualTo(1);
        // In the answer, merchantId is the customer's id, while merchantOrgId holds the parent
        // merchant.
        assertThat(page.getJSONArray("listObj").getJSONObject(0)).containsEntry("merchantId", customerId)
                .containsEntry("merchantCode", "C" + customerId).containsEntry("merchantOrgId", merchantId);
    }

    @Test
    void queryOrgWmsMappingInfoPageAnswersTheOrganisationsWarehouseMappings() {
        long orgId = newId();
        // A mapping for a fresh org id; only rows with the queried wmsSysCode come back.
        jdbc.update("INSERT INTO org_wms_info (id, company_id, is_deleted, org_id, org_type, wms_sys_code, wms_org_code, need_sync) "
                + "VALUES (?, ?, 0, ?, '2', 'WMS1', ?, 1)", newId(), COMPANY_ID, orgId, "W" + orgId);

        JSONObject page = ok(soa(MerchantService.class, "queryOrgWmsMappingInfoPage", json("orgId", orgId, "wmsSysCode", "WMS1")))
                .getJSONObject("data");

        assertThat(page.getLongValue("total")).isEqualTo(1);
        assertThat(page.getJSONArray("listObj").getJSONObject(0)).containsEntry("wmsOrgCode", "W" + orgId).containsEntry("needSync", 1);
        assertThat(ok(soa(MerchantService.class, "queryOrgWmsMappingInfoPage", json("orgId", orgId, "wmsSysCode", "OTHER")))
                .getJSONObject("data").getJSONArray("listObj")).isEmpty();
    }

    @Test
    void queryOrgInfoContactInformationAnswersTheContactOfEachOrganisation() throws Exception {
        String third = "T" + newId();
        long id = newMerchant(third);

        // Read through soaJson as a Jackson tree instead of as fastjson.
        JsonNode data = soaJson(MerchantService.class, "queryOrgInfoContactInformation", json("orgIds", new long[]{id})).get("data");

        // The contact map is keyed by the org id as a string, and for this merchant its value is
        // "tel " plus the third-party code.
        assertThat(data.get("contactInformationByOrgId").get(String.valueOf(id)).asText()).isEqualTo("tel " + third);
    }

    @Test
    void getMerchantChannelInfoListAnswersTheMerchantsChannels() {
        long id = newMerchant();
        String code = newChannel();
        ok(soa(ChannelService.class, "batchInsertOrgChannel", json("orgIds", new long[]{id}, "channelCodes", new String[]{code})));

        // The list covers all merchants, so the test picks out the single entry for its own
        // merchant.
        JSONArray list = ok(soa(MerchantService.class, "getMerchantChannelInfoList", json())).getJSONArray("data");

        assertThat(list.stream().map(JSONObject.class::cast).filter(i -> i.getLongValue("merchantId") == id))
                .singleElement().satisfies(i -> assertThat(i).containsEntry("channelCode", code).containsEntry("status", "1"));
    }

    @Test
    void queryMerchantsByDepartmentIdAnswersTheMerchantsUnderTheNodes() {
        long id = newMerchant();
        // The department node that registration made for the merchant.
        long node = jdbc.queryForObject("SELECT id FROM u_department WHERE entity_id = ? AND is_deleted = 0", Long.class, id);

        // Without currentPage every match comes back, and with it the answer is paged, here with
        // total 1.
        JSONObject all = ok(soa(MerchantService.class, "queryMerchantsByDepartmentId", json("departmentIds", new long[]{node})))
                .getJSONObject("data");
        JSONObject paged = ok(soa(MerchantService.class, "queryMerchantsByDepartmentId",
                json("departmentIds", new long[]{node}, "currentPage", 1))).getJSONObject("data");

        assertThat(values(all.getJSONArray("listObj"), "merchantId")).containsExactly(id);
        assertThat(paged.getLongValue("total")).isEqualTo(1);
        // An empty id list and an unknown node each answer with their own error code.
        assertThat(soa(MerchantService.class, "queryMerchantsByDepartmentId", json("departmentIds", new long[0])).getString("code"))
                .isEqualTo("105005");
        assertThat(soa(MerchantService.class, "queryMerchantsByDepartmentId", json("departmentIds", new long[]{newId()})).getString("code"))
                .isEqualTo("160266");
    }

    @Test
    void qureyMerchantOrgCertificateByIdAnswersTheCertificatesInDisplayOrder() {
        long id = newMerchant();
        // Certificates of types 1, 2 and 9 are stored, but the query asks only for types 1 and 2.
        for (String type : new String[]{"1", "2", "9"}) {
            jdbc.update("INSERT INTO org_certificate (id, company_id, is_deleted, org_id, certificate_type, certificate_no, file_url, create_time) "
                    + "VALUES (?, ?, 0, ?, ?, ?, ?, NOW())", newId(), COMPANY_ID, id, type, "NO" + type, "/c/" + type + ".png");
        }

        JSONArray list = ok(soa(MerchantService.class, "qureyMerchantOrgCertificateById",
                json("merchantId", id, "certificateTypeList", new String[]{"1", "2"}))).getJSONArray("data");

        // Type 2 comes before type 1, with sort 1 and 2, so the answer is in display order, not
        // type order; each name follows from its type.
        assertThat(values(list, "certificateType")).containsExactly("2", "1");
        assertThat(values(list, "certificateName")).containsExactly("营业执照", "药品经营许可证");
        assertThat(values(list, "sort")).containsExactly(1, 2);
    }
}
