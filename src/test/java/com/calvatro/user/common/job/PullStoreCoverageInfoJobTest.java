package com.calvatro.user.common.job;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;

import ody.soa.merchant.MerchantDeliverySettingService;

import org.junit.jupiter.api.Test;

/**
 * For each merchant whose Meituan delivery is on, the job pulls the delivery area of its shop from
 * Meituan's open platform (whose stand-in holds the area of MEITUAN_SHOP) into its coverage.
 */
class PullStoreCoverageInfoJobTest extends JobTestSupport {

    /** a delivery setting added through the SOA service, which pulls no area; its id */
    private long setting(long merchantId, String code) {
        return ok(soa(MerchantDeliverySettingService.class, "addMerchantDeliverySetting", json("orgId", merchantId,
                "thirdDeliveryChannelCode", code, "pickUpCode", MEITUAN_SHOP, "deliveryServiceCode", "D1", "secretType", 1,
                "appKey", "k", "appSecret", "s"))).getLongValue("data");
    }

    @Test
    void pullsTheAreaOfEachMerchantWhoseMeituanDeliveryIsOn() throws Exception {
        long meituan = newMerchant();
        long dada = newMerchant();
        long off = newMerchant();
        setting(meituan, "meituan");
        setting(dada, "dada");
        // The third merchant's Meituan setting is created inside the call and switched by the
        // status update. The test expects that merchant to be skipped.
        ok(soa(MerchantDeliverySettingService.class, "updateMerchantDeliverySettingStatus", json("id", setting(off, "meituan"), "status", 1)));

        assertSucceeded(run(5003, "pullStoreCoverageInfoJob", null));

        // Both sides are parsed, so spacing and key order in the stored poi do not matter.
        assertThat(JSON.parseArray(string("SELECT p.poi FROM org_coverage c JOIN org_coverage_poi p ON p.org_coverage_id = c.id "
                + "WHERE c.org_id = ?", meituan))).isEqualTo(JSON.parseArray(MEITUAN_SHOP_AREA));
        // Neither the dada merchant nor the switched one may get a coverage row.
        assertThat(count("SELECT COUNT(*) FROM org_coverage WHERE org_id IN (?, ?)", dada, off)).isZero();
    }
}
