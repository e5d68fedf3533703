/*
 * Drives the address endpoints with form posts carrying channelCode and ut headers, then checks
 * both the JSON answers and the uc_user_address rows. setUp links two channels to one mall system,
 * so tests can tell addresses of the request's channel from those of a sibling channel. The store
 * helper seeds a rectangular coverage fence for the electric-fence checks. Stored mobiles are
 * compared against AESUtil3.encrypt output, which relies on the same input always encrypting to
 * the same text.
 */
package com.calvatro.user.web.member.address;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;
import com.calvatro.user.model.utils.AESUtil3;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;

class ApiUserAddressActionTest extends ApplicationTestBase {

    /** the channel of the requests, and another channel of the same system */
    private String channel;
    /**
     * The sibling channel shares the test channel's mall system code, which is what lets the
     * system-wide queries see its addresses.
     */
    private String sibling;
    /**
     * The member id behind the current ut, read from user_cookie, so that rows can be checked by
     * user_id.
     */
    private long memberId;

    @BeforeEach
    void setUp() {
        // One fresh id names both channels and the system code, keeping each test's channels apart
        // from other tests' data.
        long id = newId();
        channel = "A" + id;
        sibling = "B" + id;
        for (String code : new String[] {channel, sibling}) {
            jdbc.update("INSERT INTO channel (id, company_id, is_deleted, channel_code, channel_name, create_time) VALUES (?, ?, 0, ?, ?, NOW())",
                    newId(), COMPANY_ID, code, code);
            jdbc.update("INSERT INTO mall_sys_relevance_channel (id, company_id, is_deleted, mall_sys_code, channel_code, create_time) "
                    + "VALUES (?, ?, 0, ?, ?, NOW())", newId(), COMPANY_ID, "SYS" + id, code);
        }
        // The login must come after the channel rows exist. The member id is then looked up
        // through the cookie that the login stored as ut.
        loginNewMember();
        memberId = jdbc.queryForObject("SELECT user_id FROM user_cookie WHERE cookie_value = ?", Long.class, ut);
    }

    /** POSTs the form in the test's channel */
    private JSONObject form(String path, Object... keyValues) {
        LinkedMultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        }
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        headers.add("channelCode", channel);
        // Sending no ut header lets a test set ut to null and call the endpoint as an anonymous
        // visitor.
        if (ut != null) {
            headers.add("ut", ut);
        }
        return JSON.parseObject(rest.exchange(path, HttpMethod.POST, new HttpEntity<>(form, headers), String.class).getBody());
    }

    /**
     * A full valid address with the given detail and isDefault. The extra pairs are appended after
     * the base ones, so a repeated key adds a second form value instead of replacing the first.
     */
    private JSONObject add(String detail, int isDefault, Object... more) {
        Object[] base = {"mobile", "13900000001", "detailAddress", detail, "provinceCode", "330000", "regionCode", "330106",
                "userName", "Zhang", "isDefault", isDefault};
        Object[] all = new Object[base.length + more.length];
        System.arraycopy(base, 0, all, 0, base.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        return form("/address/addAddressForm", all);
    }

    private Map<String, Object> row(long id) {
        return jdbc.queryForMap("SELECT * FROM uc_user_address WHERE id = ?", id);
    }

    /**
     * The arguments are minimum longitude, minimum latitude, maximum longitude and maximum
     * latitude. The four corners are written in order around the rectangle: store(121, 31, 122,
     * 32) gives (121,31), (122,31), (122,32), (121,32).
     */
    private long store(double... square) {
        long store = newId();
        long coverage = newId();
        jdbc.update("INSERT INTO store_coverage (id, company_id, is_deleted, org_id, create_time) VALUES (?, ?, 0, ?, NOW())", coverage, COMPANY_ID, store);
        String poi = String.format("[{\"lng\":%s,\"lat\":%s},{\"lng\":%s,\"lat\":%s},{\"lng\":%s,\"lat\":%s},{\"lng\":%s,\"lat\":%s}]",
                square[0], square[1], square[2], square[1], square[2], square[3], square[0], square[3]);
        jdbc.update("INSERT INTO store_coverage_poi (id, company_id, is_deleted, store_coverage_id, poi, create_time) VALUES (?, ?, 0, ?, ?, NOW())",
                newId(), COMPANY_ID, coverage, poi);
        return store;
    }

    @Test
    void checkAddressInElectricFenceTellsWhetherThePointIsInTheStoresCoverage() {
        // The fence spans longitude 121 to 122 and latitude 31 to 32. The point (121.5, 31.5)
        // falls inside it, (123, 31.5) falls east of it, and a request without coordinates counts
        // as outside.
        long store = store(121, 31, 122, 32);

        assertThat(form("/address/checkAddressInElectricFence", "storeId", store, "longitude", 121.5, "latitude", 31.5).getBoolean("data")).isTrue();
        assertThat(form("/address/checkAddressInElectricFence", "storeId", store, "longitude", 123, "latitude", 31.5).getBoolean("data")).isFalse();
        assertThat(form("/address/checkAddressInElectricFence", "storeId", store).getBoolean("data")).isFalse();
    }

    @Test
    void addAddressFormStoresTheAddressEncryptedWithTheAreaNames() {
        // The fence spans 120 to 121 and 30 to 31, so (120.5, 30.5) is inside. The padded detail
        // checks that spaces are stripped.
        JSONObject answer = add(" West Lake Road 1 ", 1, "storeId", store(120, 30, 121, 31), "longitude", 120.5, "latitude", 30.5);

        assertThat(answer.getString("code")).isEqualTo("0");
        JSONObject data = answer.getJSONObject("data");
        // Every space is removed, including the inner ones, not only the leading and trailing
        // ones.
        assertThat(data.getString("detailAddress")).isEqualTo("WestLakeRoad1");
        assertThat(data.getString("mobile")).isEqualTo("13900000001");
        assertThat(data.getBoolean("inElectricFence")).isTrue();
        Map<String, Object> row = row(data.getLongValue("id"));
        // The answer gives the mobile in plain text, while the row holds the encrypted form.
        assertThat(row.get("mobile")).isEqualTo(AESUtil3.encrypt("13900000001"));
        assertThat(((Number) row.get("user_id")).longValue()).isEqualTo(memberId);
        assertThat(row.get("channel_code")).isEqualTo(channel);
        // The six-digit code sent is stored as a nine-digit code, and the province, city and
        // region names are filled in from the codes.
        assertThat(row.get("province_code")).isEqualTo("330000000");
        assertThat(row.get("province_name")).isEqualTo("浙江省");
        assertThat(row.get("city_name")).isEqualTo("杭州市");
        assertThat(row.get("region_name")).isEqualTo("西湖区");
        assertThat(((Number) row.get("is_default")).intValue()).isEqualTo(1);
    }

    @Test
    void aNewDefaultAddressReplacesTheOldDefaultInTheSystemsChannels() {
        // The second default address clears the default flag on the first.
        long first = add("Road1", 1).getJSONObject("data").getLongValue("id");
        long second = add("Road2", 1).getJSONObject("data").getLongValue("id");

        assertThat(((Number) row(first).get("is_default")).intValue()).isZero();
        assertThat(((Number) row(second).get("is_default")).intValue()).isEqualTo(1);

        assertThat(form("/address/setDefaultUserAddressForm", "id", first, "isDefault", 1).getString("code")).isEqualTo("0");
        assertThat(((Number) row(first).get("is_default")).intValue()).isEqualTo(1);
        assertThat(((Number) row(second).get("is_default")).intValue()).isZero();

        // Clearing the default on the second address leaves the first as it was, because no other
        // address is promoted.
        assertThat(form("/address/setDefaultUserAddressForm", "id", second, "isDefault", 0).getString("code")).isEqualTo("0");
        assertThat(((Number) row(first).get("is_default")).intValue()).isEqualTo(1);
    }

    @Test
    void addAddressFormRefusesABadMobileOrAMissingDetail() {
        // Three bad forms: a seven-digit mobile, an eleven-digit mobile starting with 2, and a
        // missing detail. Each must fail and leave no row behind.
        assertThat(form("/address/addAddressForm", "mobile", "1390000", "detailAddress", "Road", "provinceCode", "330000", "regionCode", "330106")
                .getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(form("/address/addAddressForm", "mobile", "23900000001", "detailAddress", "Road", "provinceCode", "330000", "regionCode", "330106")
                .getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(form("/address/addAddressForm", "mobile", "13900000001", "provinceCode", "330000", "regionCode", "330106")
                .getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM uc_user_address WHERE user_id = ?", Integer.class, memberId)).isZero();
    }

    @Test
    void saveUserAddressStoresTheAddressInEachChannelAsked() {
        // applyScope 2 with two comma-separated channels writes one row per channel, while the
        // answer holds a single address.
        JSONObject all = form("/address/saveUserAddress", "applyScope", 2, "channelCodes", channel + "," + sibling, "mobile", "13900000002",
                "detailAddress", "Road3", "provinceCode", "330000", "regionCode", "330106");
        assertThat(all.getString("code")).isEqualTo("0");
        assertThat(all.getJSONObject("data").getString("mobile")).isEqualTo("13900000002");
        assertThat(jdbc.queryForList("SELECT channel_code FROM uc_user_address WHERE user_id = ? AND is_deleted = 0", String.class, memberId))
                .containsExactlyInAnyOrder(channel, sibling);

        // applyScope 1 writes only to the channel named, here the sibling. This makes three rows
        // in all: two from the first call and one from this one.
        JSONObject one = form("/address/saveUserAddress", "applyScope", 1, "channelCodes", sibling, "mobile", "13900000002",
                "detailAddress", "Road4", "provinceCode", "330000", "regionCode", "330106");
        assertThat(one.getString("code")).isEqualTo("0");
        assertThat(row(one.getJSONObject("data").getLongValue("id")).get("channel_code")).isEqualTo(sibling);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM uc_user_address WHERE user_id = ?", Integer.class, memberId)).isEqualTo(3);
    }

    @Test
    void updateAddressFormAndUpdateUserAddressChangeTheAddress() {
        long id = add("Road1", 0).getJSONObject("data").getLongValue("id");

        // Moving the address to province 310000 must recompute the region name from the new code.
        JSONObject updated = form("/address/updateAddressForm", "id", id, "mobile", "13900000003", "detailAddress", "Road5",
                "provinceCode", "310000", "regionCode", "310104");
        assertThat(updated.getString("code")).isEqualTo("0");
        assertThat(updated.getJSONObject("data").getString("detailAddress")).isEqualTo("Road5");
        assertThat(row(id).get("region_name")).isEqualTo("徐汇区");
        assertThat(row(id).get("mobile")).isEqualTo(AESUtil3.encrypt("13900000003"));

        // updateUserAddress also takes isDefault and can set the default while it edits.
        JSONObject again = form("/address/updateUserAddress", "id", id, "mobile", "13900000004", "detailAddress", "Road6",
                "provinceCode", "330000", "regionCode", "330106", "isDefault", 1);
        assertThat(again.getString("code")).isEqualTo("0");
        assertThat(again.getJSONObject("data").getString("mobile")).isEqualTo("13900000004");
        assertThat(row(id).get("region_name")).isEqualTo("西湖区");
        assertThat(((Number) row(id).get("is_default")).intValue()).isEqualTo(1);
    }

    @Test
    void manualAddAndUpdateAddressFormWriteTheAddressOfTheMemberGiven() {
        // A fresh id that never logged in: the manual endpoints take the owner from userId and
        // channelCode in the form, not from ut.
        long member = newId();

        // Nine-digit codes are accepted as they are and still resolve to area names.
        JSONObject added = form("/address/manualAddAddressForm", "userId", member, "channelCode", channel, "mobile", "13900000005",
                "detailAddress", "Road7", "provinceCode", "330000000", "regionCode", "330106000");
        assertThat(added.getString("code")).isEqualTo("0");
        long id = added.getJSONObject("data").getLongValue("id");
        assertThat(((Number) row(id).get("user_id")).longValue()).isEqualTo(member);
        assertThat(row(id).get("city_name")).isEqualTo("杭州市");

        JSONObject updated = form("/address/manualUpdateAddressForm", "id", id, "userId", member, "channelCode", channel, "mobile", "13900000006",
                "detailAddress", "Road8", "provinceCode", "310000000", "regionCode", "310104000");
        assertThat(updated.getString("code")).isEqualTo("0");
        assertThat(updated.getJSONObject("data").getString("detailAddress")).isEqualTo("Road8");
        assertThat(row(id).get("region_name")).isEqualTo("徐汇区");
        // A three-digit mobile is refused on the manual path too.
        assertThat(form("/address/manualAddAddressForm", "userId", member, "mobile", "139", "detailAddress", "Road7",
                "provinceCode", "330000000", "regionCode", "330106000").getString("code")).isNotNull().isNotEqualTo("0");
    }

    @Test
    void deleteAddressFormRemovesTheAddress() {
        long id = add("Road1", 0).getJSONObject("data").getLongValue("id");

        assertThat(form("/address/deleteAddressForm", "id", id).getString("code")).isEqualTo("0");

        // Deletion is soft: the row stays with is_deleted set to 1, and the listing then leaves it
        // out.
        assertThat(((Number) row(id).get("is_deleted")).intValue()).isEqualTo(1);
        assertThat(form("/address/getAllAddressForm").getJSONArray("data")).isEmpty();
    }

    @Test
    void anotherMemberCanNeitherChangeNorDeleteTheAddress() {
        long id = add("Road1", 0).getJSONObject("data").getLongValue("id");
        // From here on the calls carry a different member's ut. Their answers are not checked,
        // only that the first member's row is untouched.
        loginNewMember();

        form("/address/updateAddressForm", "id", id, "mobile", "13900000003", "detailAddress", "Road5", "provinceCode", "310000", "regionCode", "310104");
        form("/address/updateUserAddress", "id", id, "mobile", "13900000004", "detailAddress", "Road6", "provinceCode", "310000", "regionCode", "310104");
        form("/address/deleteAddressForm", "id", id);

        assertThat(row(id).get("region_name")).isEqualTo("西湖区");
        assertThat(row(id).get("mobile")).isEqualTo(AESUtil3.encrypt("13900000001"));
        assertThat(((Number) row(id).get("is_deleted")).intValue()).isZero();
    }

    @Test
    void getAllAddressFormGivesTheMembersAddressesOfTheChannelDefaultFirst() {
        long plain = add("Road1", 0).getJSONObject("data").getLongValue("id");
        long preferred = add("Road2", 1, "longitude", 121.5, "latitude", 31.5).getJSONObject("data").getLongValue("id");
        // This address is in the sibling channel and must not appear in the channel-scoped
        // listing.
        form("/address/saveUserAddress", "applyScope", 1, "channelCodes", sibling, "mobile", "13900000002",
                "detailAddress", "Road3", "provinceCode", "330000", "regionCode", "330106");
        long store = store(121, 31, 122, 32);

        JSONObject answer = form("/address/getAllAddressForm", "storeId", store);

        assertThat(answer.getString("code")).isEqualTo("0");
        JSONArray list = answer.getJSONArray("data");
        // The default address comes first even though it was added last. The sibling-channel
        // address is absent.
        assertThat(list).extracting(o -> ((JSONObject) o).getLongValue("id")).containsExactly(preferred, plain);
        assertThat(list.getJSONObject(0).getString("detailAddress")).isEqualTo("Road2");
        // Only the default address has coordinates, and (121.5, 31.5) lies inside the store's
        // fence.
        assertThat(list.getJSONObject(0).getBoolean("inElectricFence")).isTrue();

        JSONObject products = form("/address/listProductDetailAddress");
        assertThat(products.getJSONArray("data")).extracting(o -> ((JSONObject) o).getLongValue("id")).containsExactly(preferred, plain);
        // With this channelCode form field, data comes back null instead of a list.
        assertThat(form("/address/listProductDetailAddress", "channelCode", "110003").get("data")).isNull();

        // Without a login the listing is an empty list, not an error.
        ut = null;
        assertThat(form("/address/getAllAddressForm").getJSONArray("data")).isEmpty();
    }

    @Test
    void queryUserChannelAddressListGivesTheAddressesOfAllTheSystemsChannels() {
        long here = add("Road1", 1).getJSONObject("data").getLongValue("id");
        long there = form("/address/saveUserAddress", "applyScope", 1, "channelCodes", sibling, "mobile", "13900000002",
                "detailAddress", "Road3", "provinceCode", "330000", "regionCode", "330106").getJSONObject("data").getLongValue("id");

        JSONObject answer = form("/address/queryUserChannelAddressList");

        assertThat(answer.getString("code")).isEqualTo("0");
        JSONArray list = answer.getJSONArray("data");
        // Unlike getAllAddressForm, this listing also includes the sibling channel's address, with
        // the default address first.
        assertThat(list).extracting(o -> ((JSONObject) o).getLongValue("id")).containsExactly(here, there);
        assertThat(list.getJSONObject(0).getIntValue("isDefault")).isEqualTo(1);
        assertThat(list.getJSONObject(1).getString("mobile")).isEqualTo("13900000002");

        JSONObject products = form("/address/queryProductDetailAddressList");
        assertThat(products.getJSONArray("data")).extracting(o -> ((JSONObject) o).getLongValue("id")).containsExactly(here, there);
        assertThat(form("/address/queryProductDetailAddressList", "channelCode", "110003").get("data")).isNull();

        ut = null;
        assertThat(form("/address/queryUserChannelAddressList").getJSONArray("data")).isEmpty();
    }
}
