/*
 * Covers the store delivery-channel endpoints under /storeDeliveryChannel: add, read, page,
 * update, delete, import, export and the employee-scoped info list. Each test logs in with a new
 * store of a new merchant, and the add helper creates settings through the API so later checks
 * read them back from store_delivery_channel. The info list depends on the logged-in employee's
 * channel grants, so that test builds a sales channel, a grant and an org_channel link by SQL, in
 * that order, and checks the list before and after the link.
 */
package com.calvatro.user.web.store;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.web.OrgTestSupport;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StoreDeliveryChannelActionTest extends OrgTestSupport {

    private long merchant;
    /**
     * The store the session is logged in with; one test replaces it with a named store.
     */
    private long store;

    @BeforeEach
    void login() {
        merchant = newMerchant();
        store = newStore(merchant);
        loginWithStores(store);
    }

    /**
     * Adds a setting for the given store with self-distribution 1, special delivery 0, merchant
     * special delivery 1 and name express, and returns the new id from data.
     */
    private long add(long storeId) {
        return ok(post("/storeDeliveryChannel/add", json("storeId", storeId, "supportSelfDistribution", 1, "isSpecialDelivery", 0,
                "isMerchantSpecialDelivery", 1, "specialDeliveryName", "express"))).getLongValue("data");
    }

    @Test
    void addWritesTheStoresSettingAndNeedsTheStore() {
        long id = add(store);
        assertThat(jdbc.queryForMap("SELECT store_id, support_self_distribution, is_special_delivery FROM store_delivery_channel WHERE id = ?", id))
                .containsEntry("store_id", store).containsEntry("support_self_distribution", 1).containsEntry("is_special_delivery", 0);
        // Without storeId the add is refused, so the store still has only its one row.
        refused(post("/storeDeliveryChannel/add", json("supportSelfDistribution", 1)));
        assertThat(count("SELECT COUNT(*) FROM store_delivery_channel WHERE store_id = ?", store)).isEqualTo(1);
    }

    @Test
    void getByIdAndListPageAnswerTheSetting() {
        long id = add(store);
        add(newStore(merchant));
        assertThat(ok(get("/storeDeliveryChannel/getById?id=" + id)).getJSONObject("data").getLongValue("storeId")).isEqualTo(store);
        // The second store's setting is filtered out; this answer puts total and data at its top
        // level rather than inside a data object.
        JSONObject page = ok(post("/storeDeliveryChannel/listPage", json("filters", json("storeId", store), "page", 1, "limit", 10)));
        assertThat(page.getIntValue("total")).isEqualTo(1);
        assertThat(page.getJSONArray("data").getJSONObject(0).getLongValue("id")).isEqualTo(id);
    }

    @Test
    void updateChangesTheSettingAndNeedsItsId() {
        long id = add(store);
        // count reads the flag column itself, which the update set to 0.
        ok(post("/storeDeliveryChannel/update", json("id", id, "storeId", store, "supportSelfDistribution", 0)));
        assertThat(count("SELECT support_self_distribution FROM store_delivery_channel WHERE id = ?", id)).isZero();
        // Without the id the update is refused and the flag stays 0.
        refused(post("/storeDeliveryChannel/update", json("storeId", store, "supportSelfDistribution", 1)));
        assertThat(count("SELECT support_self_distribution FROM store_delivery_channel WHERE id = ?", id)).isZero();
    }

    @Test
    void deleteDeletesTheSettings() {
        long id = add(store);
        // The body is a JSON array of ids.
        ok(post("/storeDeliveryChannel/delete", "[" + id + "]"));
        // The row stays in the table and is marked with is_deleted 1.
        assertThat(count("SELECT is_deleted FROM store_delivery_channel WHERE id = ?", id)).isEqualTo(1);
    }

    @Test
    void importDataAddsTheSettingsOfTheFileUnlessARowIsInvalid() throws Exception {
        long other = newStore(merchant);
        // Headers are the field names; the row gives a second store of the merchant special
        // delivery 1 and name express.
        JSONObject task = ok(upload("/storeDeliveryChannel/importData", new String[]{"storeId", "supportSelfDistribution", "isSpecialDelivery",
                "specialDeliveryName"}, new String[]{String.valueOf(other), "0", "1", "express"})).getJSONObject("data");
        assertThat(awaitTask(task.getLongValue("id")).getIntValue("status")).isEqualTo(2);
        assertThat(jdbc.queryForMap("SELECT is_special_delivery, special_delivery_name FROM store_delivery_channel WHERE store_id = ? AND is_deleted = 0",
                other)).containsEntry("is_special_delivery", 1).containsEntry("special_delivery_name", "express");
        long third = newStore(merchant);
        // Here the second row has an empty storeId; the task then does not reach status 2, and not
        // even the valid first row is written.
        JSONObject refusedTask = ok(upload("/storeDeliveryChannel/importData", new String[]{"storeId", "supportSelfDistribution"},
                new String[]{String.valueOf(third), "0"}, new String[]{"", "1"})).getJSONObject("data");
        assertThat(awaitTask(refusedTask.getLongValue("id")).getIntValue("status")).isNotEqualTo(2);
        assertThat(count("SELECT COUNT(*) FROM store_delivery_channel WHERE store_id = ?", third)).isZero();
    }

    @Test
    void exportDataWritesTheFilteredSettingsToAFile() throws Exception {
        long id = add(store);
        // The export is filtered by the store and awaited to status 2 before download.
        JSONObject task = ok(post("/storeDeliveryChannel/exportData", json("filters", json("storeId", store)))).getJSONObject("data");
        assertThat(awaitTask(task.getLongValue("id")).getIntValue("status")).isEqualTo(2);
        List<List<String>> rows = downloadRows(task.getLongValue("id"));
        // Header plus the one setting, whose row carries its id, store id and special delivery
        // name.
        assertThat(rows).hasSize(2);
        assertThat(rows.get(1)).contains(String.valueOf(id), String.valueOf(store), "express");
    }

    @Test
    void queryStoreDeliveryChannelInfoListPagesTheSettingsOfTheStoresInTheEmployeesChannels() {
        // A unique name lets the orgName filter match only this store.
        String name = "corner shop " + newId();
        // The store field is replaced so the setting belongs to the named store.
        store = addStore(merchant, name);
        long id = add(store);
        JSONObject data = ok(post("/storeDeliveryChannel/queryStoreDeliveryChannelInfoList", json("filters", json("orgName", name),
                "page", 1, "limit", 10))).getJSONObject("data");
        assertThat(data.getIntValue("total")).isEqualTo(1);
        assertThat(data.getJSONArray("listObj").getJSONObject(0).getString("orgName")).isEqualTo(name);

        long channelId = newId();
        String channel = "ch" + channelId;
        // Seeds a sales channel whose id later keys the employee's grant.
        jdbc.update("INSERT INTO channel (id, company_id, is_deleted, channel_code, channel_name, channel_mode, create_time) VALUES (?, ?, 0, ?, 'b2c', 'B2C', NOW())",
                channelId, COMPANY_ID, channel);
        String username = "emp" + newId();
        long userId = newEmployee(username);
        // The grant's auth_str maps the channel id to the merchant, as in
        // [{"<channelId>":<merchant>}], with entity type 1.
        jdbc.update("INSERT INTO u_user_auth (id, company_id, is_deleted, user_id, entity_type, auth_str, create_time, update_time) "
                + "VALUES (?, ?, 0, ?, 1, ?, NOW(), NOW())", newId(), COMPANY_ID, userId, "[{\"" + channelId + "\":" + merchant + "}]");
        login(username);
        JSONObject args = json("filters", json("storeId", store), "page", 1, "limit", 10);
        // Logged in as this employee, the store is not yet linked to the channel, so the list is
        // empty.
        assertThat(ok(post("/storeDeliveryChannel/queryStoreDeliveryChannelInfoList", args)).getJSONObject("data").getIntValue("total")).isZero();
        // Linking the store to the channel in org_channel with status '1' makes its setting appear
        // in the list.
        jdbc.update("INSERT INTO org_channel (id, company_id, is_deleted, org_id, channel_code, status, create_time) VALUES (?, ?, 0, ?, ?, '1', NOW())",
                newId(), COMPANY_ID, store, channel);
        assertThat(ok(post("/storeDeliveryChannel/queryStoreDeliveryChannelInfoList", args)).getJSONObject("data").getJSONArray("listObj")
                .getJSONObject(0).getLongValue("id")).isEqualTo(id);
    }

    @Test
    void updateStoreDeliveryChannelInfoByIdChangesTheGivenFlagsAndNeedsOne() {
        long id = add(store);
        // Only the sent flag changes; is_merchant_special_delivery keeps the 1 set by add.
        ok(post("/storeDeliveryChannel/updateStoreDeliveryChannelInfoById", json("id", id, "supportSelfDistribution", 0)));
        assertThat(count("SELECT support_self_distribution FROM store_delivery_channel WHERE id = ?", id)).isZero();
        assertThat(count("SELECT is_merchant_special_delivery FROM store_delivery_channel WHERE id = ?", id)).isEqualTo(1);
        // A call with the id and no flag is refused.
        refused(post("/storeDeliveryChannel/updateStoreDeliveryChannelInfoById", json("id", id)));
    }

    @Test
    void queryStoreDeliveryChannelInfoByIdAnswersTheSetting() {
        long id = add(store);
        assertThat(ok(get("/storeDeliveryChannel/queryStoreDeliveryChannelInfoById?id=" + id)).getJSONObject("data").getLongValue("storeId")).isEqualTo(store);
        // An unknown id still answers ok, with null data.
        assertThat(ok(get("/storeDeliveryChannel/queryStoreDeliveryChannelInfoById?id=" + newId())).get("data")).isNull();
    }
}
