/*
 * Covers the customer side of merchant registration. Customers of types 4 to 7 are added below a
 * merchant's department through addDistributionInfo. They are then read back through the platform,
 * api and registerMerchant endpoints for paging, detail and export, and changed through the
 * update, login-user and status calls. Before each test a new employee logs in and a new merchant
 * is created, and every customer is added under that merchant, so each result set should hold only
 * this test's customers. The checks read both the JSON answers and the tables the add writes:
 * org_info, distribution_org_info, u_department, merchant_enterprise_info, u_user_auth and the
 * address and contact tables.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;

import ody.soa.ouser.SupplierService;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

class CustomerActionTest extends MerchantTestSupport {

    /**
     * Code and org id of the merchant created for the current test; both are set again before
     * every test.
     */
    private String merchantCode;
    private long merchant;

    /**
     * Runs before each test, so the logged-in employee and the merchant used by the requests
     * belong to this test alone.
     */
    @BeforeEach
    void loggedInWithAMerchant() {
        loginNewEmployee();
        merchantCode = "M" + newId();
        merchant = newMerchant(merchantCode);
    }

    /**
     * departmentId may be null, which is how the refusal test sends a request with no department.
     * orgName and enterpriseName are built from the code so that later checks can predict them.
     */
    private JSONObject addCustomer(Long departmentId, String code, int orgType) {
        return post("/registerMerchant/addDistributionInfo", json("departmentId", departmentId, "orgCode", code, "orgName", "customer " + code,
                "orgType", orgType, "enterpriseName", "enterprise " + code));
    }

    /** a customer (orgType 4 distributor, 5 dealer, 6 franchisee, 7 supplier) of the merchant; its org id */
    private long customer(String code, int orgType) {
        // Adds the customer under the merchant's own department and fails the calling test unless
        // the add succeeds. The new org id comes back as data.
        JSONObject answer = addCustomer(departmentOf(merchant), code, orgType);
        assertOk(answer);
        return answer.getLongValue("data");
    }

    /**
     * The distribution_org_info row, looked up by org id, holds the customer's link to its
     * merchant along with its login user and status.
     */
    private Map<String, Object> distribution(long orgId) {
        return jdbc.queryForMap("SELECT * FROM distribution_org_info WHERE org_id = ?", orgId);
    }

    @Test
    void addsACustomerOfTheMerchantAboveTheDepartmentAndGrantsItToTheEmployee() {
        String code = "C" + newId();

        long orgId = customer(code, 4);

        // org_type and data_source are read back as strings, so they are compared with "4" rather
        // than 4.
        assertThat(jdbc.queryForMap("SELECT org_code, org_type, data_source FROM org_info WHERE id = ?", orgId))
                .containsEntry("org_code", code).containsEntry("org_type", "4").containsEntry("data_source", "4");
        assertThat(distribution(orgId)).containsEntry("merchant_id", merchant).containsEntry("merchant_code", merchantCode);
        // The customer's department hangs under the merchant's department: parent_code holds the
        // merchant's department id as text.
        assertThat(jdbc.queryForMap("SELECT parent_code, entity_type FROM u_department WHERE entity_id = ?", orgId))
                .containsEntry("parent_code", String.valueOf(departmentOf(merchant))).containsEntry("entity_type", 4);
        assertThat(jdbc.queryForObject("SELECT enterprise_name FROM merchant_enterprise_info WHERE org_id = ?", String.class, orgId))
                .isEqualTo("enterprise " + code);
        // The employee is found through the newest employee_cookie row for the session ut. That
        // employee's grant of entity type 4 lists exactly the new org id, written as a JSON array.
        assertThat(jdbc.queryForObject("SELECT auth_str FROM u_user_auth WHERE entity_type = 4 AND user_id = "
                + "(SELECT user_id FROM employee_cookie WHERE cookie_value = ? ORDER BY id DESC LIMIT 1)", String.class, ut))
                .isEqualTo("[" + orgId + "]");
    }

    @Test
    void pagesTheCustomersGrantedToTheEmployee() {
        String code = "C" + newId();
        long orgId = customer(code, 4);

        // An empty body pages everything granted to the employee. The employee is new and the add
        // granted a single org, so only this customer is expected.
        JSONObject answer = post("/api/merchant/queryPlatformAuthDisOrgInfoPage", new JSONObject());

        assertThat(pageValues(answer, "customerId")).containsExactly(orgId);
        assertThat(pageValues(answer, "customerCode")).containsExactly(code);
        assertThat(pageValues(answer, "customerName")).containsExactly("customer " + code);
    }

    @Test
    void refusesACustomerWithoutDepartmentOrWithATakenCode() {
        String code = "C" + newId();
        customer(code, 4);

        // Two refusals are tried: one with no department, and one reusing the first customer's
        // code even though the type differs.
        JSONObject noDepartment = addCustomer(null, "C" + newId(), 4);
        JSONObject taken = addCustomer(departmentOf(merchant), code, 5);

        // The missing-department case answers with code -1 and a fixed message text, which is
        // checked exactly.
        assertThat(noDepartment.getString("code")).isEqualTo("-1");
        assertThat(noDepartment.getString("message")).isEqualTo("请选择一个组织架构节点");
        assertRefused(taken);
        // Only the first customer's org_info row carries the code, so the refused add with the
        // taken code wrote nothing.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM org_info WHERE org_code = ?", Integer.class, code)).isEqualTo(1);
    }

    @Test
    void pagesDistributorsDealersAndFranchiseesOfTheMerchantForTheApi() {
        long distributor = customer("C" + newId(), 4);
        long dealer = customer("C" + newId(), 5);
        long franchisee = customer("C" + newId(), 6);

        // Each api paging endpoint is filtered by org type and parent merchant code. The
        // franchisee call also asks for up to 1000 items per page.
        JSONObject distributors = post("/api/merchant/queryDistributionInfoPage", json("orgType", "4", "parentMerchantCodes", merchantCode));
        JSONObject dealers = post("/api/merchant/queryDealerInfoPage", json("orgType", "5", "parentMerchantCodes", merchantCode));
        JSONObject franchisees = post("/api/merchant/queryFranchiseeInfoPage", json("orgType", "6", "parentMerchantCodes", merchantCode,
                "itemsPerPage", 1000));

        assertThat(pageValues(distributors, "merchantId")).containsExactly(distributor);
        // In these answers merchantId holds the customer's own org id, while merchantOrgId holds
        // its parent merchant's id.
        assertThat(pageValues(distributors, "merchantOrgId")).containsExactly(merchant);
        assertThat(pageValues(dealers, "merchantId")).containsExactly(dealer);
        assertThat(pageValues(franchisees, "merchantId")).containsExactly(franchisee);
    }

    @Test
    void pagesTheDistributorsOfAMerchantAndRefusesWithoutMerchant() {
        long distributor = customer("C" + newId(), 4);
        long dealer = customer("C" + newId(), 5);

        JSONObject answer = post("/api/merchant/getDistributorByMerchant", json("merchantId", merchant));

        // getDistributorByMerchant returns both the type 4 and the type 5 customer, so it is not
        // limited to type 4. A total of 2 matches the two customers added.
        assertThat(pageValues(answer, "orgId")).containsExactlyInAnyOrder(distributor, dealer);
        assertThat(answer.getJSONObject("data").getIntValue("total")).isEqualTo(2);
        assertRefused(post("/api/merchant/getDistributorByMerchant", new JSONObject()));
    }

    @Test
    void answersADistributorWithItsMerchant() {
        String code = "C" + newId();
        long distributor = customer(code, 4);

        // merchantId in the request is the distributor's own org id. The answer nests the
        // distributor and its parent merchant as two separate objects.
        JSONObject answer = post("/api/merchant/getMerchantDistributionById", json("merchantId", distributor));

        assertOk(answer);
        JSONObject detail = answer.getJSONObject("data");
        assertThat(detail.getJSONObject("merchanDistributionDetailOutDTO").getString("merchantCode")).isEqualTo(code);
        assertThat(detail.getJSONObject("merchanDistributionDetailOutDTO").getLongValue("merchantId")).isEqualTo(distributor);
        assertThat(detail.getJSONObject("parentMerchanDistributionDetailOutDTO").getString("merchantCode")).isEqualTo(merchantCode);
    }

    @Test
    void pagesTheCustomersOfTheEmployeesMerchantsByType() {
        long distributor = customer("C" + newId(), 4);
        long dealer = customer("C" + newId(), 5);

        // Without a customerInDTO every type is returned, and a customerType of "5" narrows the
        // result to the dealer.
        JSONObject all = post("/api/merchant/queryPlatformAuthCustomerPage", new JSONObject());
        JSONObject dealers = post("/api/merchant/queryPlatformAuthCustomerPage", json("customerInDTO", json("customerType", "5")));

        // All customers of the employee's merchants appear, and this test's merchant has exactly
        // these two.
        assertThat(pageValues(all, "customerId")).containsExactlyInAnyOrder(distributor, dealer);
        assertThat(pageValues(dealers, "customerId")).containsExactly(dealer);
        assertThat(pageValues(dealers, "merchantId")).containsExactly(merchant);
    }

    @Test
    void pagesTheCustomersOfTheEmployeeCreatedToday() {
        long distributor = customer("C" + newId(), 4);
        long franchisee = customer("C" + newId(), 6);
        // Using LocalDate.now() as both the start and end bound covers customers created today,
        // which includes the two just added.
        String today = LocalDate.now().toString();

        JSONObject answer = post("/registerMerchant/queryCustomerPageInfo", json("createTimeStart", today, "createTimeEnd", today));
        // The api variant filters by orgType 6, so only the franchisee is returned.
        JSONObject api = post("/api/registerMerchant/queryCustomerPageInfo", json("orgType", "6"));

        assertThat(pageValues(answer, "orgId")).containsExactlyInAnyOrder(distributor, franchisee);
        assertThat(pageValues(answer, "merchantName")).containsOnly("merchant " + merchantCode);
        assertThat(pageValues(api, "orgId")).containsExactly(franchisee);
    }

    @Test
    void pagesTheDistributorsOfATypeWithTheirSourceAndRefusesWithoutType() {
        long distributor = customer("C" + newId(), 4);
        customer("C" + newId(), 5);

        // Filtering by orgType 4 leaves out the dealer. dataSourceStr is the text form of the data
        // source that the add stored, checked against a fixed label.
        JSONObject answer = post("/registerMerchant/queryDistributionByPageInfo", json("orgType", "4"));

        assertThat(pageValues(answer, "orgId")).containsExactly(distributor);
        assertThat(pageValues(answer, "dataSourceStr")).containsExactly("后台手工新增");
        assertRefused(post("/registerMerchant/queryDistributionByPageInfo", new JSONObject()));
    }

    @Test
    void pagesTheSuppliersWithTheirMerchantAndEnterpriseAndRefusesWithoutType() {
        String code = "S" + newId();
        long supplier = customer(code, 7);

        JSONObject answer = post("/registerMerchant/querySupplierByPageInfo", json("orgType", "7"));

        assertThat(pageValues(answer, "orgId")).containsExactly(supplier);
        assertThat(pageValues(answer, "merchantCode")).containsExactly(merchantCode);
        assertThat(pageValues(answer, "enterpriseName")).containsExactly("enterprise " + code);
        // A type 7 supplier gets entity type 5 in u_department, unlike the type 4 customer, whose
        // department entity type is 4.
        assertThat(jdbc.queryForObject("SELECT entity_type FROM u_department WHERE entity_id = ?", Integer.class, supplier)).isEqualTo(5);
        assertRefused(post("/registerMerchant/querySupplierByPageInfo", new JSONObject()));
    }

    @Test
    void aSupplierAddedWithCurrencyBusinessTypeAndClassificationIsListedToTheServicesAndExportedWithThem() throws Exception {
        String code = "S" + newId();
        // A root classification (parentId 0, path /0/) is saved first so that its id can be passed
        // to the supplier add.
        assertOk(post("/supplierClassification/saveSupplierClassification", json("merchantId", merchant, "merchantCode", merchantCode,
                "classNode", code, "className", "fruit " + code, "parentId", 0, "fullIdPath", "/0/", "status", 1, "isLeaves", 0)));
        long classification = jdbc.queryForObject("SELECT id FROM supplier_classification WHERE class_node = ?", Long.class, code);
        assertOk(post("/registerMerchant/addDistributionInfo", json("departmentId", departmentOf(merchant), "orgCode", code,
                "orgName", "supplier " + code, "orgType", 7, "currencyCode", "CNY", "bussinessType", 2, "classificationId", classification)));

        // The supplier is then read by its code through the SupplierService interface, and its
        // currency must come back as CNY.
        JSONArray listed = soa(SupplierService.class, "querySupplierList", json("supplierCodeList", Collections.singletonList(code)))
                .getJSONArray("data");
        assertThat(values(listed, "currencyCode")).containsExactly("CNY");

        // The export takes a url-encoded form rather than JSON. The session ut is added as a
        // header by hand because this raw exchange call builds its own request.
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("orgType", "7");
        form.add("orgName", code);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        headers.add("ut", ut);
        byte[] file = rest.exchange("/registerMerchant/exportSupplier", HttpMethod.POST, new HttpEntity<>(form, headers), byte[].class).getBody();
        // The body is read as a spreadsheet, and row 1, below the top row, must hold this
        // supplier. Cell 2 holds the code, cell 1 the classification name, cell 3 the currency and
        // cell 6 a fixed text.
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(file))) {
            Row row = workbook.getSheet("供应商信息").getRow(1);
            assertThat(row.getCell(2).getStringCellValue()).isEqualTo(code);
            assertThat(row.getCell(1).getStringCellValue()).isEqualTo("fruit " + code);
            assertThat(row.getCell(3).getStringCellValue()).isEqualTo("CNY");
            assertThat(row.getCell(6).getStringCellValue()).isEqualTo("财务结算组织");
        }
    }

    @Test
    void updatesACustomerAndRefusesTheNameOfAnother() {
        String code = "C" + newId();
        long orgId = customer(code, 4);
        String other = "C" + newId();
        customer(other, 4);

        assertOk(post("/registerMerchant/updateDistributionInfo", json("orgId", orgId, "orgCode", code, "orgName", "renamed " + code,
                "enterpriseName", "new enterprise")));
        // The second update tries to take the other customer's name and is refused. The checks
        // after it show that the first update's name and enterprise were kept.
        assertRefused(post("/registerMerchant/updateDistributionInfo", json("orgId", orgId, "orgCode", code, "orgName", "customer " + other)));

        assertThat(jdbc.queryForObject("SELECT org_name FROM org_info WHERE id = ?", String.class, orgId)).isEqualTo("renamed " + code);
        assertThat(jdbc.queryForObject("SELECT enterprise_name FROM merchant_enterprise_info WHERE org_id = ?", String.class, orgId))
                .isEqualTo("new enterprise");
    }

    @Test
    void savesANewCustomerWithAddressesAndContactsThenUpdatesIt() {
        String code = "C" + newId();
        // Addresses and contacts are sent as JSON arrays inside the same save request.
        JSONArray addresses = new JSONArray();
        addresses.add(json("provinceCode", 310000, "provinceName", "Shanghai", "detailAddress", "1 Bund", "isDefault", 1));
        JSONArray contacts = new JSONArray();
        contacts.add(json("name", "Li Lei", "telNo", "13800000000"));

        JSONObject saved = post("/registerMerchant/saveOrUpdateDistribution", json("orgCode", code, "orgName", "customer " + code, "orgType", 4,
                "departmentId", departmentOf(merchant), "addressInfo", addresses, "contactInfo", contacts));
        long orgId = saved.getLongValue("data");
        // Sending id and orgId turns the same endpoint into an update, and it answers with the
        // same org id.
        JSONObject updated = post("/registerMerchant/saveOrUpdateDistribution", json("id", orgId, "orgId", orgId, "orgName", "renamed " + code));

        assertOk(saved);
        // The address row copies the customer's org type and stores the province and street that
        // were sent.
        assertThat(jdbc.queryForMap("SELECT org_type, detail_address, province_name FROM org_address WHERE org_id = ?", orgId))
                .containsEntry("org_type", "4").containsEntry("detail_address", "1 Bund").containsEntry("province_name", "Shanghai");
        assertThat(jdbc.queryForObject("SELECT tel_no FROM org_contacts WHERE org_id = ?", String.class, orgId)).isEqualTo("13800000000");
        assertThat(distribution(orgId)).containsEntry("merchant_id", merchant);
        assertOk(updated);
        assertThat(updated.getLongValue("data")).isEqualTo(orgId);
        assertThat(jdbc.queryForObject("SELECT org_name FROM org_info WHERE id = ?", String.class, orgId)).isEqualTo("renamed " + code);
    }

    @Test
    void setsTheLoginUserOfACustomerAndRefusesWithoutOrg() {
        long orgId = customer("C" + newId(), 4);

        // The first call, which names the org, sets both login fields. The second call omits the
        // org and is refused.
        assertOk(post("/registerMerchant/updateLoginUser", json("orgId", orgId, "loginUser", "lilei", "loginUserId", 42)));
        assertRefused(post("/registerMerchant/updateLoginUser", json("loginUser", "nobody")));

        // login_user_id is read back as a Long, so the 42 that was sent is compared as 42L.
        assertThat(distribution(orgId)).containsEntry("login_user", "lilei").containsEntry("login_user_id", 42L);
    }

    @Test
    void setsTheStatusOfACustomerAndRefusesWithoutOrg() {
        long orgId = customer("C" + newId(), 4);

        assertOk(post("/registerMerchant/updateDistributionStatus", json("orgId", orgId, "status", 1)));
        assertRefused(post("/registerMerchant/updateDistributionStatus", json("status", 0)));

        // Only the first call, which names the org, changes the status to 1.
        assertThat(distribution(orgId)).containsEntry("status", 1);
    }

    @Test
    void answersTheDetailOfACustomerByIdAndRefusesWithoutId() {
        String code = "C" + newId();
        long orgId = customer(code, 4);

        JSONObject answer = post("/registerMerchant/queryDistributionDetailInfoByOrgId", json("orgId", orgId));

        assertOk(answer);
        assertThat(answer.getJSONObject("data").getString("orgCode")).isEqualTo(code);
        assertThat(answer.getJSONObject("data").getString("merchantCode")).isEqualTo(merchantCode);
        assertThat(answer.getJSONObject("data").getString("enterpriseName")).isEqualTo("enterprise " + code);
        // departmentId in the detail is the id of the customer's own u_department row, not the
        // merchant's department.
        assertThat(answer.getJSONObject("data").getLongValue("departmentId")).isEqualTo(
                jdbc.queryForObject("SELECT id FROM u_department WHERE entity_id = ?", Long.class, orgId));
        assertRefused(post("/registerMerchant/queryDistributionDetailInfoByOrgId", new JSONObject()));
    }

    @Test
    void answersTheDetailOfACustomerByCodeAndRefusesWithoutCode() {
        String code = "C" + newId();
        long orgId = customer(code, 4);

        JSONObject answer = post("/api/registerMerchant/queryDistributionDetailInfoByOrgCode", json("orgCode", code));

        assertOk(answer);
        assertThat(answer.getJSONObject("data").getLongValue("id")).isEqualTo(orgId);
        assertThat(answer.getJSONObject("data").getString("orgName")).isEqualTo("customer " + code);
        // Without an orgCode the by-code lookup is refused.
        assertRefused(post("/api/registerMerchant/queryDistributionDetailInfoByOrgCode", new JSONObject()));
    }
}
