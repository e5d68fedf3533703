package com.calvatro.merchant.soa.impl;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;
import com.calvatro.user.UserCenterApplication;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import ody.soa.merchant.ChannelService;
import ody.soa.ouser.MerchantService;
import ody.soa.ouser.StoreService;

import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

/**
 * Calls of this program's SOA services and the merchants, channels and stores they work on,
 * made through the services themselves. (The start class is named: this package is not below it.)
 */
@SpringBootTest(classes = UserCenterApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
public abstract class SoaTestSupport extends ApplicationTestBase {

    /**
     * Caller id that soaAs puts in the envelope. Nothing here creates a user with this id.
     */
    protected static final long CALLER_ID = 9001L;

    /** as {@link #soa}, the envelope also naming the calling user */
    protected JSONObject soaAs(Class<?> service, String method, Object data) {
        JSONObject input = new JSONObject();
        input.put("data", data);
        input.put("companyId", COMPANY_ID);
        input.put("userid", CALLER_ID);
        input.put("userName", "soa-caller");
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // The URL is /soa/, then the interface's fully qualified name, then the method, e.g.
        // /soa/ody.soa.ouser.StoreService/saveStore. The envelope is posted as a JSON string with
        // an explicit content type.
        String answer = rest.exchange("/soa/" + service.getName() + "/" + method, HttpMethod.POST,
                new HttpEntity<>(input.toJSONString(), headers), String.class).getBody();
        return JSON.parseObject(answer);
    }

    /** as {@link #soa}, the answer read as strict JSON (quoted keys), as a client outside fastjson reads it */
    protected JsonNode soaJson(Class<?> service, String method, Object data) throws IOException {
        String answer = rest.postForObject("/soa/" + service.getName() + "/" + method, json("data", data, "companyId", COMPANY_ID), String.class);
        return new ObjectMapper().readTree(answer);
    }

    protected static JSONObject ok(JSONObject answer) {
        // Code "0" marks success. The whole answer is the assertion description, so a failure
        // shows the service's own code and message.
        assertThat(answer.getString("code")).as(String.valueOf(answer)).isEqualTo("0");
        return answer;
    }

    /** the service refused the request: its error message */
    protected static String refused(JSONObject answer) {
        assertThat(answer.getString("code")).as(String.valueOf(answer)).isNotEqualTo("0");
        // A refusal must also carry flag false, not just a non-zero code.
        assertThat(answer.getBoolean("flag")).isFalse();
        return answer.getString("errorMessage");
    }

    protected static JSONObject json(Object... keyValues) {
        // The ordered fastjson object keeps keys in the order they are given.
        JSONObject o = new JSONObject(true);
        // Arguments alternate key and value, and every key must be a String. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    protected static List<Object> values(JSONArray items, String field) {
        // Every item must be a JSONObject. An item lacking the field contributes null.
        return items.stream().map(i -> ((JSONObject) i).get(field)).collect(Collectors.toList());
    }

    protected int count(String sql, Object... args) {
        // Spring's queryForObject throws unless exactly one row comes back. A NULL column fails
        // when it is unboxed to int.
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    protected String string(String sql, Object... args) {
        return jdbc.queryForObject(sql, String.class, args);
    }

    /** the root node of the company's organisation tree, under which merchants are registered */
    protected void rootDepartment() {
        // INSERT IGNORE with the fixed id 1 makes this repeatable, so every newMerchant call can
        // run it.
        jdbc.update("INSERT IGNORE INTO u_department (id, company_id, is_deleted, code, parent_code, name, entity_type, entity_id, "
                + "full_code_path, level, is_available, is_leaf, create_time) VALUES (1, ?, 0, '1', '0', 'root', 0, -1, '1', 1, 1, 0, NOW())",
                COMPANY_ID);
    }

    /** a sales channel made through ChannelService.batchCreateChannel; its code */
    protected String newChannel() {
        String code = "ch" + newId();
        JSONObject channel = json("channelCode", code, "channelName", "channel " + code, "channelMode", "O+O",
                "channelStatus", "1", "channelType", "1", "onOrOffLine", "1");
        ok(soaAs(ChannelService.class, "batchCreateChannel", json("createList", new Object[]{channel})));
        return code;
    }

    /** a merchant registered through MerchantService.addMerchant; its org id */
    protected long newMerchant(String thirdOrgCode) {
        // The root node must exist before addMerchant registers the merchant under it.
        rootDepartment();
        JSONObject answer = ok(soa(MerchantService.class, "addMerchant", json("thirdOrgCode", thirdOrgCode,
                "orgName", "merchant " + thirdOrgCode, "systemSource", "MDT", "thirdOrgType", "1", "businessStatus", "1",
                "mainPartId", 1, "merchantType", "12", "contactName", "Zhang", "mobileNo", newMobile(),
                "contactInformation", "tel " + thirdOrgCode)));
        return answer.getLongValue("data");
    }

    protected long newMerchant() {
        return newMerchant("T" + newId());
    }

    /** a store of the merchant on the channel, saved through StoreService.saveStore; its org id */
    protected long newStore(long merchantId, String channelCode, String thirdStoreCode) {
        // Tests depend on these values: the address, the contact, the region codes and the
        // coordinates 121.47/31.23 that the nearby-store tests measure from.
        JSONObject answer = ok(soa(StoreService.class, "saveStore", json("merchantId", merchantId, "channelCode", channelCode,
                "storeName", "store " + thirdStoreCode, "thirdStoreCode", thirdStoreCode, "businessState", "1",
                "contactName", "Wang", "mobileNo", newMobile(), "provinceCode", 310000000L, "cityCode", 310100000L,
                "regionCode", 310101000L, "detailAddress", "1 Road " + thirdStoreCode, "longitude", 121.47, "latitude", 31.23,
                "systemSource", "MDT")));
        return answer.getLongValue("data");
    }
}
