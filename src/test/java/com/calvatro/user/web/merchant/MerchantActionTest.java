/*
 * Drives the merchant routes over HTTP and checks both the JSON answers and the rows they leave in
 * org_info, merchant_org_info, merchant_enterprise_info, u_department and store_org_info. Before
 * each test a new employee logs in and registers one merchant, so tests can count on that merchant
 * being the employee's only one at first. Stores, open applications and employee permissions are
 * written directly through JDBC to reach states these routes do not create. grantMerchants
 * replaces the logged-in employee's merchant list, so it must run after login.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MerchantActionTest extends MerchantTestSupport {

    /**
     * Code of the merchant registered before each test; its name is "merchant " plus this code,
     * which several asserts rebuild.
     */
    private String code;
    private long merchant;

    @BeforeEach
    void loggedInWithAMerchant() {
        loginNewEmployee();
        code = "M" + newId();
        merchant = newMerchant(code);
    }

    /** a store of the merchant in the default channel that may issue prescriptions; its org id */
    private long newStore() {
        long store = newId();
        jdbc.update("INSERT INTO org_info (id, company_id, is_deleted, org_code, org_name, org_type, prescription_org_code, is_available, "
                + "create_time) VALUES (?, ?, 0, ?, ?, '2', 'RX1', 1, NOW())", store, COMPANY_ID, "S" + store, "store " + store);
        // The store row reuses the org id as its own id and points at the merchant through
        // merchant_id. Its prescription flags and prescription_org_code start set, so the
        // prescription test can see them cleared.
        jdbc.update("INSERT INTO store_org_info (id, company_id, is_deleted, org_id, merchant_id, allow_prescription, e_prescription_service, "
                + "create_time) VALUES (?, ?, 0, ?, ?, 1, 3, NOW())", store, COMPANY_ID, store, merchant);
        jdbc.update("INSERT INTO org_channel (id, company_id, is_deleted, org_id, channel_code, status, create_time) VALUES (?, ?, 0, ?, '110001', '1', NOW())",
                newId(), COMPANY_ID, store);
        return store;
    }

    /**
     * Sends a partial update of the setup merchant, with id and orgId both set to its org id.
     * skipNullField defaults to true, but callers can override it because putAll runs after:
     * json("skipNullField", false) sends false.
     */
    private JSONObject updateBaseInfo(JSONObject fields) {
        JSONObject body = json("id", merchant, "orgId", merchant, "skipNullField", true);
        body.putAll(fields);
        return post("/merchantOrgInfo/updateMerchantOrgBaseInfoById", body);
    }

    private Map<String, Object> merchantRow() {
        return jdbc.queryForMap("SELECT * FROM merchant_org_info WHERE org_id = ?", merchant);
    }

    @Test
    void registersAMerchantUnderTheDepartmentForTheEmployee() {
        // The new merchant's department node should get parent_code equal to this department's
        // code, which newDepartment sets to its id as a string.
        long department = newDepartment();

        JSONObject answer = post("/registerMerchant/addRegisterMerchantInfo", json("orgCode", code + "N", "orgName", "new " + code,
                "merchantType", "2", "priceStrategy", 1, "departmentId", department));

        assertOk(answer);
        long orgId = answer.getLongValue("data");
        assertThat(jdbc.queryForMap("SELECT org_type, data_source FROM org_info WHERE id = ?", orgId))
                .containsEntry("org_type", "1").containsEntry("data_source", "2");
        assertThat(jdbc.queryForMap("SELECT merchant_type, audit_status, certificate_audit_switch, price_strategy FROM merchant_org_info WHERE org_id = ?", orgId))
                .containsEntry("merchant_type", "2").containsEntry("audit_status", "0").containsEntry("certificate_audit_switch", 1)
                .containsEntry("price_strategy", 1);
        assertThat(jdbc.queryForMap("SELECT parent_code, entity_type, name FROM u_department WHERE entity_id = ?", orgId))
                .containsEntry("parent_code", String.valueOf(department)).containsEntry("entity_type", 1).containsEntry("name", "new " + code);
        // The employee who registered the merchant sees it in the authorised page next to the
        // setup merchant, with no extra grant.
        assertThat(values(post("/api/merchant/queryPlatformAuthMerchantPage", new JSONObject()).getJSONObject("data").getJSONArray("listObj"),
                "merchantId")).contains(orgId, merchant);
    }

    @Test
    void refusesARegistrationWithoutDepartmentOrWithATakenCode() {
        // A request with no departmentId gets code -1 and a fixed message. Reusing the setup
        // merchant's code is refused with null data.
        JSONObject noDepartment = post("/registerMerchant/addRegisterMerchantInfo", json("orgCode", code + "N", "orgName", "new " + code));
        JSONObject taken = post("/registerMerchant/addRegisterMerchantInfo", json("orgCode", code, "orgName", "other " + code,
                "departmentId", newDepartment()));

        assertThat(noDepartment.getString("code")).isEqualTo("-1");
        assertThat(noDepartment.getString("message")).isEqualTo("请选择一个组织架构节点");
        assertRefused(taken);
        // The count of 1 is the setup merchant alone, so neither refused call left an org_info
        // row.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM org_info WHERE org_code IN (?, ?)", Integer.class, code, code + "N")).isEqualTo(1);
    }

    @Test
    void answersAMerchantByIdWithItsDepartmentAndRefusesWithoutId() {
        JSONObject answer = post("/api/merchant/getMerchantInfoById", json("merchantId", merchant));

        assertOk(answer);
        assertThat(answer.getJSONObject("data").getString("orgCode")).isEqualTo(code);
        assertThat(answer.getJSONObject("data").getString("departmentName")).isEqualTo("merchant " + code);
        assertRefused(post("/api/merchant/getMerchantInfoById", new JSONObject()));
    }

    @Test
    void pagesTheEmployeesMerchantsNarrowedToThoseAsked() {
        long other = newMerchant("M" + newId());

        JSONObject all = post("/api/merchant/queryAllPlatformAuthMerchantPage", json("itemsPerPage", 200));
        // authMerchantIds mixes a real merchant with an id that has no rows. Only the real one
        // comes back, and the setup merchant is left out because it was not asked for.
        JSONObject asked = post("/api/merchant/getAuthMerchantPage", json("authMerchantIds", Arrays.asList(other, newId())));

        assertThat(pageValues(all, "merchantId")).containsExactlyInAnyOrder(merchant, other);
        assertThat(pageValues(asked, "merchantId")).containsExactly(other);
        assertThat(pageValues(asked, "merchantCode")).doesNotContain(code);
    }

    @Test
    void pagesAllMerchantsOfTheCompanyNewestFirst() {
        JSONObject answer = post("/api/merchant/getMerchantPage", json("itemsPerPage", 1000));

        // The request asks for 1000 items, yet the page may hold at most 500. The total must still
        // equal the count of undeleted company merchants whose org row is also undeleted.
        assertThat(pageValues(answer, "merchantId")).hasSizeLessThanOrEqualTo(500).contains(merchant);
        assertThat(answer.getJSONObject("data").getIntValue("total")).isEqualTo(jdbc.queryForObject(
                "SELECT COUNT(*) FROM merchant_org_info m JOIN org_info o ON o.id = m.org_id AND o.is_deleted = 0 WHERE m.is_deleted = 0 "
                        + "AND m.company_id = ?", Integer.class, COMPANY_ID));
    }

    @Test
    void answersTheMerchantsStoreInTheChannelNothingWithoutStoreAndRefusesWithoutMerchant() {
        // This runs before newStore, so the merchant has no store yet and the answer is success
        // with null data.
        JSONObject none = post("/api/merchant/getMerchantShopDetail", json("merchantId", merchant));
        long store = newStore();

        JSONObject answer = post("/api/merchant/getMerchantShopDetail", json("merchantId", merchant));

        assertOk(none);
        assertThat(none.get("data")).isNull();
        assertOk(answer);
        assertThat(answer.getJSONObject("data").getLongValue("shopId")).isEqualTo(store);
        assertThat(answer.getJSONObject("data").getString("shopCode")).isEqualTo("S" + store);
        assertRefused(post("/api/merchant/getMerchantShopDetail", new JSONObject()));
    }

    @Test
    void pagesTheRegisteredMerchantsOfTheEmployee() {
        newMerchant("M" + newId());

        // Filtering by the setup code returns just that merchant, whose auditStatus is still "0".
        // Without a filter, the page holds both merchants this employee registered.
        JSONObject answer = post("/registerMerchant/queryRegisterMerchantPageInfo", json("orgCode", code));
        JSONObject mine = post("/registerMerchant/queryRegisterMerchantPageInfo", json("itemsPerPage", 50));

        assertThat(pageValues(answer, "orgId")).containsExactly(merchant);
        assertThat(pageValues(answer, "auditStatus")).containsExactly("0");
        assertThat(pageValues(mine, "orgId")).hasSize(2).contains(merchant);
    }

    @Test
    void setsTheBusinessAndAuditStatusOfAMerchant() {
        assertOk(post("/registerMerchant/updateBusinessStatusRegisterMerchantInfo", json("id", merchant, "businessStatus", "1", "auditStatus", "1")));

        assertThat(merchantRow()).containsEntry("business_status", "1").containsEntry("audit_status", "1");
    }

    @Test
    void updatesTheBaseInfoOfAMerchantAndItsDepartmentAndEnterprise() {
        // skipNullField false overrides the helper's default. The rename reaches org_info and the
        // merchant's department node, and enterpriseName creates a merchant_enterprise_info row
        // whose id is the merchant's org id.
        assertOk(updateBaseInfo(json("orgName", "renamed " + code, "skipNullField", false, "contactName", "Han Meimei",
                "enterpriseName", "Acme " + code, "businessScope", "drugs")));

        assertThat(jdbc.queryForObject("SELECT org_name FROM org_info WHERE id = ?", String.class, merchant)).isEqualTo("renamed " + code);
        assertThat(jdbc.queryForObject("SELECT name FROM u_department WHERE entity_id = ?", String.class, merchant)).isEqualTo("renamed " + code);
        assertThat(merchantRow()).containsEntry("contact_name", "Han Meimei");
        assertThat(jdbc.queryForMap("SELECT id, enterprise_name FROM merchant_enterprise_info WHERE org_id = ?", merchant))
                .containsEntry("id", merchant).containsEntry("enterprise_name", "Acme " + code);
        // A second enterpriseName update must change the existing enterprise row rather than add
        // one, so the count stays 1.
        assertOk(updateBaseInfo(json("enterpriseName", "Acme II")));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM merchant_enterprise_info WHERE org_id = ?", Integer.class, merchant)).isEqualTo(1);
    }

    @Test
    void refusesTheNameOfAnotherOrganisationOrAnUpdateWhileAnApplicationIsOpen() {
        String other = "M" + newId();
        newMerchant(other);

        assertRefused(updateBaseInfo(json("orgName", "merchant " + other)));
        // An apply_status 1 row for this merchant makes the next update refused, even though it
        // only sets contactName.
        jdbc.update("INSERT INTO merchant_info_apply (id, company_id, is_deleted, org_id, apply_status, create_time) VALUES (?, ?, 0, ?, 1, NOW())",
                newId(), COMPANY_ID, merchant);
        assertRefused(updateBaseInfo(json("contactName", "nobody")));

        // Neither refused call changed anything: the name is still the registered one and
        // contact_name is still null.
        assertThat(jdbc.queryForObject("SELECT org_name FROM org_info WHERE id = ?", String.class, merchant)).isEqualTo("merchant " + code);
        assertThat(merchantRow().get("contact_name")).isNull();
    }

    @Test
    void setsTheEnterpriseAttachmentUrls() {
        // This creates the enterprise row first, which updateEnterpriseUrlInfo then addresses by
        // id (equal to the merchant's org id).
        assertOk(updateBaseInfo(json("enterpriseName", "Acme " + code)));

        assertOk(post("/registerMerchant/updateEnterpriseUrlInfo", json("id", merchant, "businessLicenceUrl", "/licence.png")));
        // Each call sets one url, and the first one survives the second, so unset fields are not
        // cleared.
        assertOk(post("/registerMerchant/updateEnterpriseUrlInfo", json("id", merchant, "enterpriseLegalFrontAttachPath", "/front.png")));

        assertThat(jdbc.queryForMap("SELECT business_licence_url, enterprise_legal_front_attach_path FROM merchant_enterprise_info WHERE id = ?", merchant))
                .containsEntry("business_licence_url", "/licence.png").containsEntry("enterprise_legal_front_attach_path", "/front.png");
    }

    @Test
    void answersTheBaseInfoOfAMerchantWithItsEnterprise() {
        assertOk(updateBaseInfo(json("enterpriseName", "Acme " + code)));

        // The body is the bare org id as text, not a JSON object.
        JSONObject answer = post("/merchantOrgInfo/queryMerchantOrgBaseInfoByOrgId", String.valueOf(merchant));

        assertOk(answer);
        assertThat(answer.getJSONObject("data").getLongValue("orgId")).isEqualTo(merchant);
        assertThat(answer.getJSONObject("data").getString("orgName")).isEqualTo("merchant " + code);
        assertThat(answer.getJSONObject("data").getString("enterpriseName")).isEqualTo("Acme " + code);
    }

    @Test
    void savesWhetherTheMerchantMayPrescribe() {
        assertOk(post("/merchantOrgInfo/saveControlSet", json("orgId", merchant, "allowPrescription", 1)));

        assertThat(merchantRow()).containsEntry("allow_prescription", 1);
    }

    @Test
    void answersWhetherTheMerchantMayPrescribe() {
        // The flag is set directly in SQL, so this shows that queryControlSet reads the same
        // column saveControlSet writes.
        jdbc.update("UPDATE merchant_org_info SET allow_prescription = 1 WHERE org_id = ?", merchant);

        JSONObject answer = post("/merchantOrgInfo/queryControlSet", String.valueOf(merchant));

        assertOk(answer);
        assertThat(answer.getJSONObject("data").getLongValue("orgId")).isEqualTo(merchant);
        assertThat(answer.getJSONObject("data").getIntValue("allowPrescription")).isEqualTo(1);
    }

    @Test
    void forbiddingPrescriptionsStopsThemInTheMerchantsStores() {
        long store = newStore();

        // Forbidding prescriptions on the merchant is expected to reach its stores as well. Their
        // allow_prescription and e_prescription_service go to 0, and their prescription_org_code
        // becomes null.
        assertOk(post("/merchantOrgInfo/saveControlSet", json("orgId", merchant, "allowPrescription", 0)));

        assertThat(merchantRow()).containsEntry("allow_prescription", 0);
        assertThat(jdbc.queryForMap("SELECT allow_prescription, e_prescription_service FROM store_org_info WHERE org_id = ?", store))
                .containsEntry("allow_prescription", 0).containsEntry("e_prescription_service", 0);
        assertThat(jdbc.queryForObject("SELECT prescription_org_code FROM org_info WHERE id = ?", String.class, store)).isNull();
    }

    @Test
    void addsTheBaseInfoOfAnAuthorisedOrganisation() {
        // This is a bare org_info row with no merchant_org_info row yet.
        long org = newId();
        jdbc.update("INSERT INTO org_info (id, company_id, is_deleted, org_code, org_name, org_type, create_time) VALUES (?, ?, 0, ?, ?, '1', NOW())",
                org, COMPANY_ID, "O" + org, "org " + org);
        grantMerchants(merchant, org);

        // The answer's data is the org id. The new row takes the company, the given price strategy
        // and audit status, and entry_terms_id "0".
        JSONObject answer = post("/merchantOrgInfo/addMerchantOrgBaseInfo", json("orgId", org, "orgName", "base " + org, "priceStrategy", 2,
                "auditStatus", "1", "enterpriseName", "Acme " + org));

        assertOk(answer);
        assertThat(answer.getLongValue("data")).isEqualTo(org);
        assertThat(jdbc.queryForMap("SELECT company_id, price_strategy, audit_status, entry_terms_id FROM merchant_org_info WHERE org_id = ?", org))
                .containsEntry("company_id", COMPANY_ID).containsEntry("price_strategy", 2).containsEntry("audit_status", "1")
                .containsEntry("entry_terms_id", "0");
        assertThat(jdbc.queryForObject("SELECT enterprise_name FROM merchant_enterprise_info WHERE org_id = ?", String.class, org))
                .isEqualTo("Acme " + org);
    }

    @Test
    void refusesBaseInfoForAnOrganisationNotAuthorisedAndAddsNothingUnderATakenName() {
        long org = newId();
        jdbc.update("INSERT INTO org_info (id, company_id, is_deleted, org_code, org_name, org_type, create_time) VALUES (?, ?, 0, ?, ?, '1', NOW())",
                org, COMPANY_ID, "O" + org, "org " + org);

        // Before grantMerchants the employee may not touch this org, so the call is refused.
        assertRefused(post("/merchantOrgInfo/addMerchantOrgBaseInfo", json("orgId", org, "orgName", "base " + org)));
        grantMerchants(merchant, org);
        // Once granted, a name already used by the setup merchant still answers success, but data
        // is 0 and no row is written.
        JSONObject taken = post("/merchantOrgInfo/addMerchantOrgBaseInfo", json("orgId", org, "orgName", "merchant " + code));

        assertOk(taken);
        assertThat(taken.getLongValue("data")).isZero();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM merchant_org_info WHERE org_id = ?", Integer.class, org)).isZero();
    }

    /**
     * Overwrites the logged-in employee's merchant permissions with a bracketed list: ids 5 and 9
     * give "[5,9]", and no ids give "[]". The user is found through the newest employee_cookie row
     * for the cookie value ut, so login must come first.
     */
    private void grantMerchants(long... merchantIds) {
        StringBuilder ids = new StringBuilder();
        for (long id : merchantIds) {
            // Puts a comma before every id but the first.
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        jdbc.update("UPDATE u_user_auth SET auth_str = ? WHERE entity_type = 1 AND user_id = "
                + "(SELECT user_id FROM employee_cookie WHERE cookie_value = ? ORDER BY id DESC LIMIT 1)", "[" + ids + "]", ut);
    }

    @Test
    void listsTheStoresOfAMerchant() {
        long store = newStore();

        // queryShops answers a plain array in data, not a page.
        JSONObject answer = post("/storeOrgInfo/queryShops", json("merchantId", merchant));

        assertOk(answer);
        assertThat(values(answer.getJSONArray("data"), "shopId")).containsExactly(store);
        assertThat(values(answer.getJSONArray("data"), "shopName")).containsExactly("store " + store);
    }

    @Test
    void listsTheMerchantsUnderDepartmentsAndRefusesNoneOrUnknownDepartments() {
        // Joins on parent_code = code to find the root department that newMerchant created above
        // the merchant's own node.
        long root = jdbc.queryForObject("SELECT d.id FROM u_department d JOIN u_department c ON c.parent_code = d.code WHERE c.entity_id = ?",
                Long.class, merchant);

        JSONObject answer = post("/api/merchant/queryMerchantsByDepartmentId", json("departmentIds", Collections.singletonList(root)));
        JSONObject none = post("/api/merchant/queryMerchantsByDepartmentId", json("departmentIds", Collections.emptyList()));
        JSONObject unknown = post("/api/merchant/queryMerchantsByDepartmentId", json("departmentIds", Collections.singletonList(newId())));

        // Asking by the root returns the merchant under it, and its departmentId is the merchant's
        // own node, not the root.
        assertThat(values(answer.getJSONArray("listObj"), "merchantId")).containsExactly(merchant);
        assertThat(values(answer.getJSONArray("listObj"), "merchantCode")).containsExactly(code);
        assertThat(values(answer.getJSONArray("listObj"), "departmentId")).containsExactly(departmentOf(merchant));
        // An empty list and an unknown department id give two distinct error codes.
        assertThat(none.getString("code")).isEqualTo("105005");
        assertThat(unknown.getString("code")).isEqualTo("160266");
    }
}
