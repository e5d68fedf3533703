/*
 * Drives the store routes end to end and checks their answers and the tables they write. Before
 * each test, login builds a fresh merchant, one store and an employee holding grants on both, then
 * signs in as that employee. Each test posts JSON to a route and checks the result in one of two
 * ways: through ok, which gives the answer's body, or through refused. Many tests then read rows
 * back through jdbc, string or count to see what was stored. Paged answers put their rows under
 * listObj beside a total, and ids turns those rows into ordered id lists.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.web.OrgTestSupport;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StoreActionTest extends OrgTestSupport {

    /**
     * Set again before every test; tests use them to build request bodies and the SQL checks that
     * read rows back.
     */
    private long merchant;
    private long store;
    private long userId;

    /**
     * Sets up a merchant with one store and an employee with a unique name, grants that employee
     * both orgs, and logs in so that later posts act with those grants.
     */
    @BeforeEach
    void login() {
        merchant = newMerchant();
        store = newStore(merchant);
        // The new id appended to the name keeps each test's employee apart from those of earlier
        // tests.
        String username = "emp" + newId();
        userId = newEmployee(username);
        // Two grants, kind 1 on the merchant and kind 2 on the store; the refusals below for an
        // ungranted merchant or store rest on these.
        giveAuth(userId, 1, merchant);
        giveAuth(userId, 2, store);
        login(username);
    }

    /**
     * Writes a live org_channel row for any org, merchant or store, with the given channel code
     * and status string; tests pass "1" or "0" and later flip it with a plain UPDATE.
     */
    private void addChannel(long orgId, String channelCode, String status) {
        jdbc.update("INSERT INTO org_channel (id, company_id, is_deleted, org_id, channel_code, status, create_time) VALUES (?, ?, 0, ?, ?, ?, NOW())",
                newId(), COMPANY_ID, orgId, channelCode, status);
    }

    /**
     * Maps each row of a listObj array to its Long field and keeps the server's order, so
     * containsExactly checks both membership and order.
     */
    private static List<Long> ids(JSONArray list, String field) {
        return list.stream().map(o -> ((JSONObject) o).getLong(field)).collect(java.util.stream.Collectors.toList());
    }

    @Test
    void queryActionStoreInfoAnswersTheStoreWithItsMerchant() {
        JSONObject data = ok(post("/queryAction/storeInfo", json("storeId", store))).getJSONObject("data");
        assertThat(data.getLongValue("storeId")).isEqualTo(store);
        assertThat(data.getLongValue("merchantId")).isEqualTo(merchant);
        assertThat(data.getString("merchantName")).isEqualTo("merchant " + merchant);
        // An unknown store id is still answered through ok, with null data rather than a refusal.
        assertThat(ok(post("/queryAction/storeInfo", json("storeId", newId()))).get("data")).isNull();
    }

    @Test
    void getCsTekGroupIdAnswersTheStoresGroupElseThePlatformsOne() {
        // The group id is written straight into the store's row before the query reads it.
        jdbc.update("UPDATE store_org_info SET cs_tek_group_id = 'g1' WHERE org_id = ?", store);
        JSONObject data = ok(post("/queryAction/getCsTekGroupId", json("storeId", store))).getJSONObject("data");
        assertThat(data.getString("csTekGroupId")).isEqualTo("g1");
        assertThat(data.getString("msgTitle")).isEqualTo("store " + store);
        // A second store with no group id answers an empty group id and channel code 110001 in
        // place of a group.
        JSONObject platform = ok(post("/queryAction/getCsTekGroupId", json("storeId", newStore(merchant)))).getJSONObject("data");
        assertThat(platform.getString("csTekGroupId")).isEmpty();
        assertThat(platform.getString("channelCode")).isEqualTo("110001");
    }

    @Test
    void getStoreOrgDetailByIdAnswersTheStoreWithItsFavouriteCount() {
        // Two favourites from two different users on this store, with entity type 3, give a
        // favoriteNum of 2.
        for (int i = 0; i < 2; i++) {
            jdbc.update("INSERT INTO u_favorite (id, company_id, is_deleted, user_id, entity_id, entity_type, create_time) VALUES (?, ?, 0, ?, ?, 3, NOW())",
                    newId(), COMPANY_ID, newId(), store);
        }
        JSONObject data = ok(post("/api/store/getStoreOrgDetailById", json("storeId", store))).getJSONObject("data");
        assertThat(data.getLongValue("storeId")).isEqualTo(store);
        assertThat(data.getString("storeName")).isEqualTo("store " + store);
        assertThat(data.getIntValue("favoriteNum")).isEqualTo(2);
        // A store with no business hours set answers state 0 and an empty start time.
        assertThat(data.getIntValue("businessState")).isZero();
        assertThat(data.getString("businessStartTime")).isEmpty();
    }

    @Test
    void queryStoreAddressListListsTheStoresAddressesAndNeedsTheStore() {
        // One default address of type 1 for the store; the list then holds exactly this address.
        jdbc.update("INSERT INTO org_address (id, company_id, is_deleted, org_id, address_type, is_default, detail_address, create_time) "
                + "VALUES (?, ?, 0, ?, 1, 1, 'No. 1 Road', NOW())", newId(), COMPANY_ID, store);
        JSONArray list = ok(post("/api/store/queryStoreAddressList", json("storeId", store))).getJSONArray("data");
        assertThat(list).extracting(a -> ((JSONObject) a).getString("detailAddress")).containsExactly("No. 1 Road");
        // A body without storeId is refused.
        refused(post("/api/store/queryStoreAddressList", json()));
    }

    @Test
    void queryStoreOrgPageByParamsPagesTheStores() {
        long second = newStore(merchant);
        // Page 2 with one item per page still reports a total of 2 and lists only the second
        // store, so rows come in creation order.
        JSONObject data = ok(post("/api/store/queryStoreOrgPageByParams", json("storeIds", Arrays.asList(store, second),
                "currentPage", 2, "itemsPerPage", 1))).getJSONObject("data");
        assertThat(data.getIntValue("total")).isEqualTo(2);
        assertThat(ids(data.getJSONArray("listObj"), "storeId")).containsExactly(second);
        // Filtering by merchant rather than by store ids lists both stores, with the setup store
        // first.
        JSONObject all = ok(post("/api/store/queryStoreOrgPageByParams", json("merchantIds", Collections.singletonList(merchant)))).getJSONObject("data");
        assertThat(ids(all.getJSONArray("listObj"), "storeId")).containsExactly(store, second);
    }

    @Test
    void queryPlatformAuthStorePageListsTheEmployeesStoresNearestFirst() {
        // The third store gets no grant and must not show. near sits on the query point, while
        // store lies about half a degree away.
        long near = newStore(merchant);
        newStore(merchant);
        jdbc.update("UPDATE store_org_info SET longitude = 121.0, latitude = 31.0, province_code = 310000 WHERE org_id = ?", store);
        jdbc.update("UPDATE store_org_info SET longitude = 121.5, latitude = 31.2, province_code = 310000 WHERE org_id = ?", near);
        // Grants both located stores, so the page counts two.
        giveAuth(userId, 2, store, near);
        // The point is sent as longitude_latitude, and near comes before store, so the page is
        // sorted by distance from that point.
        JSONObject data = ok(post("/api/store/queryPlatformAuthStorePage", json("currentPage", 1, "itemsPerPage", 10,
                "longitudeAndLatitude", "121.5_31.2"))).getJSONObject("data");
        assertThat(data.getIntValue("total")).isEqualTo(2);
        assertThat(ids(data.getJSONArray("listObj"), "storeId")).containsExactly(near, store);
        // The auth page filters the granted stores by province code: both sit in 310000, so 110000
        // matches none.
        JSONObject byArea = ok(post("/api/store/queryStoreOrgPageByAuth", json("storeArea", Collections.singletonList("310000")))).getJSONObject("data");
        assertThat(byArea.getIntValue("total")).isEqualTo(2);
        JSONObject otherArea = ok(post("/api/store/queryStoreOrgPageByAuth", json("storeArea", Collections.singletonList("110000")))).getJSONObject("data");
        assertThat(otherArea.getIntValue("total")).isZero();
    }

    @Test
    void queryAuthUserAuthStorePageListsTheStoresOfAnEmployeeOfTheCurrentUsersDepartments() {
        // The caller and a colleague share one department, and only the colleague holds
        // colleagueStore.
        long department = newDepartment(null, 1, merchant);
        putInDepartment(userId, department);
        long colleague = newEmployee("emp" + newId());
        putInDepartment(colleague, department);
        long colleagueStore = newStore(merchant);
        giveAuth(colleague, 2, colleagueStore);
        JSONObject data = ok(post("/api/store/queryAuthUserAuthStorePage", json("userId", colleague))).getJSONObject("data");
        assertThat(ids(data.getJSONArray("listObj"), "storeId")).containsExactly(colleagueStore);
        // A stranger holding the same store but sharing no department with the caller gets total
        // 0, so only employees of the caller's departments are answered.
        long stranger = newEmployee("emp" + newId());
        giveAuth(stranger, 2, colleagueStore);
        assertThat(ok(post("/api/store/queryAuthUserAuthStorePage", json("userId", stranger))).getJSONObject("data").getIntValue("total")).isZero();
    }

    @Test
    void queryStoreOrgChannelPageListsTheChannelsOfTheMerchantsStores() {
        // Two channels with status 1 on the store; the merchant-wide page lists them in insertion
        // order.
        addChannel(store, "110001", "1");
        addChannel(store, "110003", "1");
        JSONObject data = ok(post("/api/store/queryStoreOrgChannelPage", json("merchantId", merchant))).getJSONObject("data");
        assertThat(data.getIntValue("total")).isEqualTo(2);
        assertThat(data.getJSONArray("listObj")).extracting(r -> ((JSONObject) r).getString("channelCode")).containsExactly("110001", "110003");
        // The first row carries the store type label expected for a store made by newStore.
        assertThat(data.getJSONArray("listObj").getJSONObject(0).getString("storeTypeName")).isEqualTo("直营");
    }

    @Test
    void apiQueryStoreOrderSettingAnswersTheStoresReturnSetting() {
        // The setting is saved through the storeSetting route and then read back by orgId through
        // the api route.
        ok(post("/storeSetting/addStoreOrderSetting", json("orgId", store, "merchantId", merchant, "warehouseId", 31, "backFlag", 1)));
        assertThat(ok(post("/api/store/queryStoreOrderSetting", json("orgId", store))).getJSONObject("data").getLongValue("warehouseId")).isEqualTo(31);
    }

    @Test
    void queryStoreInfoListPagesOnlyTheEmployeesStores() {
        // This extra store has no grant, so the list totals 1.
        newStore(merchant);
        JSONObject data = ok(post("/storeAction/queryStoreInfoList", json("currentPage", 1, "itemsPerPage", 10))).getJSONObject("data");
        assertThat(data.getIntValue("total")).isEqualTo(1);
        assertThat(data.getJSONArray("listObj").getJSONObject(0).getLongValue("storeId")).isEqualTo(store);
        assertThat(data.getJSONArray("listObj").getJSONObject(0).getString("merchantName")).isEqualTo("merchant " + merchant);
        // A createTimeStart far in the future filters every store out.
        JSONObject later = ok(post("/storeAction/queryStoreInfoList", json("currentPage", 1, "itemsPerPage", 10, "createTimeStart", "2999-01-01"))).getJSONObject("data");
        assertThat(later.getIntValue("total")).isZero();
    }

    @Test
    void exportDataWritesTheEmployeesStoresToAFile() throws Exception {
        // Export runs as a task: the answer holds the task id, awaitTask returns its record, and
        // the test expects status 2 before reading the file.
        JSONObject task = ok(post("/storeAction/exportData", json())).getJSONObject("data");
        assertThat(awaitTask(task.getLongValue("id")).getIntValue("status")).isEqualTo(2);
        // The file has two rows, and the granted store sits in the second, with its id, its code S
        // plus id, and the expected type and status labels.
        List<List<String>> rows = downloadRows(task.getLongValue("id"));
        assertThat(rows).hasSize(2);
        assertThat(rows.get(1)).contains(String.valueOf(store), "S" + store, "直营", "启用");
    }

    /** the store's warehouse is kept by the product service, which is not here: its stand-in keeps what updateStoreInfo sends */
    @Test
    void queryStoreInfoAnswersTheStoreWithTheWarehouseSavedForIt() {
        // Before any update the store answers no warehouse.
        assertThat(ok(post("/storeAction/queryStoreInfo", json("orgId", store))).getJSONObject("data").get("warehouseId")).isNull();
        // skipNullField keeps the fields left out of this body, as the last rename test shows.
        ok(post("/storeAction/updateStoreInfo", json("id", store, "orgId", store, "merchantId", merchant, "channelCode", "110001",
                "warehouseId", 77, "ignorePrscriptionCodeFlag", true, "skipNullField", true)));
        JSONObject data = ok(post("/storeAction/queryStoreInfo", json("orgId", store))).getJSONObject("data");
        assertThat(data.getLongValue("orgId")).isEqualTo(store);
        assertThat(data.getLongValue("warehouseId")).isEqualTo(77);
        // An unknown orgId answers null data.
        assertThat(ok(post("/storeAction/queryStoreInfo", json("orgId", newId()))).get("data")).isNull();
    }

    @Test
    void updateStoreStatusDisablesStoresAndEnablesThemOnlyWhenTheMerchantsChannelIsOn() {
        // The store has an active channel; disabling it succeeds and stores status "0".
        addChannel(store, "110001", "1");
        ok(post("/store/updateStoreStatus", json("storeId", Collections.singletonList(store), "storeStatus", "0")));
        assertThat(string("SELECT store_status FROM store_org_info WHERE org_id = ?", store)).isEqualTo("0");
        // The merchant now has the same channel code with status "0", so re-enabling is refused
        // and the store stays at "0".
        addChannel(merchant, "110001", "0");
        refused(post("/store/updateStoreStatus", json("storeId", Collections.singletonList(store), "storeStatus", "1")));
        assertThat(string("SELECT store_status FROM store_org_info WHERE org_id = ?", store)).isEqualTo("0");
        // Once the merchant's channel is set to "1", the same enable goes through.
        jdbc.update("UPDATE org_channel SET status = '1' WHERE org_id = ?", merchant);
        ok(post("/store/updateStoreStatus", json("storeId", Collections.singletonList(store), "storeStatus", "1")));
        assertThat(string("SELECT store_status FROM store_org_info WHERE org_id = ?", store)).isEqualTo("1");
        // A body without storeId is refused.
        refused(post("/store/updateStoreStatus", json("storeStatus", "1")));
    }

    @Test
    void addStoreInfoWritesTheStoreFieldsAndNameForAMerchantOfTheEmployee() {
        // One post writes the address into store_org_info and the name into org_info.
        ok(post("/storeAction/addStoreInfo", json("orgId", store, "merchantId", merchant, "orgName", "renamed", "detailAddress", "No. 2 Road")));
        assertThat(string("SELECT detail_address FROM store_org_info WHERE org_id = ?", store)).isEqualTo("No. 2 Road");
        assertThat(string("SELECT org_name FROM org_info WHERE id = ?", store)).isEqualTo("renamed");
        // A merchant the employee holds no grant for is refused, and the address stays as written
        // before.
        long other = newMerchant();
        refused(post("/storeAction/addStoreInfo", json("orgId", store, "merchantId", other, "detailAddress", "elsewhere")));
        assertThat(string("SELECT detail_address FROM store_org_info WHERE org_id = ?", store)).isEqualTo("No. 2 Road");
    }

    @Test
    void addStoreOrgInfoAddsTheStoreItsChannelAndDepartmentAndGrantsItToTheEmployee() {
        // The store is filed under this department, which shows as a type 2 department row whose
        // parent_code is the department id.
        long department = newDepartment(null, 1, merchant);
        String code = "S" + newId();
        long id = ok(post("/storeAction/addStoreOrgInfo", json("orgCode", code, "orgName", "new store", "orgType", "2", "storeType", "1",
                "channelCode", "110001", "merchantId", merchant, "departmentId", department))).getLongValue("data");
        assertThat(string("SELECT org_code FROM org_info WHERE id = ? AND org_type = '2'", id)).isEqualTo(code);
        assertThat(jdbc.queryForObject("SELECT merchant_id FROM store_org_info WHERE org_id = ?", Long.class, id)).isEqualTo(merchant);
        assertThat(string("SELECT channel_code FROM org_channel WHERE org_id = ?", id)).isEqualTo("110001");
        assertThat(string("SELECT parent_code FROM u_department WHERE entity_id = ? AND entity_type = 2", id)).isEqualTo(String.valueOf(department));
        // The employee is granted the new store, so the list now totals 2 with the setup store.
        assertThat(ok(post("/storeAction/queryStoreInfoList", json("currentPage", 1, "itemsPerPage", 10))).getJSONObject("data").getIntValue("total")).isEqualTo(2);
    }

    @Test
    void addStoreOrgInfoRefusesMissingFieldsARepeatedCodeAndAnotherMerchant() {
        long department = newDepartment(null, 1, merchant);
        // Missing orgCode and missing departmentId are each refused.
        refused(post("/storeAction/addStoreOrgInfo", json("orgName", "no code", "departmentId", department, "merchantId", merchant)));
        refused(post("/storeAction/addStoreOrgInfo", json("orgCode", "S" + newId(), "orgName", "no department", "merchantId", merchant)));
        // The setup store's code is S plus its id, so reusing it is refused as a repeat.
        refused(post("/storeAction/addStoreOrgInfo", json("orgCode", "S" + store, "orgName", "same code", "orgType", "2",
                "channelCode", "110001", "merchantId", merchant, "departmentId", department)));
        String code = "S" + newId();
        // An ungranted merchant is refused, and no org_info row is left with its code.
        refused(post("/storeAction/addStoreOrgInfo", json("orgCode", code, "orgName", "other merchant", "orgType", "2",
                "channelCode", "110001", "merchantId", newMerchant(), "departmentId", department)));
        assertThat(count("SELECT COUNT(*) FROM org_info WHERE org_code = ?", code)).isZero();
    }

    @Test
    void delStoreOrgInfoDeletesTheStore() {
        // Deletion is soft: is_deleted becomes 1, and the store drops out of the employee's list.
        ok(post("/storeAction/delStoreOrgInfo", json("id", store, "orgId", store)));
        assertThat(count("SELECT is_deleted FROM org_info WHERE id = ?", store)).isEqualTo(1);
        assertThat(ok(post("/storeAction/queryStoreInfoList", json("currentPage", 1, "itemsPerPage", 10))).getJSONObject("data").getIntValue("total")).isZero();
    }

    @Test
    void updateStoreInfoRenamesTheStoreUnlessTheNameIsTakenWhenChecked() {
        // With skipNullField, fields left out of the body are kept while contactName is written.
        ok(post("/storeAction/updateStoreInfo", json("id", store, "orgId", store, "orgName", "renamed", "ignorePrscriptionCodeFlag", true,
                "skipNullField", true, "contactName", "Li")));
        assertThat(string("SELECT org_name FROM org_info WHERE id = ?", store)).isEqualTo("renamed");
        assertThat(string("SELECT contact_name FROM store_org_info WHERE org_id = ?", store)).isEqualTo("Li");
        // With nameRepeatCheckFlag set, another store of the same merchant may not take the name
        // store now uses, and its own name stays.
        long other = newStore(merchant);
        refused(post("/storeAction/updateStoreInfo", json("id", other, "orgId", other, "merchantId", merchant, "orgName", "renamed",
                "nameRepeatCheckFlag", true, "ignorePrscriptionCodeFlag", true)));
        assertThat(string("SELECT org_name FROM org_info WHERE id = ?", other)).isEqualTo("store " + other);
        // Without skipNullField, the contactName left out of the body is written back as null.
        ok(post("/storeAction/updateStoreInfo", json("id", store, "orgId", store, "ignorePrscriptionCodeFlag", true)));
        assertThat(string("SELECT contact_name FROM store_org_info WHERE org_id = ?", store)).isNull();
    }

    /**
     * Adds a supplier to the setup store through the route, then reads back its id by store and
     * code among live rows; the later checks need this id.
     */
    private long addSupplier(String code, String outerCode) {
        ok(post("/storeAction/addStoreTerminalSupplier", json("storeId", store, "terminalSupplierCode", code,
                "terminalSupplierName", "supplier " + code, "outerStoreCode", outerCode)));
        return jdbc.queryForObject("SELECT id FROM store_terminal_supplier WHERE store_id = ? AND terminal_supplier_code = ? AND is_deleted = 0",
                Long.class, store, code);
    }

    @Test
    void addStoreTerminalSupplierWritesItOnceForTheStoreAndOuterCode() {
        long id = addSupplier("hik", "o1");
        // A new supplier starts with is_available 1.
        assertThat(count("SELECT is_available FROM store_terminal_supplier WHERE id = ?", id)).isEqualTo(1);
        // Repeating the store, code and outer code is refused, and the store keeps one row.
        refused(post("/storeAction/addStoreTerminalSupplier", json("storeId", store, "terminalSupplierCode", "hik", "outerStoreCode", "o1")));
        assertThat(count("SELECT COUNT(*) FROM store_terminal_supplier WHERE store_id = ?", store)).isEqualTo(1);
    }

    @Test
    void queryStoreTerminalSupplierPagePagesTheStoresSuppliers() {
        addSupplier("hik", "o1");
        addSupplier("dahua", "o2");
        // One item per page gives a single row with total 2; with no paging fields, both rows come
        // back.
        JSONObject data = ok(post("/storeAction/queryStoreTerminalSupplierPage", json("storeId", store, "currentPage", 1, "itemsPerPage", 1))).getJSONObject("data");
        assertThat(data.getIntValue("total")).isEqualTo(2);
        assertThat(data.getJSONArray("listObj")).hasSize(1);
        assertThat(ok(post("/storeAction/queryStoreTerminalSupplierPage", json("storeId", store))).getJSONObject("data").getJSONArray("listObj")).hasSize(2);
    }

    /** the update and delete routes check the employee's permission on the request's store */
    @Test
    void updateAndDeleteStoreTerminalSupplierChangeTheRow() {
        long id = addSupplier("hik", "o1");
        addSupplier("dahua", "o2");
        long other = newStore(merchant);
        // other belongs to the same merchant but carries no grant, so update and delete naming it
        // are refused.
        refused(post("/storeAction/updateStoreTerminalSupplier", json("id", id, "storeId", other, "outerStoreCode", "o3", "isAvailable", 0)));
        refused(post("/storeAction/deleteStoreTerminalSupplier", json("id", id, "storeId", other)));
        // An update that sends neither outerStoreCode nor isAvailable is refused.
        refused(post("/storeAction/updateStoreTerminalSupplier", json("id", id, "storeId", store)));
        // Moving to o2, the outer code of the second supplier, is refused.
        refused(post("/storeAction/updateStoreTerminalSupplier", json("id", id, "storeId", store, "outerStoreCode", "o2", "isAvailable", 1)));
        ok(post("/storeAction/updateStoreTerminalSupplier", json("id", id, "storeId", store, "outerStoreCode", "o3", "isAvailable", 0)));
        assertThat(string("SELECT outer_store_code FROM store_terminal_supplier WHERE id = ?", id)).isEqualTo("o3");
        assertThat(count("SELECT is_available FROM store_terminal_supplier WHERE id = ?", id)).isZero();
        // Deletion is soft: is_deleted becomes 1.
        ok(post("/storeAction/deleteStoreTerminalSupplier", json("id", id, "storeId", store)));
        assertThat(count("SELECT is_deleted FROM store_terminal_supplier WHERE id = ?", id)).isEqualTo(1);
    }

    @Test
    void orderRefuseReasonListsTheReasonsOfTheDictionary() {
        // The reasons come from a dictionary; contains checks only for these two labels.
        JSONArray list = ok(post("/api/store/orderRefuseReason", json())).getJSONObject("data").getJSONArray("listObj");
        assertThat(list).extracting(c -> ((JSONObject) c).getString("name")).contains("商品已售完", "门店已打烊");
    }

    @Test
    void changeStoreStatusSetsTheStatusAndNeedsTheStoreAndStatus() {
        ok(post("/api/store/changeStoreStatus", json("orgId", store, "storeStatus", "0")));
        assertThat(string("SELECT store_status FROM store_org_info WHERE org_id = ?", store)).isEqualTo("0");
        // A body without storeStatus is refused.
        refused(post("/api/store/changeStoreStatus", json("orgId", store)));
    }

    @Test
    void queryStoresByDepartmentIdListsTheStoresUnderTheDepartment() {
        // root holds the setup store as a type 2 child, and other holds a fresh store, so querying
        // root lists only the setup store.
        long root = newDepartment(null, 1, merchant);
        newDepartment(root, 2, store);
        long other = newDepartment(null, 1, merchant);
        newDepartment(other, 2, newStore(merchant));
        // The answer is read without ok, and its page fields sit at the top level.
        JSONObject page = post("/api/store/queryStoresByDepartmentId", json("departmentIds", Collections.singletonList(root), "currentPage", 1));
        assertThat(page.getLongValue("total")).isEqualTo(1);
        assertThat(ids(page.getJSONArray("listObj"), "storeId")).containsExactly(store);
        assertThat(page.getJSONArray("listObj").getJSONObject(0).getString("storeName")).isEqualTo("store " + store);
        // A missing departmentIds answers code 105005, and an unknown department answers 160266.
        assertThat(post("/api/store/queryStoresByDepartmentId", json()).getString("code")).isEqualTo("105005");
        assertThat(post("/api/store/queryStoresByDepartmentId", json("departmentIds", Collections.singletonList(newId()))).getString("code")).isEqualTo("160266");
    }
}
