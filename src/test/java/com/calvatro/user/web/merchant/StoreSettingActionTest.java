/*
 * Tests the store order-return setting and the store's customer-service group through their
 * endpoints, logged in as an employee of a new merchant's store. Adding an order setting replaces
 * any live one and records the employee as its creator. Both queries answer null data for an id
 * that has no row.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.web.OrgTestSupport;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StoreSettingActionTest extends OrgTestSupport {

    private long merchant;
    private long store;
    private long userId;

    @BeforeEach
    void login() {
        merchant = newMerchant();
        store = newStore(merchant);
        // The employee id is kept to check the create_userid written on the setting.
        userId = loginWithStores(store);
    }

    @Test
    void addStoreOrderSettingReplacesTheSettingOfTheStore() {
        ok(post("/storeSetting/addStoreOrderSetting", json("orgId", store, "merchantId", merchant, "warehouseId", 11, "backFlag", 1)));
        // A second add for the same store must replace the first, leaving one live row that holds
        // warehouse 12.
        ok(post("/storeSetting/addStoreOrderSetting", json("orgId", store, "merchantId", merchant, "warehouseId", 12, "backFlag", 2)));
        assertThat(count("SELECT COUNT(*) FROM order_return_setting WHERE org_id = ? AND is_deleted = 0", store)).isEqualTo(1);
        // The query selects warehouse_id itself rather than a count, so the expected 12 is the
        // warehouse from the second add.
        assertThat(count("SELECT warehouse_id FROM order_return_setting WHERE org_id = ? AND is_deleted = 0", store)).isEqualTo(12);
        assertThat(jdbc.queryForObject("SELECT create_userid FROM order_return_setting WHERE org_id = ? AND is_deleted = 0", Long.class, store)).isEqualTo(userId);
    }

    @Test
    void queryStoreOrderSettingAnswersTheSettingOfTheStore() {
        ok(post("/storeSetting/addStoreOrderSetting", json("orgId", store, "merchantId", merchant, "warehouseId", 11, "backFlag", 1)));
        JSONObject data = ok(post("/storeSetting/queryStoreOrderSetting", json("orgId", store))).getJSONObject("data");
        assertThat(data.getLongValue("warehouseId")).isEqualTo(11);
        assertThat(data.getIntValue("backFlag")).isEqualTo(1);
        // newId gives an id with no setting, and the answer then carries null data instead of
        // being refused.
        assertThat(ok(post("/storeSetting/queryStoreOrderSetting", json("orgId", newId()))).get("data")).isNull();
    }

    @Test
    void updateStoreCsSettingWritesTheGroupThatQueryStoreCsSettingAnswers() {
        // The group is written to the store's store_org_info row, which is the row the query reads
        // back.
        ok(post("/storeSetting/updateStoreCsSetting", json("storeId", store, "csTekGroupId", "g7")));
        assertThat(string("SELECT cs_tek_group_id FROM store_org_info WHERE org_id = ?", store)).isEqualTo("g7");
        assertThat(ok(post("/storeSetting/queryStoreCsSetting", json("storeId", store))).getJSONObject("data").getString("csTekGroupId")).isEqualTo("g7");
        assertThat(ok(post("/storeSetting/queryStoreCsSetting", json("storeId", newId()))).get("data")).isNull();
    }
}
