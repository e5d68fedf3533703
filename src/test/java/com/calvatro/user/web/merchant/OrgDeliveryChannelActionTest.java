/*
 * Tests a merchant's delivery setting: add, get, page, update, delete, file import and export, and
 * the joined info view with the merchant and its third-party channels. Before each test a merchant
 * is created and an employee who may manage it is logged in. add creates the setting and returns
 * its id for the other requests. Import and export run as tasks that are awaited until done, where
 * status 2 marks success.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.web.OrgTestSupport;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OrgDeliveryChannelActionTest extends OrgTestSupport {

    private long merchant;

    @BeforeEach
    void login() {
        merchant = newMerchant();
        loginWithMerchants(merchant);
    }

    private long add(long orgId) {
        // Returns the new setting's id from data. ok makes the test fail if the post is refused.
        return ok(post("/orgDeliveryChannel/add", json("orgId", orgId, "supportSelfDistribution", 1, "isSpecialDelivery", 0,
                "isMerchantSpecialDelivery", 1, "specialDeliveryName", "fast"))).getLongValue("data");
    }

    private static JSONObject filters(Object... keyValues) {
        // Wraps the filter pairs with a first page of 10.
        return json("filters", json(keyValues), "page", 1, "limit", 10);
    }

    @Test
    void addWritesTheMerchantsSettingOnceAndNeedsTheMerchant() {
        long id = add(merchant);
        assertThat(jdbc.queryForMap("SELECT org_id, support_self_distribution, special_delivery_name FROM org_delivery_channel WHERE id = ?", id))
                .containsEntry("org_id", merchant).containsEntry("special_delivery_name", "fast");
        // A second setting for the same merchant is refused, as is one without orgId, so one row
        // remains.
        refused(post("/orgDeliveryChannel/add", json("orgId", merchant, "supportSelfDistribution", 0)));
        refused(post("/orgDeliveryChannel/add", json("supportSelfDistribution", 0)));
        assertThat(count("SELECT COUNT(*) FROM org_delivery_channel WHERE org_id = ?", merchant)).isEqualTo(1);
    }

    @Test
    void getByIdAnswersTheSetting() {
        long id = add(merchant);
        JSONObject data = ok(get("/orgDeliveryChannel/getById?id=" + id)).getJSONObject("data");
        assertThat(data.getLongValue("orgId")).isEqualTo(merchant);
        assertThat(data.getIntValue("supportSelfDistribution")).isEqualTo(1);
    }

    @Test
    void listPageFiltersTheSettings() {
        long id = add(merchant);
        add(newMerchant());
        JSONObject page = ok(post("/orgDeliveryChannel/listPage", filters("orgId", merchant)));
        assertThat(page.getIntValue("total")).isEqualTo(1);
        assertThat(page.getJSONArray("data").getJSONObject(0).getLongValue("id")).isEqualTo(id);
    }

    @Test
    void updateChangesTheSettingAndNeedsItsId() {
        long id = add(merchant);
        ok(post("/orgDeliveryChannel/update", json("id", id, "orgId", merchant, "supportSelfDistribution", 0, "specialDeliveryName", "slow")));
        // count reads a single integer column here, not only counts.
        assertThat(count("SELECT support_self_distribution FROM org_delivery_channel WHERE id = ?", id)).isZero();
        assertThat(string("SELECT special_delivery_name FROM org_delivery_channel WHERE id = ?", id)).isEqualTo("slow");
        // Missing id or missing orgId is refused, and the value stays 0.
        refused(post("/orgDeliveryChannel/update", json("orgId", merchant, "supportSelfDistribution", 1)));
        refused(post("/orgDeliveryChannel/update", json("id", id, "supportSelfDistribution", 1)));
        assertThat(count("SELECT support_self_distribution FROM org_delivery_channel WHERE id = ?", id)).isZero();
    }

    @Test
    void deleteDeletesTheSettings() {
        long id = add(merchant);
        // The body is a JSON array of ids. Deletion sets is_deleted, after which getById answers
        // with null data.
        ok(post("/orgDeliveryChannel/delete", "[" + id + "]"));
        assertThat(count("SELECT is_deleted FROM org_delivery_channel WHERE id = ?", id)).isEqualTo(1);
        assertThat(ok(get("/orgDeliveryChannel/getById?id=" + id)).get("data")).isNull();
    }

    @Test
    void importDataAddsTheSettingsOfTheFile() throws Exception {
        long other = newMerchant();
        // One header row and one data row. The 0 for isMerchantSpecialDelivery is checked after
        // the task ends.
        JSONObject task = ok(upload("/orgDeliveryChannel/importData", new String[]{"orgId", "supportSelfDistribution", "isMerchantSpecialDelivery"},
                new String[]{String.valueOf(other), "1", "0"})).getJSONObject("data");
        assertThat(awaitTask(task.getLongValue("id")).getIntValue("status")).isEqualTo(2);
        assertThat(count("SELECT is_merchant_special_delivery FROM org_delivery_channel WHERE org_id = ? AND is_deleted = 0", other)).isZero();
    }

    @Test
    void importDataRefusesTheFileWhenARowIsInvalid() throws Exception {
        long other = newMerchant();
        // The second row has an empty orgId. The task does not end with status 2 and writes no
        // rows, not even the valid first one.
        JSONObject task = ok(upload("/orgDeliveryChannel/importData", new String[]{"orgId", "supportSelfDistribution"},
                new String[]{String.valueOf(other), "1"}, new String[]{"", "1"})).getJSONObject("data");
        assertThat(awaitTask(task.getLongValue("id")).getIntValue("status")).isNotEqualTo(2);
        assertThat(count("SELECT COUNT(*) FROM org_delivery_channel WHERE org_id = ?", other)).isZero();
    }

    @Test
    void exportDataWritesTheFilteredSettingsToAFile() throws Exception {
        long id = add(merchant);
        JSONObject task = ok(post("/orgDeliveryChannel/exportData", json("filters", json("orgId", merchant)))).getJSONObject("data");
        assertThat(awaitTask(task.getLongValue("id")).getIntValue("status")).isEqualTo(2);
        List<List<String>> rows = downloadRows(task.getLongValue("id"));
        // Two rows: the header and the one setting of this merchant.
        assertThat(rows).hasSize(2);
        assertThat(rows.get(1)).contains(String.valueOf(id), String.valueOf(merchant));
    }

    @Test
    void queryOrgDeliveryChannelInfoListPagesTheSettingsWithTheMerchantAndItsChannels() {
        long id = add(merchant);
        // Adds a third-party channel setting for the merchant, so the joined view has a channel
        // name to show.
        jdbc.update("INSERT INTO sys_new_org_setting (id, company_id, is_deleted, org_id, third_delivery_channel_code, third_delivery_channel_name, "
                + "org_channel_sort, status, create_time) VALUES (?, ?, 0, ?, 'meituan', '美团', 1, 0, NOW())", newId(), COMPANY_ID, merchant);
        // The filter and checks expect the merchant's code to be "M" and its name "merchant "
        // followed by its id.
        JSONObject data = ok(post("/orgDeliveryChannel/queryOrgDeliveryChannelInfoList", filters("orgCode", "M" + merchant))).getJSONObject("data");
        assertThat(data.getIntValue("total")).isEqualTo(1);
        JSONObject row = data.getJSONArray("listObj").getJSONObject(0);
        assertThat(row.getLongValue("id")).isEqualTo(id);
        assertThat(row.getString("orgName")).isEqualTo("merchant " + merchant);
        assertThat(row.getString("thirdDeliveryChannelName")).isEqualTo("美团");
    }

    @Test
    void updateOrgDeliveryChannelInfoByIdChangesTheGivenFlagsAndNeedsOne() {
        long id = add(merchant);
        // Only the flag that is sent changes, and support_self_distribution keeps its 1. A request
        // with only an id is refused.
        ok(post("/orgDeliveryChannel/updateOrgDeliveryChannelInfoById", json("id", id, "isMerchantSpecialDelivery", 0)));
        assertThat(count("SELECT is_merchant_special_delivery FROM org_delivery_channel WHERE id = ?", id)).isZero();
        assertThat(count("SELECT support_self_distribution FROM org_delivery_channel WHERE id = ?", id)).isEqualTo(1);
        refused(post("/orgDeliveryChannel/updateOrgDeliveryChannelInfoById", json("id", id)));
    }

    @Test
    void queryOrgDeliveryChannelInfoByIdAnswersTheSettingWithItsMerchant() {
        long id = add(merchant);
        JSONObject data = ok(get("/orgDeliveryChannel/queryOrgDeliveryChannelInfoById?id=" + id)).getJSONObject("data");
        assertThat(data.getString("orgCode")).isEqualTo("M" + merchant);
        // An unknown id answers successfully with null data rather than being refused.
        assertThat(ok(get("/orgDeliveryChannel/queryOrgDeliveryChannelInfoById?id=" + newId())).get("data")).isNull();
    }
}
