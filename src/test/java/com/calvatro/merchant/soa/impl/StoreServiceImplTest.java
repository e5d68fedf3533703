/*
 * Exercises the SOA methods of the StoreService in the ouser package against a store made fresh
 * for each test: a new merchant, a new channel, and a store of that merchant on that channel, all
 * created through the services themselves. Each test calls one method through call or list and
 * checks the answer against the rows that setup wrote, reading them back with SQL. Most tests also
 * check an empty, unknown or refused input. Some tests write rows straight into tables (return
 * settings, coverage areas, user rights, order flags) so that the read methods have data the setup
 * does not make. list asserts success before it returns the data array, so a refused call fails
 * there and not at a later assertion.
 */
package com.calvatro.merchant.soa.impl;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ody.soa.merchant.MerchantDeliveryChannelService;
import ody.soa.ouser.StoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Every test works on the one store that store() creates, so tests share no rows and can run in
 * any order.
 */
class StoreServiceImplTest extends SoaTestSupport {

    /**
     * These four fields are set anew by store() before each test. third is the third-party store
     * code that the store is saved with.
     */
    private long merchantId;
    private String channel;
    private String third;
    private long storeId;

    /**
     * The merchant and the channel must exist before newStore runs, because the saveStore request
     * names both. The S prefix on a fresh id keeps every third-party store code distinct.
     */
    @BeforeEach
    void store() {
        merchantId = newMerchant();
        channel = newChannel();
        third = "S" + newId();
        storeId = newStore(merchantId, channel, third);
    }

    /**
     * Every call in this class goes to the same ouser StoreService that newStore uses to save the
     * store.
     */
    private JSONObject call(String method, Object data) {
        return soa(StoreService.class, method, data);
    }

    /**
     * Fails the test unless the answer's code is "0", then returns the data field as an array. Use
     * call instead where a refusal is expected.
     */
    private JSONArray list(String method, Object data) {
        return ok(call(method, data)).getJSONArray("data");
    }

    /**
     * The store's org_code is assigned by the service, not by the test, so it is read back from
     * org_info for the lookups by code.
     */
    private String storeCode() {
        return string("SELECT org_code FROM org_info WHERE id = ?", storeId);
    }

    /**
     * Builds a complete saveStore request for the shared merchant and channel. It carries a fresh
     * third-party code, so each use makes a new store. It also carries one calendar day (week 1,
     * type 1) open from 08:00 to 22:00. name may be null, as the refusal test uses it.
     */
    private JSONObject storeRequest(String name) {
        return json("merchantId", merchantId, "channelCode", channel, "storeName", name, "thirdStoreCode", "S" + newId(),
                "systemSource", "MDT", "businessState", "1", "contactName", "Wang",
                "storeCalendarList", new Object[]{json("week", 1, "type", 1,
                        "itemsList", new Object[]{json("beginDate", "08:00", "endDate", "22:00")})});
    }

    @Test
    void saveStoreCreatesTheStoreWithItsChannelAddressAndCalendar() {
        JSONObject request = storeRequest("store " + newId());

        // This saves a second store of the same merchant next to the one from setup.
        long id = ok(call("saveStore", request)).getLongValue("data");

        // The new org row has type "2" and carries the merchant's third_org_code, not the store's
        // own code, which goes only to store_org_info.
        assertThat(jdbc.queryForMap("SELECT org_type, org_name, third_org_code FROM org_info WHERE id = ?", id))
                .containsEntry("org_type", "2").containsEntry("org_name", request.getString("storeName"))
                .containsEntry("third_org_code", string("SELECT third_org_code FROM org_info WHERE id = ?", merchantId));
        assertThat(jdbc.queryForMap("SELECT merchant_id, third_store_code, store_status, business_state, sys_source "
                + "FROM store_org_info WHERE org_id = ?", id)).containsEntry("merchant_id", merchantId)
                .containsEntry("third_store_code", request.getString("thirdStoreCode")).containsEntry("business_state", 1)
                .containsEntry("sys_source", "MDT");
        // The channel binding is written for both the store and its merchant, so two live
        // org_channel rows match.
        assertThat(count("SELECT COUNT(*) FROM org_channel WHERE org_id IN (?, ?) AND channel_code = ? AND is_deleted = 0",
                id, merchantId, channel)).isEqualTo(2);
        // The calendar is split across two tables: the day is in store_calendar, and its hours are
        // in store_calendar_items, joined by store_calendar_id.
        assertThat(jdbc.queryForMap("SELECT i.begin_date, i.end_date FROM store_calendar c JOIN store_calendar_items i "
                + "ON i.store_calendar_id = c.id WHERE c.org_id = ? AND c.week = 1", id))
                .containsEntry("begin_date", "08:00").containsEntry("end_date", "22:00");

        // Sending the same request again, with the same thirdStoreCode, updates the store instead
        // of creating one. The same id comes back and the changed contact is stored.
        request.put("contactName", "Li");
        assertThat(ok(call("saveStore", request)).getLongValue("data")).isEqualTo(id);
        assertThat(string("SELECT contact_name FROM store_org_info WHERE org_id = ?", id)).isEqualTo("Li");
    }

    @Test
    void saveStoreRefusesIncompleteRequests() {
        // Each request breaks one rule: a price coefficient of 0, no store name, a channel code
        // that was never created, or a random id as merchant.
        JSONObject badPrice = storeRequest("store " + newId());
        badPrice.put("priceCoefficient", 0);
        JSONObject noName = storeRequest(null);
        JSONObject badChannel = storeRequest("store " + newId());
        badChannel.put("channelCode", "none" + newId());
        JSONObject badMerchant = storeRequest("store " + newId());
        badMerchant.put("merchantId", newId());

        // A null body is answered 105005, and each broken request has its own code.
        assertThat(call("saveStore", null).getString("code")).isEqualTo("105005");
        assertThat(call("saveStore", badPrice).getString("code")).isEqualTo("795001");
        assertThat(call("saveStore", noName).getString("code")).isEqualTo("105028");
        assertThat(call("saveStore", badChannel).getString("code")).isEqualTo("180925");
        assertThat(call("saveStore", badMerchant).getString("code")).isEqualTo("160033");
        // None of the refused requests may leave a store behind, so the merchant still has only
        // the store from setup.
        assertThat(count("SELECT COUNT(*) FROM store_org_info WHERE merchant_id = ?", merchantId)).isEqualTo(1);
    }

    @Test
    void queryStoreOrgPageByParamsPagesTheStoresWithTheirChannels() {
        // Filtering by the one store id yields a page with total 1.
        JSONObject page = ok(call("queryStoreOrgPageByParams", json("storeIds", new long[]{storeId}))).getJSONObject("data");

        assertThat(page.getLongValue("total")).isEqualTo(1);
        // The row joins the store with its code, merchant and third-party code. channelCodesStr is
        // just the one channel because the store is bound to no other.
        assertThat(page.getJSONArray("listObj").getJSONObject(0)).containsEntry("storeId", storeId).containsEntry("storeCode", storeCode())
                .containsEntry("merchantId", merchantId).containsEntry("channelCodesStr", channel).containsEntry("thirdStoreCode", third)
                .containsEntry("storeName", "store " + third);
        // An id that names no store yields an empty page, not a refusal.
        assertThat(ok(call("queryStoreOrgPageByParams", json("storeIds", new long[]{newId()}))).getJSONObject("data").getLongValue("total"))
                .isZero();
    }

    @Test
    void queryStoreOrgInfoByIdAnswersTheStore() {
        JSONObject data = ok(call("queryStoreOrgInfoById", json("storeId", storeId))).getJSONObject("data");

        // The answer gives provinceCode as the string "310000", not the 310000000 that newStore
        // sent.
        assertThat(data).containsEntry("storeId", storeId).containsEntry("channelCode", channel).containsEntry("contactName", "Wang")
                .containsEntry("provinceCode", "310000");
    }

    @Test
    void queryStoreAddressListAnswersTheStoresAddresses() {
        JSONArray addresses = list("queryStoreAddressList", json("storeId", storeId));
        assertThat(values(addresses, "detailAddress")).containsExactly("1 Road " + third);
        // The address fields come back in mixed types: provinceCode and regionCode as numbers,
        // cityCode as a string. Each is shorter than the nine-digit code newStore sent.
        assertThat(addresses.getJSONObject(0)).containsEntry("contactPerson", "Wang").containsEntry("provinceCode", 310000)
                .containsEntry("cityCode", "310100").containsEntry("regionCode", 310101);
        // The phone is a random mobile number from newStore, so only its presence is checked.
        assertThat(addresses.getJSONObject(0).getString("contactTelephone")).isNotBlank();
    }

    @Test
    void queryStoreIdListFindsStoresByCodeSourceAndMerchant() {
        // storeIdList takes store codes, not ids, and merchantIdList takes ids as strings. Either
        // filter narrows the match.
        JSONArray bySource = list("queryStoreIdList", json("storeIdList", new String[]{storeCode()}, "sysSourceList", new String[]{"MDT"}));
        JSONArray byMerchant = list("queryStoreIdList", json("storeIdList", new String[]{storeCode()},
                "merchantIdList", new String[]{String.valueOf(merchantId)}));

        assertThat(values(bySource, "storeId")).containsExactly(storeId);
        assertThat(values(byMerchant, "merchantId")).containsExactly(merchantId);
        // A source the store does not have (OTHER) leaves nothing matched.
        assertThat(list("queryStoreIdList", json("storeIdList", new String[]{storeCode()}, "sysSourceList", new String[]{"OTHER"}))).isEmpty();
    }

    @Test
    void queryStoreByConditionFindsStoresByIdsNameOrCode() {
        // The store is found by id, and its code is checked against the one read from org_info.
        JSONObject data = ok(call("queryStoreByCondition", json("storeIds", new long[]{storeId}))).getJSONObject("data");

        assertThat(values(data.getJSONArray("storeList"), "storeCode")).containsExactly(storeCode());
        // An empty condition is refused with the message "param is null".
        assertThat(refused(call("queryStoreByCondition", json()))).isEqualTo("param is null");
    }

    @Test
    void queryStoreListByStoreIdsAnswersTheStoresTheEmployeeMayManage() {
        // A second store of the same merchant that the employee will not be granted. It shows that
        // the answer is filtered by the employee's rights.
        long other = newStore(merchantId, channel, "S" + newId());
        loginNewEmployee();
        long userId = jdbc.queryForObject("SELECT user_id FROM employee_cookie WHERE cookie_value = ?", Long.class, ut);
        // One u_user_auth row with entity_type 2 and an auth_str holding only storeId grants that
        // one store. So of the two ids asked for, only storeId comes back.
        jdbc.update("INSERT INTO u_user_auth (id, company_id, is_deleted, user_id, entity_type, auth_str) VALUES (?, ?, 0, ?, 2, ?)",
                newId(), COMPANY_ID, userId, "[" + storeId + "]");

        JSONArray stores = list("queryStoreListByStoreIds", json("storeIds", new long[]{storeId, other}));

        assertThat(values(stores, "storeId")).containsExactly(storeId);
        // An empty id list gives an empty list, not a refusal.
        assertThat(list("queryStoreListByStoreIds", json("storeIds", new long[0]))).isEmpty();
    }

    @Test
    void queryOrderReturnSettingAnswersTheStoresReturnSetting() {
        long warehouseId = newId();
        // The return setting is written straight to the table, since no service call in this test
        // creates one.
        jdbc.update("INSERT INTO order_return_setting (id, company_id, is_deleted, org_id, merchant_id, back_flag, warehouse_id, create_time) "
                + "VALUES (?, ?, 0, ?, ?, 1, ?, NOW())", newId(), COMPANY_ID, storeId, merchantId, warehouseId);

        JSONObject data = ok(call("queryOrderReturnSetting", json("orgId", storeId))).getJSONObject("data");

        assertThat(data).containsEntry("backFlag", 1).containsEntry("warehouseId", warehouseId);
        // An org without a setting gets success with an empty data object.
        assertThat(ok(call("queryOrderReturnSetting", json("orgId", newId()))).getJSONObject("data")).isEmpty();
    }

    @Test
    void queryStoreOrgSimplePagePagesStoreIdsAndCodes() {
        JSONObject page = ok(call("queryStoreOrgSimplePage", json("storeIds", new long[]{storeId}))).getJSONObject("data");

        assertThat(page.getLongValue("total")).isEqualTo(1);
        assertThat(page.getJSONArray("listObj").getJSONObject(0)).containsEntry("storeCode", storeCode()).containsEntry("jzydPharmacyId", third);
    }

    @Test
    void queryStoreStatusByOrgIdAnswersThePrescriptionStatusOfEachStore() {
        // A second store is given e_prescription_service 3, an ongoing cooperation and a
        // prescription org code, so that it answers differently from the plain store.
        long regional = newStore(merchantId, channel, "S" + newId());
        jdbc.update("UPDATE store_org_info SET e_prescription_service = 3, cooperation_status = 1 WHERE org_id = ?", regional);
        jdbc.update("UPDATE org_info SET prescription_org_code = '12345' WHERE id = ?", regional);

        // For the plain store the service answers prescriptionStatus 1 and cooperationStatus 0.
        JSONObject status = list("queryStoreStatusByOrgId", json("orgId", new long[]{storeId})).getJSONObject(0);

        assertThat(status).containsEntry("orgId", storeId).containsEntry("prescriptionStatus", 1).containsEntry("cooperationStatus", 0);
        // For the second store the call is refused, and the refusal leaves its cooperation_status
        // at 1.
        assertThat(refused(call("queryStoreStatusByOrgId", json("orgId", new long[]{regional})))).isNotBlank();
        assertThat(count("SELECT cooperation_status FROM store_org_info WHERE org_id = ?", regional)).isEqualTo(1);
    }

    @Test
    void updateStoreOrgInfoByIdEndsTheCooperationOfTheStores() {
        jdbc.update("UPDATE store_org_info SET cooperation_status = 1 WHERE org_id = ?", storeId);

        // With operate 0 the call only reports: cooperation_status is still 1 afterwards, as
        // afterQuery shows.
        JSONObject kept = list("updateStoreOrgInfoById", json("orgId", new long[]{storeId}, "operate", 0)).getJSONObject(0);
        int afterQuery = count("SELECT cooperation_status FROM store_org_info WHERE org_id = ?", storeId);
        // With operate 1 the cooperation ends, setting cooperation_status to 0, and the answer
        // reports prescriptionStatus 1.
        JSONObject ended = list("updateStoreOrgInfoById", json("orgId", new long[]{storeId}, "operate", 1)).getJSONObject(0);

        assertThat(afterQuery).isEqualTo(1);
        assertThat(count("SELECT cooperation_status FROM store_org_info WHERE org_id = ?", storeId)).isZero();
        assertThat(kept).containsEntry("orgId", storeId);
        assertThat(ended).containsEntry("prescriptionStatus", 1);
        // An empty org id list is refused with "param is null".
        assertThat(refused(call("updateStoreOrgInfoById", json("orgId", new long[0])))).isEqualTo("param is null");
    }

    @Test
    void queryStoreInfoByStoreIdsAnswersTheStoresDetails() {
        // The answer repeats the store's third-party code, merchant and source as saved by
        // newStore.
        JSONObject store = list("queryStoreInfoByStoreIds", json("storeId", new long[]{storeId})).getJSONObject(0);

        assertThat(store).containsEntry("storeId", storeId).containsEntry("thirdStoreCode", third).containsEntry("merchantId", merchantId)
                .containsEntry("sysSource", "MDT");
        assertThat(refused(call("queryStoreInfoByStoreIds", json("storeId", new long[0])))).isEqualTo("param is null");
    }

    @Test
    void queryStoreStatusInfoByStoreIdsAnswersTheStoresStatus() {
        // storeStatus comes back as the string "1", while businessState is the number 1.
        JSONObject store = list("queryStoreStatusInfoByStoreIds", json("storeId", new long[]{storeId})).getJSONObject(0);

        assertThat(store).containsEntry("storeId", storeId).containsEntry("storeStatus", "1").containsEntry("businessState", 1);
        assertThat(refused(call("queryStoreStatusInfoByStoreIds", json("storeId", new long[0])))).isEqualTo("param is null");
    }

    @Test
    void queryStoreInfoByStoreIdsListFindsStoresByIdOrMerchantThirdCode() {
        // saveStore copied the merchant's third_org_code onto the store's org row. That lets the
        // store be found by this code as well as by its id.
        String merchantThird = string("SELECT third_org_code FROM org_info WHERE id = ?", merchantId);

        assertThat(values(list("queryStoreInfoByStoreIdsList", json("storeIds", new long[]{storeId})), "storeId")).containsExactly(storeId);
        assertThat(values(list("queryStoreInfoByStoreIdsList", json("thirdOrgCodes", new String[]{merchantThird})), "storeId"))
                .containsExactly(storeId);
        assertThat(refused(call("queryStoreInfoByStoreIdsList", json()))).isEqualTo("param is null");
    }

    @Test
    void getStoreInfoByMerchantIdAnswersTheMerchantsStores() {
        // The merchant has exactly one store, the one from setup, so exactly that id is answered.
        assertThat(values(list("getStoreInfoByMerchantId", json("merchantId", merchantId)), "storeId")).containsExactly(storeId);
        assertThat(refused(call("getStoreInfoByMerchantId", json()))).isEqualTo("param is null");
    }

    @Test
    void queryStoreDeliveryByStoreIdAnswersTheMerchantsDeliveryRules() {
        // Before the merchant has a delivery rule, the store lookup is refused with the service's
        // message.
        assertThat(refused(call("queryStoreDeliveryByStoreId", json("orgId", storeId)))).isEqualTo("未获取到有效配置");
        // Once a rule is added for the merchant, the store's lookup answers with that rule's id
        // and the store's own orgId. It carries isStoreDelivery 1 and isThirdToStore 0 for the
        // request's supportSelfDistribution 1 and isSpecialDelivery 0.
        long ruleId = ok(soa(MerchantDeliveryChannelService.class, "addMerchantDeliveryChannel", json("orgId", merchantId,
                "supportSelfDistribution", 1, "isSpecialDelivery", 0, "isMerchantSpecialDelivery", 1))).getLongValue("data");

        JSONObject rule = ok(call("queryStoreDeliveryByStoreId", json("orgId", storeId))).getJSONObject("data");

        assertThat(rule).containsEntry("id", ruleId).containsEntry("orgId", storeId).containsEntry("isStoreDelivery", 1)
                .containsEntry("isThirdToStore", 0).containsEntry("isMerchantSpecialDelivery", 1);
    }

    @Test
    void queryStoreDeliveryByStoreIdsAnswersTheRulesOfTheStoresHavingOne() {
        // This store belongs to a newly made merchant that has no delivery rule, so it gets no
        // row.
        long otherMerchantStore = newStore(newMerchant(), channel, "S" + newId());
        ok(soa(MerchantDeliveryChannelService.class, "addMerchantDeliveryChannel", json("orgId", merchantId, "supportSelfDistribution", 1)));

        // Only storeId, whose merchant has the rule added above, comes back.
        JSONArray rules = list("queryStoreDeliveryByStoreIds", json("orgIds", new long[]{storeId, otherMerchantStore}));

        assertThat(values(rules, "orgId")).containsExactly(storeId);
    }

    @Test
    void queryStoresByDepartmentIdAnswersTheStoresUnderTheNodes() {
        // newMerchant registered the merchant as a u_department node whose entity_id is the
        // merchant's org id. The store is found under that node.
        long node = jdbc.queryForObject("SELECT id FROM u_department WHERE entity_id = ? AND is_deleted = 0", Long.class, merchantId);

        JSONObject data = ok(call("queryStoresByDepartmentId", json("departmentIds", new long[]{node}))).getJSONObject("data");
        // A channel code that no store has gives total 0, even though the node matches.
        JSONObject byChannel = ok(call("queryStoresByDepartmentId", json("departmentIds", new long[]{node}, "channelCode", "none",
                "currentPage", 1))).getJSONObject("data");

        assertThat(values(data.getJSONArray("listObj"), "storeId")).containsExactly(storeId);
        assertThat(byChannel.getLongValue("total")).isZero();
        // An empty node list is answered 105005, and a random node id is answered 160266.
        assertThat(call("queryStoresByDepartmentId", json("departmentIds", new long[0])).getString("code")).isEqualTo("105005");
        assertThat(call("queryStoresByDepartmentId", json("departmentIds", new long[]{newId()})).getString("code")).isEqualTo("160266");
    }

    @Test
    void queryStoresByStoreCodeAnswersTheStoresOfTheCodes() {
        JSONArray stores = list("queryStoresByStoreCode", json("orgCode", new String[]{storeCode()}));

        // The answer for a store code carries the store's id, merchant and name together.
        assertThat(values(stores, "storeId")).containsExactly(storeId);
        assertThat(values(stores, "merchantId")).containsExactly(merchantId);
        assertThat(values(stores, "storeName")).containsExactly("store " + third);
    }

    @Test
    void listNearbyStoreOrgInfoAnswersTheMerchantsStoresWithinTheDistance() {
        // The query point is 0.001 degree from the store on each axis, about 95 m east and 111 m
        // north, so about 146 m away. That fits the expected distance between 1 and 1000.
        JSONArray near = list("listNearbyStoreOrgInfo", json("merchantId", merchantId, "channelCode", channel,
                "longitude", 121.471, "latitude", 31.231, "distance", 1000));
        // A point about 9 degrees north of the store finds nothing within 1000.
        JSONArray far = list("listNearbyStoreOrgInfo", json("merchantId", merchantId, "longitude", 116.4, "latitude", 39.9, "distance", 1000));

        assertThat(values(near, "storeId")).containsExactly(storeId);
        assertThat(near.getJSONObject(0).getDoubleValue("distance")).isBetween(1.0, 1000.0);
        assertThat(far).isEmpty();
    }

    @Test
    void listNearbyStoreIdOrdersTheStoresByDistance() {
        long farther = newStore(merchantId, channel, "S" + newId());
        // The second store is moved about 0.13 degree east and 0.07 degree north of the query
        // point, while storeId sits on the point. So the answer must put storeId first, even
        // though the ids were sent in the other order.
        jdbc.update("UPDATE store_org_info SET longitude = 121.60, latitude = 31.30 WHERE org_id = ?", farther);

        JSONArray ids = list("listNearbyStoreId", json("storeIds", new long[]{farther, storeId}, "longitude", 121.47, "latitude", 31.23));

        assertThat(values(ids, "storeId")).containsExactly(storeId, farther);
    }

    @Test
    void queryStoreCalendarInfoAndItemsAnswerTheStoresBusinessDays() {
        JSONObject request = storeRequest("store " + newId());
        // The calendar comes from saving a store built by storeRequest, because newStore sends no
        // calendar.
        long id = ok(call("saveStore", request)).getLongValue("data");

        // The days are listed with timeType 1, and a day's id then leads to its hours.
        JSONArray days = list("queryStoreCalendarInfo", json("storeId", id, "timeType", 1));
        JSONArray items = list("queryStoreCalendarItemsInfo", json("storeCalendarId", days.getJSONObject(0).getLong("id")));

        assertThat(values(days, "week")).containsExactly(1);
        assertThat(items.getJSONObject(0)).containsEntry("beginDate", "08:00").containsEntry("endDate", "22:00");
        // An empty request gives an empty list, not a refusal.
        assertThat(list("queryStoreCalendarInfo", json())).isEmpty();
    }

    @Test
    void queryStoreCoveragePoiInfoListAnswersTheStoresDeliveryAreas() {
        long coverageId = newId();
        // A coverage area of the store and one point of it are written directly. The point is kept
        // as a single text value.
        jdbc.update("INSERT INTO store_coverage (id, company_id, is_deleted, org_id, description) VALUES (?, ?, 0, ?, 'area')",
                coverageId, COMPANY_ID, storeId);
        jdbc.update("INSERT INTO store_coverage_poi (id, company_id, is_deleted, store_coverage_id, poi) VALUES (?, ?, 0, ?, '121.4,31.2')",
                newId(), COMPANY_ID, coverageId);

        JSONObject area = list("queryStoreCoveragePoiInfoList", json("storeId", storeId)).getJSONObject(0);
        // The variant by store ids tags each point with storeId, whereas the single-store call
        // carries storeCoverageId.
        JSONObject byIds = list("queryStoreCoveragePoiInfoListByStoreIds", json("storeIds", new long[]{storeId})).getJSONObject(0);

        assertThat(area).containsEntry("storeCoverageId", coverageId).containsEntry("poi", "121.4,31.2");
        assertThat(byIds).containsEntry("storeId", storeId).containsEntry("poi", "121.4,31.2");
        // An empty id list gives an empty list.
        assertThat(list("queryStoreCoveragePoiInfoListByStoreIds", json("storeIds", new long[0]))).isEmpty();
    }

    @Test
    void queryStoreOrgInfoByOrderFlagAnswersTheStoresOfTheFlags() {
        String flag = "F" + newId();
        // The flag is stored in not_rx_order_flag, and the answer returns it as orderFlag.
        jdbc.update("UPDATE store_org_info SET not_rx_order_flag = ? WHERE org_id = ?", flag, storeId);

        JSONArray stores = list("queryStoreOrgInfoByOrderFlag", json("orderFlag", new String[]{flag}));

        assertThat(stores).hasSize(1);
        assertThat(stores.getJSONObject(0)).containsEntry("orgId", storeId).containsEntry("orderFlag", flag);
        // An empty flag list is refused with "orderFlag is null".
        assertThat(refused(call("queryStoreOrgInfoByOrderFlag", json("orderFlag", new String[0])))).isEqualTo("orderFlag is null");
    }

    @Test
    void queryStoreChannelByConditionAnswersTheChannelsOfTheThirdPartyStore() {
        // The third-party code alone leads to the store's one channel, with the name that
        // newChannel gave it.
        JSONArray channels = list("queryStoreChannelByCondition", json("thirdStoreCode", third));

        assertThat(channels).hasSize(1);
        assertThat(channels.getJSONObject(0)).containsEntry("storeId", storeId).containsEntry("channelCode", channel)
                .containsEntry("channelName", "channel " + channel);
    }
}
