/*
 * Exercises the merchant delivery-channel setting endpoints under /sysNewOrgSetting over HTTP,
 * checking both the JSON answers and the rows left in sys_new_org_setting, org_delivery_channel
 * and org_coverage. Each test starts from a fresh merchant that the session is logged in with.
 * Most tests seed settings straight into the table through the setting helper; add and import
 * instead go through the endpoints and also send keys to the authorisation service. A setting
 * seeded by SQL is therefore refused by update, while one made by import can be updated
 * afterwards.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.web.OrgTestSupport;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The app keys of the delivery channels are kept by the authorisation service (odts), which is not
 * here: its stand-in keeps the keys that a setting or an import sends (the default keys are not
 * there) and knows no setting written around it.
 */
class SysNewOrgSettingActionTest extends OrgTestSupport {

    /**
     * Id of the merchant created for the current test; every seeded row, filter and count points
     * at it.
     */
    private long merchant;

    @BeforeEach
    void login() {
        // A new merchant per test keeps counts by org_id free of rows written by other tests.
        merchant = newMerchant();
        loginWithMerchants(merchant);
    }

    /**
     * Inserts a setting for the merchant directly, with secret_type 1, pick-up code p1 and a
     * random auth_config_id, and returns its id; the channel name is the code followed by " name".
     */
    private long setting(String channelCode, int sort, int status) {
        long id = newId();
        jdbc.update("INSERT INTO sys_new_org_setting (id, company_id, is_deleted, org_id, third_delivery_channel_code, third_delivery_channel_name, "
                + "secret_type, org_channel_sort, pick_up_code, status, auth_config_id, create_time) VALUES (?, ?, 0, ?, ?, ?, 1, ?, 'p1', ?, ?, NOW())",
                id, COMPANY_ID, merchant, channelCode, channelCode + " name", sort, status, newId());
        return id;
    }

    @Test
    void pageSysNewOrgSettingListPagesTheMerchantsSettings() {
        setting("meituan", 1, 0);
        long dada = setting("dada", 2, 1);
        // Filtering on status 1 leaves only the dada setting of the two seeded, so the total is 1.
        JSONObject data = ok(post("/sysNewOrgSetting/pageSysNewOrgSettingList", json("filters", json("orgId", merchant, "status", 1),
                "page", 1, "limit", 10))).getJSONObject("data");
        assertThat(data.getIntValue("total")).isEqualTo(1);
        assertThat(data.getJSONArray("listObj").getJSONObject(0).getLongValue("id")).isEqualTo(dada);
        // The listed row also carries an org code made of "M" and the merchant id.
        assertThat(data.getJSONArray("listObj").getJSONObject(0).getString("orgCode")).isEqualTo("M" + merchant);
    }

    @Test
    void batchPullOrgCoverageInfoStartsThePullOfAChannelOnly() {
        String channel = "c" + newId();
        // A random channel code is enough for the pull to be accepted; the answer only carries the
        // fixed waiting message.
        JSONObject answer = ok(post("/sysNewOrgSetting/batchPullOrgCoverageInfo", json("filters", json("channelCode", channel))));
        assertThat(answer.getString("message")).isEqualTo("电子围栏正在拉取中，请您耐心等待！");
        // Without a channel code in the filters the pull is refused.
        refused(post("/sysNewOrgSetting/batchPullOrgCoverageInfo", json("filters", json())));
    }

    @Test
    void addAndUpdateKeepTheChannelsKeysInTheAuthorisationService() {
        setting("meituan", 1, 0);
        // meituan is already seeded for this merchant, so a second add of it is refused with the
        // repeated-channel message.
        JSONObject repeated = refused(post("/sysNewOrgSetting/add", json("orgId", merchant, "thirdDeliveryChannelCode", "meituan")));
        assertThat(repeated.getString("message")).isEqualTo("已存在该渠道");
        // secretType 0 asks for the default keys, which the authorisation service does not hold,
        // so this add is refused.
        JSONObject noKey = refused(post("/sysNewOrgSetting/add", json("orgId", merchant, "thirdDeliveryChannelCode", "dada", "secretType", 0)));
        assertThat(noKey.getString("message")).isEqualTo("默认appKey,appSecret不存在");
        // An add without orgId is refused as well.
        refused(post("/sysNewOrgSetting/add", json("thirdDeliveryChannelCode", "dada")));
        // None of the three refused adds left an org_delivery_channel row behind.
        assertThat(count("SELECT COUNT(*) FROM org_delivery_channel WHERE org_id = ?", merchant)).isZero();

        ok(post("/sysNewOrgSetting/add", json("orgId", merchant, "thirdDeliveryChannelCode", "dada", "secretType", 1, "appKey", "k",
                "appSecret", "s", "pickUpCode", "p1")));
        Map<String, Object> dada = jdbc.queryForMap("SELECT id, org_channel_sort, auth_config_id FROM sys_new_org_setting "
                + "WHERE org_id = ? AND third_delivery_channel_code = 'dada'", merchant);
        // The new setting takes the sort after the existing one (meituan at 1, so dada gets 2) and
        // is given an auth_config_id.
        assertThat(dada).containsEntry("org_channel_sort", 2).extractingByKey("auth_config_id").isNotNull();
        assertThat(count("SELECT COUNT(*) FROM org_delivery_channel WHERE org_id = ?", merchant)).isEqualTo(1);
        // The update sends new keys and a new pick-up code; it is accepted because the add stored
        // this setting's keys in the authorisation service.
        ok(post("/sysNewOrgSetting/update", json("id", dada.get("id"), "orgId", merchant, "thirdDeliveryChannelCode", "dada",
                "secretType", 1, "appKey", "k2", "appSecret", "s2", "pickUpCode", "p2")));
        assertThat(string("SELECT pick_up_code FROM sys_new_org_setting WHERE id = ?", dada.get("id"))).isEqualTo("p2");
    }

    @Test
    void addOfAMeituanSettingPullsTheAreaOfItsShopIntoTheCoverage() {
        // Using MEITUAN_SHOP as the pick-up code makes the add fetch that shop's area into the
        // merchant's coverage.
        ok(post("/sysNewOrgSetting/add", json("orgId", merchant, "thirdDeliveryChannelCode", "meituan", "secretType", 1, "appKey", "k",
                "appSecret", "s", "pickUpCode", MEITUAN_SHOP)));
        // The coverage query takes the bare merchant id as its body and answers one poi whose poi
        // field holds the shop area as JSON text.
        JSONArray pois = ok(post("/orgCoverageAction/queryOrgCoverageMap", String.valueOf(merchant))).getJSONObject("data").getJSONArray("pois");
        assertThat(pois).hasSize(1);
        assertThat(JSON.parseArray(pois.getJSONObject(0).getString("poi"))).isEqualTo(JSON.parseArray(MEITUAN_SHOP_AREA));

        long other = newMerchant();
        // A shop code the coverage fetch does not know makes the add answer as refused, with a
        // message starting with the given prefix, and no coverage row is written for that
        // merchant.
        JSONObject unknownShop = refused(post("/sysNewOrgSetting/add", json("orgId", other, "thirdDeliveryChannelCode", "meituan",
                "secretType", 1, "appKey", "k", "appSecret", "s", "pickUpCode", "mt-unknown-shop")));
        assertThat(unknownShop.getString("message")).startsWith("商家配送设置新增成功,电子围栏拉取失败:");
        assertThat(count("SELECT COUNT(*) FROM org_coverage WHERE org_id = ?", other)).isZero();
    }

    @Test
    void updateNeedsAnExistingChannelAndTheAuthorisationService() {
        long id = setting("dada", 1, 0);
        // shunfeng is not the setting's channel, so the update is refused.
        refused(post("/sysNewOrgSetting/update", json("id", id, "orgId", merchant, "thirdDeliveryChannelCode", "shunfeng", "pickUpCode", "p2")));
        // Its own channel is refused too, since the row was seeded by SQL and the request sends no
        // secretType or keys.
        refused(post("/sysNewOrgSetting/update", json("id", id, "orgId", merchant, "thirdDeliveryChannelCode", "dada", "pickUpCode", "p2")));
        // Without the id the update is refused as well; the pick-up code stays p1 after all three
        // attempts.
        refused(post("/sysNewOrgSetting/update", json("orgId", merchant, "thirdDeliveryChannelCode", "dada")));
        assertThat(string("SELECT pick_up_code FROM sys_new_org_setting WHERE id = ?", id)).isEqualTo("p1");
    }

    @Test
    void updateOuserChangesTheSettingHere() {
        long id = setting("dada", 1, 0);
        // updateOuser writes pick-up code and status to the row itself, so it is accepted for a
        // seeded setting.
        ok(post("/sysNewOrgSetting/updateOuser", json("id", id, "orgId", merchant, "pickUpCode", "p9", "status", 1)));
        assertThat(jdbc.queryForMap("SELECT pick_up_code, status FROM sys_new_org_setting WHERE id = ?", id))
                .containsEntry("pick_up_code", "p9").containsEntry("status", 1);
        // Without orgId it is refused.
        refused(post("/sysNewOrgSetting/updateOuser", json("id", id, "pickUpCode", "p0")));
    }

    @Test
    void bacthUpdateChangesEachSetting() {
        long first = setting("meituan", 1, 0);
        long second = setting("dada", 2, 0);
        // The two settings swap their sorts in one batch posted as a JSON array.
        ok(post("/sysNewOrgSetting/bacthUpdate", Arrays.asList(json("id", first, "orgId", merchant, "orgChannelSort", 2),
                json("id", second, "orgId", merchant, "orgChannelSort", 1))));
        // count reads the single int column, here the sort, not a number of rows.
        assertThat(count("SELECT org_channel_sort FROM sys_new_org_setting WHERE id = ?", first)).isEqualTo(2);
        assertThat(count("SELECT org_channel_sort FROM sys_new_org_setting WHERE id = ?", second)).isEqualTo(1);
    }

    @Test
    void sortListsTheMerchantsActiveChannelsInTheirOrder() {
        long second = setting("meituan", 2, 0);
        long first = setting("dada", 1, 0);
        setting("shunfeng", 3, 1);
        // Only status-0 settings are listed, ordered by sort ascending: dada (1) before meituan
        // (2), while shunfeng with status 1 is left out.
        JSONArray list = ok(post("/sysNewOrgSetting/sort", json("orgId", merchant))).getJSONArray("data");
        assertThat(list).extracting(s -> ((JSONObject) s).getLongValue("id")).containsExactly(first, second);
    }

    @Test
    void importDataAddsTheChannelsOfTheEmployeesMerchantsWithTheirKeys() throws Exception {
        // The import looks the channel up by its display name, so the channel must exist first.
        ensureDeliveryChannel("dada", "达达");
        // A header row and two data rows; the second names a merchant the session is not logged in
        // with.
        JSONObject task = ok(upload("/sysNewOrgSetting/importData",
                new String[]{"商家编码", "配送渠道", "取货门店编码", "配送服务代码", "app key", "app secret"},
                new String[]{"M" + merchant, "达达", "pick1", "svc1", "appkey0001", "secret0001"},
                new String[]{"M" + newMerchant(), "达达", "pick2", "svc2", "key2", "secret2"})).getJSONObject("data");
        JSONObject done = awaitTask(task.getLongValue("id"));
        // The task must end with status 3; its JSON serves as the failure description if it does
        // not.
        assertThat(done.getIntValue("status")).as(done.toJSONString()).isEqualTo(3);
        // The first row's setting gets sort 1, the merchant having no setting before the import.
        assertThat(jdbc.queryForMap("SELECT pick_up_code, delivery_service_code, org_channel_sort FROM sys_new_org_setting WHERE org_id = ? AND third_delivery_channel_code = 'dada'", merchant))
                .containsEntry("pick_up_code", "pick1").containsEntry("delivery_service_code", "svc1").containsEntry("org_channel_sort", 1);
        assertThat(count("SELECT COUNT(*) FROM org_delivery_channel WHERE org_id = ? AND is_deleted = 0", merchant)).isEqualTo(1);

        long id = jdbc.queryForObject("SELECT id FROM sys_new_org_setting WHERE org_id = ? AND third_delivery_channel_code = 'dada'", Long.class, merchant);
        // Unlike a seeded setting, an imported one can be updated, because the import sent its
        // keys to the authorisation service.
        ok(post("/sysNewOrgSetting/update", json("id", id, "orgId", merchant, "thirdDeliveryChannelCode", "dada", "secretType", 1, "pickUpCode", "pick9")));
        assertThat(string("SELECT pick_up_code FROM sys_new_org_setting WHERE id = ?", id)).isEqualTo("pick9");
        JSONObject listed = ok(post("/sysNewOrgSetting/pageSysNewOrgSettingList", json("filters", json("orgId", merchant), "page", 1, "limit", 10)))
                .getJSONObject("data").getJSONArray("listObj").getJSONObject(0);
        // Keys are shown masked as their first three and last three characters around four stars:
        // appkey0001 becomes app****001, secret0001 becomes sec****001.
        assertThat(listed).containsEntry("appKeyStr", "app****001").containsEntry("appSecretStr", "sec****001");
    }

    @Test
    void exportDataWritesTheFilteredSettingsToAFile() throws Exception {
        long id = setting("dada", 1, 0);
        // The export runs as a task, which is awaited to status 2 before the file is downloaded.
        JSONObject task = ok(post("/sysNewOrgSetting/exportData", json("filters", json("orgId", merchant)))).getJSONObject("data");
        assertThat(awaitTask(task.getLongValue("id")).getIntValue("status")).isEqualTo(2);
        List<List<String>> rows = downloadRows(task.getLongValue("id"));
        // The file holds a header row and the one setting, whose row carries its id and pick-up
        // code.
        assertThat(rows).hasSize(2);
        assertThat(rows.get(1)).contains(String.valueOf(id), "p1");
    }
}
