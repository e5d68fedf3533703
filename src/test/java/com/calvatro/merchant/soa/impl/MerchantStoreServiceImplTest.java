/*
 * Checks saveStore of the StoreService in the merchant package. A full request stores the store
 * under its merchant, and two bad requests get the same refusal codes that the StoreService in the
 * ouser package gives in StoreServiceImplTest.
 */
package com.calvatro.merchant.soa.impl;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import ody.soa.merchant.StoreService;

import org.junit.jupiter.api.Test;

class MerchantStoreServiceImplTest extends SoaTestSupport {

    @Test
    void saveStoreSavesTheStoreAsTheUserCentersStoreServiceDoes() {
        long merchantId = newMerchant();
        String channel = newChannel();
        String third = "S" + newId();

        // The service answers with the new store's org id. The merchant id and third-party code
        // are stored in store_org_info under that id, and the name goes to the org_info row with
        // that id.
        long id = ok(soa(StoreService.class, "saveStore", json("merchantId", merchantId, "channelCode", channel,
                "storeName", "store " + third, "thirdStoreCode", third, "systemSource", "MDT"))).getLongValue("data");

        assertThat(jdbc.queryForMap("SELECT merchant_id, third_store_code FROM store_org_info WHERE org_id = ?", id))
                .containsEntry("merchant_id", merchantId).containsEntry("third_store_code", third);
        assertThat(string("SELECT org_name FROM org_info WHERE id = ?", id)).isEqualTo("store " + third);
    }

    @Test
    void saveStoreAnswersTheRefusalsOfTheUserCentersStoreService() {
        JSONObject badPrice = json("merchantId", newMerchant(), "channelCode", newChannel(), "storeName", "s", "priceCoefficient", -1);

        // A negative price coefficient is answered 795001. A request that carries only a name,
        // with no merchant or channel, is answered 105028.
        assertThat(soa(StoreService.class, "saveStore", badPrice).getString("code")).isEqualTo("795001");
        assertThat(soa(StoreService.class, "saveStore", json("storeName", "s")).getString("code")).isEqualTo("105028");
    }
}
