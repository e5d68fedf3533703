/*
 * Integration tests for a merchant's delivery rule: an org_delivery_channel row together with the
 * merchant's third-party delivery channel settings and their sort order. addRule creates rules
 * through the service, and setting inserts settings directly. Each test then reads the results
 * back with SQL.
 */
package com.calvatro.merchant.soa.impl;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import ody.soa.merchant.MerchantDeliveryChannelService;

import org.junit.jupiter.api.Test;

class MerchantDeliveryChannelServiceImplTest extends SoaTestSupport {

    private JSONObject call(String method, Object data) {
        return soa(MerchantDeliveryChannelService.class, method, data);
    }

    /**
     * The rule has self distribution and special delivery on and merchant special delivery off.
     * The data of the answer is the new row's id.
     */
    private long addRule(long merchantId) {
        return ok(call("addMerchantDeliveryChannel", json("orgId", merchantId, "supportSelfDistribution", 1,
                "isSpecialDelivery", 1, "isMerchantSpecialDelivery", 0, "specialDeliveryName", "fast"))).getLongValue("data");
    }

    /** a third-party delivery channel of the merchant (sys_new_org_setting); its id */
    private long setting(long merchantId, String code, int sort) {
        long id = newId();
        // Each setting is live (is_deleted 0), has status 0, is stamped with NOW() and takes the
        // given sort.
        jdbc.update("INSERT INTO sys_new_org_setting (id, company_id, is_deleted, org_id, third_delivery_channel_code, "
                + "third_delivery_channel_name, org_channel_sort, status, create_time) VALUES (?, ?, 0, ?, ?, ?, ?, 0, NOW())",
                id, COMPANY_ID, merchantId, code, "name " + code, sort);
        return id;
    }

    @Test
    void addMerchantDeliveryChannelRecordsTheMerchantsDeliveryRule() {
        long merchantId = newMerchant();

        long id = addRule(merchantId);

        assertThat(jdbc.queryForMap("SELECT org_id, support_self_distribution, is_special_delivery, is_merchant_special_delivery, "
                + "special_delivery_name FROM org_delivery_channel WHERE id = ?", id)).containsEntry("org_id", merchantId)
                .containsEntry("support_self_distribution", 1).containsEntry("is_special_delivery", 1)
                .containsEntry("is_merchant_special_delivery", 0).containsEntry("special_delivery_name", "fast");
        // A second add for the same merchant is refused even with nothing else set, and the count
        // below stays at 1.
        assertThat(refused(call("addMerchantDeliveryChannel", json("orgId", merchantId)))).isEqualTo("该商家已存在配送管理记录");
        // Without orgId the add is refused.
        assertThat(refused(call("addMerchantDeliveryChannel", json("supportSelfDistribution", 1)))).isEqualTo("商家ID不能为空");
        assertThat(count("SELECT COUNT(*) FROM org_delivery_channel WHERE org_id = ?", merchantId)).isEqualTo(1);
    }

    @Test
    void queryDeliveryChannelByIdAnswersTheRuleWithTheMerchantsChannelsInOrder() {
        long merchantId = newMerchant();
        long id = addRule(merchantId);
        // The sort 2 setting is inserted before the sort 1 setting. The answer lists first and
        // then second, so its order follows the sort, not the insertion.
        long second = setting(merchantId, "dada", 2);
        long first = setting(merchantId, "meituan", 1);

        JSONObject data = ok(call("queryDeliveryChannelById", json("id", id))).getJSONObject("data");

        assertThat(data).containsEntry("orgId", merchantId).containsEntry("isSpecialDelivery", 1)
                .containsEntry("supportSelfDistribution", 1).containsEntry("orgName", string("SELECT org_name FROM org_info WHERE id = ?", merchantId));
        assertThat(values(data.getJSONArray("deliverySettingChannelList"), "id")).containsExactly(first, second);
        // An id with no rule behind it is refused as not found.
        assertThat(refused(call("queryDeliveryChannelById", json("id", newId())))).isEqualTo("资源不存在");
    }

    @Test
    void updateMerchantDeliveryChannelChangesTheRuleAndTheChannelOrder() {
        long merchantId = newMerchant();
        long id = addRule(merchantId);
        long channel = setting(merchantId, "meituan", 1);

        // Changes two flags and moves the listed setting to sort 7 in a single call.
        ok(call("updateMerchantDeliveryChannel", json("id", id, "supportSelfDistribution", 0, "isMerchantSpecialDelivery", 1,
                "deliverySettingChannelList", new Object[]{json("id", channel, "orgChannelSort", 7)})));

        assertThat(jdbc.queryForMap("SELECT support_self_distribution, is_merchant_special_delivery FROM org_delivery_channel WHERE id = ?", id))
                .containsEntry("support_self_distribution", 0).containsEntry("is_merchant_special_delivery", 1);
        // The query selects the sort column of one row, so the number compared is the stored sort,
        // 7.
        assertThat(count("SELECT org_channel_sort FROM sys_new_org_setting WHERE id = ?", channel)).isEqualTo(7);
    }

    @Test
    void updateMerchantDeliveryChannelRefusesIncompleteOrUnknownRules() {
        long merchantId = newMerchant();
        long id = addRule(merchantId);

        // Sending only the id is refused for missing required fields.
        assertThat(refused(call("updateMerchantDeliveryChannel", json("id", id)))).isEqualTo("必填参数不能为空");
        // An entry of the sort list without orgChannelSort is refused.
        assertThat(refused(call("updateMerchantDeliveryChannel", json("id", id, "supportSelfDistribution", 0,
                "deliverySettingChannelList", new Object[]{json("id", newId())})))).isEqualTo("排序集合 ID或sort不能为空");
        assertThat(refused(call("updateMerchantDeliveryChannel", json("id", newId(), "supportSelfDistribution", 0)))).isEqualTo("资源不存在");
        // support_self_distribution still holds the 1 set by addRule, so none of the refused calls
        // changed the rule.
        assertThat(count("SELECT support_self_distribution FROM org_delivery_channel WHERE id = ?", id)).isEqualTo(1);
    }

    @Test
    void queryDeliveryChannelListPagesTheRules() {
        long merchantId = newMerchant();
        long id = addRule(merchantId);

        // 500 rows per page lets the new rule fit on the first page even among other rules. An
        // empty body uses the default page, which holds between 1 and 10 rows.
        JSONObject page = ok(call("queryDeliveryChannelList", json("currentPage", 1, "itemsPerPage", 500))).getJSONObject("data");
        JSONObject firstPage = ok(call("queryDeliveryChannelList", json())).getJSONObject("data");

        assertThat(values(page.getJSONArray("listObj"), "id")).contains(id);
        assertThat(page.getLongValue("total")).isGreaterThanOrEqualTo(1);
        assertThat(firstPage.getJSONArray("listObj").size()).isBetween(1, 10);
    }
}
