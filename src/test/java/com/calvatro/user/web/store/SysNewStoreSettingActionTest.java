/*
 * Exercises the store delivery-channel setting endpoints under /sysNewStoreSetting for a store
 * that each test creates and logs in with. Settings are either seeded by SQL through the setting
 * helper or created through add and import, which also send keys to the authorisation service and
 * write a store_delivery_channel row. Seeded settings are refused by update but accepted by
 * updateOuser, which changes the row here. The import test links the store to an O+O sales channel
 * before uploading, and the file also holds a row for a second store without that link.
 */
package com.calvatro.user.web.store;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.web.OrgTestSupport;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The app keys of the delivery channels are kept by the authorisation service (odts), which is not
 * here: its stand-in keeps the keys it is sent (the default keys are not there) and knows no
 * setting written around it.
 */
class SysNewStoreSettingActionTest extends OrgTestSupport {

    private long merchant;
    /**
     * The store every seeded setting and filter refers to, created under a new merchant.
     */
    private long store;

    @BeforeEach
    void login() {
        merchant = newMerchant();
        store = newStore(merchant);
        loginWithStores(store);
    }

    /**
     * Inserts a setting for the store with secret_type 1 and a random auth_config_id, and returns
     * its id.
     */
    private long setting(String channelCode, int sort, int status) {
        long id = newId();
        jdbc.update("INSERT INTO sys_new_store_setting (id, company_id, is_deleted, store_id, third_delivery_channel_code, secret_type, "
                + "store_channel_sort, status, auth_config_id, create_time) VALUES (?, ?, 0, ?, ?, 1, ?, ?, ?, NOW())",
                id, COMPANY_ID, store, channelCode, sort, status, newId());
        return id;
    }

    @Test
    void pageSysNewStoreSettingListPagesTheStoresSettings() {
        setting("meituan", 1, 0);
        long dada = setting("dada", 2, 1);
        // The filter names the store by id, by code "S" plus id and by name "store " plus id, and
        // asks for status 1, which leaves only the dada setting.
        JSONObject data = ok(post("/sysNewStoreSetting/pageSysNewStoreSettingList", json("filters", json("storeId", store, "storeCode", "S" + store,
                "storeName", "store " + store, "status", 1), "page", 1, "limit", 10))).getJSONObject("data");
        assertThat(data.getIntValue("total")).isEqualTo(1);
        // The listed row carries its status and storeChannelSort as stored.
        assertThat(data.getJSONArray("listObj").getJSONObject(0)).containsEntry("id", dada).containsEntry("status", 1)
                .containsEntry("storeChannelSort", 2);
    }

    @Test
    void addRefusesAChannelTheStoreHasOrOneWithoutKeysAndAddsOneWithItsKeys() {
        setting("meituan", 1, 0);
        JSONObject repeated = refused(post("/sysNewStoreSetting/add", json("storeId", store, "thirdDeliveryChannelCode", "meituan")));
        assertThat(repeated.getString("message")).isEqualTo("已存在该渠道");
        // secretType 0 asks for the default keys, which are absent, so the add is refused.
        refused(post("/sysNewStoreSetting/add", json("storeId", store, "thirdDeliveryChannelCode", "dada", "secretType", 0)));
        // Without storeId it is refused too, and none of these refused adds wrote to
        // store_delivery_channel.
        refused(post("/sysNewStoreSetting/add", json("thirdDeliveryChannelCode", "dada")));
        assertThat(count("SELECT COUNT(*) FROM store_delivery_channel WHERE store_id = ?", store)).isZero();
        // An add with keys and no secretType is accepted.
        ok(post("/sysNewStoreSetting/add", json("storeId", store, "thirdDeliveryChannelCode", "dada", "appKey", "k", "appSecret", "s")));
        // Both the seeded and the added setting now have an auth_config_id.
        assertThat(count("SELECT COUNT(*) FROM sys_new_store_setting WHERE store_id = ? AND auth_config_id IS NOT NULL", store)).isEqualTo(2);
        assertThat(count("SELECT COUNT(*) FROM store_delivery_channel WHERE store_id = ?", store)).isEqualTo(1);
    }

    @Test
    void updateNeedsAnExistingChannelAndTheAuthorisationService() {
        long id = setting("dada", 1, 0);
        // A channel other than the setting's own is refused.
        refused(post("/sysNewStoreSetting/update", json("id", id, "storeId", store, "thirdDeliveryChannelCode", "meituan", "secretType", 2)));
        // Its own channel is refused too, since the seeded row was never sent to the authorisation
        // service.
        refused(post("/sysNewStoreSetting/update", json("id", id, "storeId", store, "thirdDeliveryChannelCode", "dada", "secretType", 2)));
        refused(post("/sysNewStoreSetting/update", json("storeId", store, "thirdDeliveryChannelCode", "dada")));
        // secret_type keeps the 1 the helper wrote.
        assertThat(count("SELECT secret_type FROM sys_new_store_setting WHERE id = ?", id)).isEqualTo(1);
    }

    @Test
    void updateOuserChangesTheSettingHere() {
        long id = setting("dada", 1, 0);
        // updateOuser writes secret type and status to the row itself, so a seeded setting is
        // accepted.
        ok(post("/sysNewStoreSetting/updateOuser", json("id", id, "storeId", store, "secretType", 2, "status", 1)));
        assertThat(jdbc.queryForMap("SELECT secret_type, status FROM sys_new_store_setting WHERE id = ?", id))
                .containsEntry("secret_type", 2).containsEntry("status", 1);
        // Without storeId it is refused.
        refused(post("/sysNewStoreSetting/updateOuser", json("id", id, "secretType", 3)));
    }

    @Test
    void bacthUpdateChangesEachSetting() {
        long first = setting("meituan", 1, 0);
        long second = setting("dada", 2, 0);
        // Swaps the two sorts in one batch posted as a JSON array.
        ok(post("/sysNewStoreSetting/bacthUpdate", Arrays.asList(json("id", first, "storeId", store, "storeChannelSort", 2),
                json("id", second, "storeId", store, "storeChannelSort", 1))));
        assertThat(count("SELECT store_channel_sort FROM sys_new_store_setting WHERE id = ?", first)).isEqualTo(2);
        assertThat(count("SELECT store_channel_sort FROM sys_new_store_setting WHERE id = ?", second)).isEqualTo(1);
    }

    @Test
    void sortListsTheStoresActiveChannelsInTheirOrder() {
        long second = setting("meituan", 2, 0);
        long first = setting("dada", 1, 0);
        setting("shunfeng", 3, 1);
        // Only status-0 settings, ascending by sort: dada at 1, then meituan at 2, while shunfeng
        // with status 1 is dropped.
        JSONArray list = ok(post("/sysNewStoreSetting/sort", json("storeId", store))).getJSONArray("data");
        assertThat(list).extracting(s -> ((JSONObject) s).getLongValue("id")).containsExactly(first, second);
    }

    @Test
    void importDataAddsTheChannelsOfTheEmployeesO2oStores() throws Exception {
        ensureDeliveryChannel("dada", "达达");
        String channel = "o2o" + newId();
        // Creates a sales channel with mode O+O and links the store to it with status '1'.
        newSalesChannel(channel, "o2o shop", "O+O");
        jdbc.update("INSERT INTO org_channel (id, company_id, is_deleted, org_id, channel_code, status, create_time) VALUES (?, ?, 0, ?, ?, '1', NOW())",
                newId(), COMPANY_ID, store, channel);
        // Rows are keyed by "S" plus the store id; the second row's store has no channel link.
        JSONObject task = ok(upload("/sysNewStoreSetting/importData",
                new String[]{"店铺编码", "配送渠道", "取货门店编码", "配送服务代码", "app key", "app secret"},
                new String[]{"S" + store, "达达", "pick1", "svc1", "key1", "secret1"},
                new String[]{"S" + newStore(merchant), "达达", "pick2", "svc2", "key2", "secret2"})).getJSONObject("data");
        JSONObject done = awaitTask(task.getLongValue("id"));
        // Status 3 is expected; the task JSON serves as the failure description.
        assertThat(done.getIntValue("status")).as(done.toJSONString()).isEqualTo(3);
        // The linked store's setting gets sort 1, the store having none before, and one
        // store_delivery_channel row is written.
        assertThat(count("SELECT store_channel_sort FROM sys_new_store_setting WHERE store_id = ? AND third_delivery_channel_code = 'dada'", store)).isEqualTo(1);
        assertThat(count("SELECT COUNT(*) FROM store_delivery_channel WHERE store_id = ? AND is_deleted = 0", store)).isEqualTo(1);
    }

    @Test
    void exportDataWritesTheFilteredSettingsToAFile() throws Exception {
        long id = setting("dada", 1, 0);
        JSONObject task = ok(post("/sysNewStoreSetting/exportData", json("filters", json("storeId", store)))).getJSONObject("data");
        assertThat(awaitTask(task.getLongValue("id")).getIntValue("status")).isEqualTo(2);
        List<List<String>> rows = downloadRows(task.getLongValue("id"));
        assertThat(rows).hasSize(2);
        // The exported row carries the setting id and its channel code.
        assertThat(rows.get(1)).contains(String.valueOf(id), "dada");
    }
}
