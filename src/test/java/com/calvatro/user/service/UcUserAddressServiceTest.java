/*
 * Exercises UcUserAddressService for the logged-in member: saving, listing, updating and deleting
 * shipping addresses. loginNewMemberId logs in a fresh member, and saved rows take their user_id
 * from that login, since the requests carry none. The update and delete tests switch logins to
 * check that one member cannot change another's address. Rows keep mobile and detail_address as
 * AESUtil3.encrypt output and nine-digit area codes, while responses give plain text and area
 * names.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.model.utils.AESUtil3;

import java.util.Collections;
import java.util.Map;

import ody.soa.ouser.UcUserAddressService;
import org.junit.jupiter.api.Test;

class UcUserAddressServiceTest extends MemberTestBase {

    /**
     * Builds a save request for one channel; mobile and isDefault vary, while area codes,
     * coordinates and the spaced detail stay fixed.
     */
    private static JSONObject address(String channel, String mobile, int isDefault) {
        JSONObject a = new JSONObject();
        a.put("applyScope", 1);
        a.put("channelCodes", Collections.singletonList(channel));
        a.put("userName", "Zhang San");
        a.put("mobile", mobile);
        a.put("provinceCode", "330000");
        a.put("regionCode", "330106");
        a.put("detailAddress", "Xihu Road 1");
        a.put("longitude", 120.13);
        a.put("latitude", 30.25);
        a.put("isDefault", isDefault);
        return a;
    }

    /**
     * Saves the address, fails the test unless the code is 0, and answers the new id.
     */
    private long save(JSONObject address) {
        JSONObject out = soa(UcUserAddressService.class, "saveUserAddress", address);
        assertThat(out.getString("code")).isEqualTo("0");
        return out.getJSONObject("data").getLongValue("id");
    }

    @Test
    void saveUserAddressKeepsTheAddressEncryptedWithItsAreaNames() {
        long userId = loginNewMemberId();
        String channel = newChannel();

        JSONObject out = soa(UcUserAddressService.class, "saveUserAddress", address(channel, "13800001111", 1));

        assertThat(out.getString("code")).isEqualTo("0");
        JSONObject saved = out.getJSONObject("data");
        assertThat(saved.getString("mobile")).isEqualTo("13800001111");
        // The spaces in "Xihu Road 1" are removed, so the saved detail reads XihuRoad1.
        assertThat(saved.getString("detailAddress")).isEqualTo("XihuRoad1");
        // Names are filled in from the codes, since the request sends only province and region
        // codes.
        assertThat(saved.getString("provinceName")).isEqualTo("浙江省");
        assertThat(saved.getString("cityName")).isEqualTo("杭州市");
        assertThat(saved.getString("regionName")).isEqualTo("西湖区");
        assertThat(saved.getBoolean("inElectricFence")).isFalse();
        Map<String, Object> row = jdbc.queryForMap("SELECT user_id, channel_code, mobile, detail_address, province_code, city_code, region_code, is_default "
                + "FROM uc_user_address WHERE id = ?", saved.getLong("id"));
        // Stored codes have nine digits, so 330000 becomes 330000000 and 330106 becomes 330106000;
        // city_code 330100000 is filled in although the request sends no city.
        assertThat(row).containsEntry("user_id", userId).containsEntry("channel_code", channel)
                .containsEntry("mobile", AESUtil3.encrypt("13800001111")).containsEntry("detail_address", AESUtil3.encrypt("XihuRoad1"))
                .containsEntry("province_code", "330000000").containsEntry("city_code", "330100000").containsEntry("region_code", "330106000")
                .containsEntry("is_default", 1);

        // A second default address on the same channel leaves only the newer one marked default.
        long second = save(address(channel, "13800002222", 1));
        assertThat(jdbc.queryForList("SELECT id FROM uc_user_address WHERE user_id = ? AND is_default = 1", Long.class, userId)).containsExactly(second);
    }

    @Test
    void saveUserAddressRefusesABadMobileOrNoDetail() {
        long userId = loginNewMemberId();
        String channel = newChannel();

        // One mobile has seven digits and the other eleven digits starting with 2; both are
        // refused with the same code, and a blank detail gets a different one.
        assertThat(soa(UcUserAddressService.class, "saveUserAddress", address(channel, "1380000", 0)).getString("code")).isEqualTo("010134");
        assertThat(soa(UcUserAddressService.class, "saveUserAddress", address(channel, "23800001111", 0)).getString("code")).isEqualTo("010134");
        JSONObject noDetail = address(channel, "13800001111", 0);
        noDetail.put("detailAddress", " ");
        assertThat(soa(UcUserAddressService.class, "saveUserAddress", noDetail).getString("code")).isEqualTo("010135");
        // None of the refused saves left a row for the member.
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM uc_user_address WHERE user_id = ?", Integer.class, userId)).isZero();
    }

    @Test
    void queryUserChannelAddressListAnswersTheMembersAddressesDefaultFirst() {
        loginNewMemberId();
        String channel = newChannel();
        long usual = save(address(channel, "13800001111", 1));
        long other = save(address(channel, "13800002222", 0));
        JSONObject q = new JSONObject();
        q.put("channelCodes", Collections.singletonList(channel));

        JSONObject out = soa(UcUserAddressService.class, "queryUserChannelAddressList", q);

        assertThat(out.getString("code")).isEqualTo("0");
        JSONArray list = out.getJSONArray("data");
        // The default address is listed first, with its mobile answered in plain text.
        assertThat(list.toJavaList(JSONObject.class)).extracting(o -> o.getLong("id")).containsExactly(usual, other);
        assertThat(list.getJSONObject(0).getString("mobile")).isEqualTo("13800001111");
        assertThat(list.getJSONObject(0).getString("userName")).isEqualTo("Zhang San");

        // Once ut is cleared, the same query answers an empty list rather than an error.
        ut = null;
        assertThat(soa(UcUserAddressService.class, "queryUserChannelAddressList", q).getJSONArray("data")).isEmpty();
    }

    @Test
    void updateUserAddressChangesOnlyTheMembersOwnAddress() {
        long userId = loginNewMemberId();
        String channel = newChannel();
        long id = save(address(channel, "13800001111", 0));
        JSONObject change = address(channel, "13900003333", 0);
        change.put("id", id);
        change.put("channelCode", channel);
        change.put("userName", "Li Si");

        JSONObject out = soa(UcUserAddressService.class, "updateUserAddress", change);

        assertThat(out.getString("code")).isEqualTo("0");
        assertThat(jdbc.queryForMap("SELECT user_name, mobile, user_id FROM uc_user_address WHERE id = ?", id))
                .containsEntry("user_name", "Li Si").containsEntry("mobile", AESUtil3.encrypt("13900003333")).containsEntry("user_id", userId);

        // A second member logs in and sends the same change; whatever the call answers, the row
        // keeps its name and its first owner.
        loginNewMemberId();
        change.put("userName", "Intruder");
        soa(UcUserAddressService.class, "updateUserAddress", change);
        assertThat(jdbc.queryForMap("SELECT user_name, user_id FROM uc_user_address WHERE id = ?", id))
                .containsEntry("user_name", "Li Si").containsEntry("user_id", userId);
    }

    @Test
    void deleteUserAddressRemovesOnlyTheMembersOwnAddress() {
        loginNewMemberId();
        String channel = newChannel();
        long kept = save(address(channel, "13800001111", 0));

        // Each member saves under its own login; the second member then deletes both ids, but only
        // its own address is marked deleted.
        loginNewMemberId();
        long removed = save(address(channel, "13800002222", 0));
        JSONObject out = soa(UcUserAddressService.class, "deleteUserAddress", Collections.singletonMap("id", removed));
        soa(UcUserAddressService.class, "deleteUserAddress", Collections.singletonMap("id", kept));

        assertThat(out.getString("code")).isEqualTo("0");
        // The response echoes the id that was deleted.
        assertThat(out.getJSONObject("data").getLong("id")).isEqualTo(removed);
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM uc_user_address WHERE id = ?", Integer.class, removed)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM uc_user_address WHERE id = ?", Integer.class, kept)).isZero();
    }
}
