/*
 * Exercises the read side of ShippingAddressService against uc_user_address rows inserted
 * directly: one address by id, the default address of a channel, and a member's whole list. The
 * helper stores detail_address as AESUtil3.encrypt output while the other columns stay plain text.
 * Each assertion on detailAddress therefore checks that the service hands back the decrypted text.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.model.utils.AESUtil3;

import ody.soa.ouser.ShippingAddressService;

import org.junit.jupiter.api.Test;

class ShippingAddressServiceTest extends EmployeeSoaTestBase {

    /**
     * Inserts one address row for the member and answers its new id; name, mobile and area columns
     * are fixed, and only channel, default flag and detail change between calls.
     */
    private long address(long userId, String channelCode, int isDefault, String detail) {
        long id = newId();
        jdbc.update("INSERT INTO uc_user_address (id, company_id, is_deleted, user_id, user_name, mobile, province_code, province_name, "
                + "city_name, region_name, exact_address, detail_address, channel_code, is_default) "
                + "VALUES (?, ?, 0, ?, 'Li Lei', '13900000000', '310000', 'Shanghai', 'Shanghai', 'Xuhui', 'Block 3', ?, ?, ?)",
                id, COMPANY_ID, userId, AESUtil3.encrypt(detail), channelCode, isDefault);
        return id;
    }

    @Test
    void getUserAddressByIdGivesTheAddressWithItsDetailDecrypted() {
        long id = address(newId(), "110001", 0, "No. 8 Road");

        JSONObject address = ok(soa(ShippingAddressService.class, "getUserAddressById", id)).getJSONObject("data");

        assertThat(address.getLong("id")).isEqualTo(id);
        assertThat(address.getString("detailAddress")).isEqualTo("No. 8 Road");
        assertThat(address.getString("userName")).isEqualTo("Li Lei");
        assertThat(address.getString("exactAddress")).isEqualTo("Block 3");
        assertThat(address.getString("provinceName")).isEqualTo("Shanghai");
        assertThat(address.getString("regionName")).isEqualTo("Xuhui");
    }

    @Test
    void getDefaultUserAddressByUserIdPrefersTheDefaultAddressOfTheChannel() {
        long userId = newId();
        address(userId, "110001", 0, "plain");
        long preferred = address(userId, "110001", 1, "home");
        // The same member also has a default address on channel 220002, so answering it would show
        // the channel was ignored; the non-default row on 110001 checks that the default flag
        // decides within the channel.
        address(userId, "220002", 1, "elsewhere");

        JSONObject address = ok(soa(ShippingAddressService.class, "getDefaultUserAddressByUserId",
                body("userId", userId, "channelCode", "110001"))).getJSONObject("data");

        assertThat(address.getLong("id")).isEqualTo(preferred);
        assertThat(address.getString("detailAddress")).isEqualTo("home");
    }

    @Test
    void getAddressByUserIdAreaIdBatchGivesAllTheUsersAddressesDefaultFirst() {
        long userId = newId();
        long plain = address(userId, "110001", 0, "plain");
        // home is on another channel, but this call passes no channel, so both rows come back; the
        // default one must be listed first although it was inserted second.
        long home = address(userId, "220002", 1, "home");

        JSONArray addresses = ok(soa(ShippingAddressService.class, "getAddressByUserIdAreaIdBatch", body("userId", userId)))
                .getJSONArray("data");

        assertThat(addresses).extracting(a -> ((JSONObject) a).getLong("id")).containsExactly(home, plain);
        // Index 1 is the non-default row, so decryption is checked on a later list element and not
        // only on the first.
        assertThat(addresses.getJSONObject(1).getString("detailAddress")).isEqualTo("plain");
    }
}
