/*
 * Integration tests for merchants' third-party delivery settings, which are sys_new_org_setting
 * rows keyed by merchant and channel code. Every test gets a fresh merchant and makes sure the two
 * channel codes it uses are in the dictionary. Batch rows name a channel by its dictionary name,
 * which the service maps to a code, while single adds and updates give the code. After a batch
 * add, settingId finds the row again for status changes, updates and listing.
 */
package com.calvatro.merchant.soa.impl;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ody.soa.merchant.MerchantDeliverySettingService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The app keys of delivery channels are kept by the open-platform service (odts), which is not
 * here: its stand-in keeps the keys that a setting or a batch sends (the default keys are not
 * there), and the reads of settings take their keys from it.
 */
class MerchantDeliverySettingServiceImplTest extends SoaTestSupport {

    /**
     * Fresh for each test, so every query scoped to it sees only that test's rows.
     */
    private long merchantId;

    @BeforeEach
    void merchant() {
        merchantId = newMerchant();
        thirdDistributionChannel("meituan", "美团");
        thirdDistributionChannel("dada", "达达");
    }

    /** an entry of the dictionary of third-party delivery channels (name to code) */
    private void thirdDistributionChannel(String code, String name) {
        // Inserts only if absent. The NOT EXISTS guard keeps one live entry per code, however many
        // tests run the setup.
        jdbc.update("INSERT INTO code_info (company_id, is_deleted, pool, category, code, name, language, data_type, create_time) "
                + "SELECT -1, 0, 'ouser', 'THIRD_DISTRIBUTION_CHANNEL', ?, ?, 'zh_CN', 'string', NOW() FROM DUAL WHERE NOT EXISTS "
                + "(SELECT 1 FROM code_info WHERE pool = 'ouser' AND category = 'THIRD_DISTRIBUTION_CHANNEL' AND code = ? AND is_deleted = 0)",
                code, name, code);
    }

    private JSONObject call(String method, Object data) {
        return soa(MerchantDeliverySettingService.class, method, data);
    }

    /**
     * A batch row that names its channel by display name. Keys are added only on request, so a row
     * can also test the path without keys.
     */
    private JSONObject row(long orgId, String channelName, String pickUpCode, boolean keys) {
        JSONObject row = json("orgId", orgId, "thirdDeliveryChannelName", channelName, "pickUpCode", pickUpCode, "deliveryServiceCode", "D1");
        if (keys) {
            row.put("appKey", "appkey0001");
            row.put("appSecret", "secret0001");
        }
        return row;
    }

    private JSONArray batchAdd(JSONObject... rows) {
        // The data of a batch answer lists only the refused rows, each with a message.
        return ok(call("batchAddMerchantDeliverySetting", json("list", rows))).getJSONArray("data");
    }

    private long settingId(String code) {
        // queryForObject needs exactly one row, so a missing or duplicated live setting fails the
        // test at this point.
        return jdbc.queryForObject("SELECT id FROM sys_new_org_setting WHERE org_id = ? AND third_delivery_channel_code = ? AND is_deleted = 0",
                Long.class, merchantId, code);
    }

    @Test
    void batchAddMerchantDeliverySettingAddsTheValidRowsAndAnswersTheRefusedOnes() {
        // Six rows, in order: valid; unknown merchant; unknown channel name; a repeat of the first
        // row; no keys; a blank name. Every row except the first is refused.
        JSONArray refused = batchAdd(row(merchantId, "美团", "P1", true), row(newId(), "美团", "P1", true),
                row(merchantId, "未知", "P1", true), row(merchantId, "美团", "P1", true), row(merchantId, "达达", "P1", false),
                row(merchantId, " ", "P1", true));

        // The messages come back in row order, one for each refused row.
        assertThat(values(refused, "message")).containsExactly("该商家不存在", "三方配送渠道名称错误", "数据重复",
                "没有默认的appKey和appSecret", "三方配送渠道名称不能为空");
        // The kept row gets sort 1, secret_type 1 and status 0.
        assertThat(jdbc.queryForMap("SELECT third_delivery_channel_name, pick_up_code, org_channel_sort, secret_type, status "
                + "FROM sys_new_org_setting WHERE id = ?", settingId("meituan"))).containsEntry("third_delivery_channel_name", "美团")
                .containsEntry("pick_up_code", "P1").containsEntry("org_channel_sort", 1).containsEntry("secret_type", 1)
                .containsEntry("status", 0);
        // The batch also creates the merchant's delivery rule with self distribution and special
        // delivery on.
        assertThat(jdbc.queryForMap("SELECT support_self_distribution, is_special_delivery FROM org_delivery_channel WHERE org_id = ?", merchantId))
                .containsEntry("support_self_distribution", 1).containsEntry("is_special_delivery", 1);
    }

    @Test
    void batchAddMerchantDeliverySettingUpdatesExistingChannelsAndAppendsNewOnes() {
        batchAdd(row(merchantId, "美团", "P1", true));

        // An empty answer means that no row was refused.
        assertThat(batchAdd(row(merchantId, "美团", "P2", true), row(merchantId, "达达", "P3", true))).isEmpty();

        // The existing channel is updated in place, and its pick-up code changes from P1 to P2.
        assertThat(string("SELECT pick_up_code FROM sys_new_org_setting WHERE id = ?", settingId("meituan"))).isEqualTo("P2");
        // The new channel goes after the existing one: sort 2 follows sort 1.
        assertThat(count("SELECT org_channel_sort FROM sys_new_org_setting WHERE id = ?", settingId("dada"))).isEqualTo(2);
        // The rule made by the first batch is reused, not added a second time.
        assertThat(count("SELECT COUNT(*) FROM org_delivery_channel WHERE org_id = ?", merchantId)).isEqualTo(1);
    }

    @Test
    void updateMerchantDeliverySettingStatusSwitchesTheSetting() {
        batchAdd(row(merchantId, "美团", "P1", true));
        long id = settingId("meituan");

        // The data of the answer is the id of the switched setting.
        assertThat(ok(call("updateMerchantDeliverySettingStatus", json("id", id, "status", 1))).getLongValue("data")).isEqualTo(id);

        assertThat(count("SELECT status FROM sys_new_org_setting WHERE id = ?", id)).isEqualTo(1);
    }

    @Test
    void addMerchantDeliverySettingValidatesTheSettingAndNeedsTheOpenPlatform() {
        JSONObject valid = json("orgId", merchantId, "thirdDeliveryChannelCode", "meituan", "pickUpCode", "P1", "deliveryServiceCode", "D1");

        // Each of these calls has one problem: a missing orgId, a code outside the dictionary, a
        // missing pick-up code, a missing delivery service code, an app key without a secret, or
        // an unknown merchant.
        assertThat(refused(call("addMerchantDeliverySetting", json("thirdDeliveryChannelCode", "meituan")))).isEqualTo("商家ID不能为空");
        assertThat(refused(call("addMerchantDeliverySetting", json("orgId", merchantId, "thirdDeliveryChannelCode", "ems",
                "pickUpCode", "P1")))).isEqualTo("三方配送渠道编码错误");
        assertThat(refused(call("addMerchantDeliverySetting", json("orgId", merchantId, "thirdDeliveryChannelCode", "meituan"))))
                .isEqualTo("取货门店编码字段不能为空");
        assertThat(refused(call("addMerchantDeliverySetting", json("orgId", merchantId, "thirdDeliveryChannelCode", "meituan",
                "pickUpCode", "P1")))).isEqualTo("配送服务代码字段不能为空");
        assertThat(refused(call("addMerchantDeliverySetting", json("orgId", merchantId, "thirdDeliveryChannelCode", "shunfeng",
                "pickUpCode", "P1", "appKey", "k")))).isEqualTo("app key和app secret不能仅有一个有值");
        assertThat(refused(call("addMerchantDeliverySetting", json("orgId", newId(), "thirdDeliveryChannelCode", "meituan",
                "pickUpCode", "P1", "deliveryServiceCode", "D1")))).isEqualTo("该商家不存在");
        // Even the complete request is refused, and it leaves no setting row behind.
        refused(call("addMerchantDeliverySetting", valid));
        assertThat(count("SELECT COUNT(*) FROM sys_new_org_setting WHERE org_id = ?", merchantId)).isZero();

        batchAdd(row(merchantId, "美团", "P1", true));
        // Once a batch has added the channel, a single add of the same channel is refused as
        // existing.
        assertThat(refused(call("addMerchantDeliverySetting", valid))).isEqualTo("已存在该渠道");
    }

    @Test
    void updateMerchantDeliverySettingKeepsTheKeysOfABatchAddedSettingWhichTheListShowsMasked() {
        batchAdd(row(merchantId, "美团", "P1", true));
        long id = settingId("meituan");

        // orgId and id are both required.
        assertThat(refused(call("updateMerchantDeliverySetting", json("id", id)))).isEqualTo("商家ID或主键ID不能为空");
        assertThat(refused(call("updateMerchantDeliverySetting", json("orgId", merchantId, "id", newId(),
                "thirdDeliveryChannelCode", "meituan", "pickUpCode", "P2", "deliveryServiceCode", "D2")))).isEqualTo("配置不存在");
        // The update sends no keys and changes only the pick-up and service codes.
        ok(call("updateMerchantDeliverySetting", json("orgId", merchantId, "id", id, "thirdDeliveryChannelCode", "meituan",
                "pickUpCode", "P2", "deliveryServiceCode", "D2")));
        assertThat(string("SELECT pick_up_code FROM sys_new_org_setting WHERE id = ?", id)).isEqualTo("P2");

        // The list shows the keys the batch sent, so the update without keys kept them. Each key
        // is masked: of its ten characters, the first three and last three stay and four asterisks
        // replace the middle.
        JSONObject page = ok(call("queryDeliverySettingList", json("orgId", merchantId))).getJSONObject("data");
        assertThat(page.getLongValue("total")).isEqualTo(1);
        assertThat(page.getJSONArray("listObj").getJSONObject(0)).containsEntry("thirdDeliveryChannelCode", "meituan")
                .containsEntry("appKeyStr", "app****001").containsEntry("appSecretStr", "sec****001");
    }
}
