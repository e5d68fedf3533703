package com.calvatro.user;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.model.utils.AESUtil3;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.Map;

import ody.soa.merchant.ChannelService;
import ody.soa.ouser.UserLoginWriteService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Base of the tests that run the program: one Spring context for all of them, started once, on a
 * free HTTP port (set before the start, as the settings of the other services' stand-ins point at
 * it) and a free port for the job executor, against the database of bin/db.sh. Tests
 * share that database: each makes its own rows (unique codes and mobiles) and reads those.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
public abstract class ApplicationTestBase {

    protected static final long COMPANY_ID = 2915L;
    protected static final String PASSWORD = "Abc123456";
    /** the channel of the default domain (ouser.domain.channel-code) */
    protected static final String DEFAULT_CHANNEL = "110001";
    /** the business system that the tests place the default channel's system channel in */
    protected static final String DEFAULT_MALL_SYS = "MALL110001";
    /** a shop of Meituan's delivery open platform whose area its stand-in holds (src/test/resources/config/application.yml) */
    protected static final String MEITUAN_SHOP = "mt-area-shop";
    /** that area as a pull writes it to a coverage */
    protected static final String MEITUAN_SHOP_AREA = "[{\"lat\":31.1,\"lng\":121.1},{\"lat\":31.2,\"lng\":121.2},{\"lat\":31.1,\"lng\":121.3}]";

    static {
        System.setProperty("server.port", String.valueOf(freePort()));
        System.setProperty("xxl.job.executor.port", String.valueOf(freePort()));
    }

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    /** login token sent with each request as the `ut` header, when set */
    protected String ut;

    /**
     * Binding port 0 lets the system pick a free port. The socket is closed before returning, so
     * the number is only known to be free at that moment.
     */
    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static long newId() {
        return SEQUtil.getUUID();
    }

    /** a mobile number no other test uses */
    protected static String newMobile() {
        // floorMod keeps the remainder in 0..99999999 even for a negative id, and %08d pads it to
        // eight digits, so the result always has 11 digits. For example, id 1234567890123 gives
        // "13967890123" and id 5 gives "13900000005".
        return "139" + String.format("%08d", Math.floorMod(newId(), 100000000L));
    }

    private HttpHeaders headers(MediaType type) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(type);
        // Without a token, no ut header is sent, so requests made before a login go
        // unauthenticated.
        if (ut != null) {
            headers.add("ut", ut);
        }
        return headers;
    }

    /** POST a JSON body to a route; the answer as JSON */
    protected JSONObject post(String path, Object body) {
        // A String body is taken as JSON already and sent unchanged. A null body is sent as "{}".
        String json = body instanceof String ? (String) body : JSON.toJSONString(body == null ? new JSONObject() : body);
        String answer = rest.exchange(path, HttpMethod.POST, new HttpEntity<>(json, headers(MediaType.APPLICATION_JSON)), String.class).getBody();
        return JSON.parseObject(answer);
    }

    /** POST form parameters to a route; the answer as JSON */
    protected JSONObject postForm(String path, Map<String, ?> params) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        // A null value stays a null entry; any other value is sent as its String.valueOf text.
        params.forEach((k, v) -> form.add(k, v == null ? null : String.valueOf(v)));
        String answer = rest.exchange(path, HttpMethod.POST, new HttpEntity<>(form, headers(MediaType.APPLICATION_FORM_URLENCODED)), String.class).getBody();
        return JSON.parseObject(answer);
    }

    /** GET a route; the answer as JSON */
    protected JSONObject get(String path) {
        String answer = rest.exchange(path, HttpMethod.GET, new HttpEntity<>(headers(MediaType.APPLICATION_JSON)), String.class).getBody();
        return JSON.parseObject(answer);
    }

    /** call a SOA service of this program as another service does: POST /soa/{interface}/{method} */
    protected JSONObject soa(Class<?> service, String method, Object data) {
        // The SOA envelope carries the payload under "data" together with the default company.
        JSONObject input = new JSONObject();
        input.put("data", data);
        input.put("companyId", COMPANY_ID);
        return soaEnvelope(service, method, input);
    }

    /** POST an InputDTO envelope to a SOA service of this program */
    private JSONObject soaEnvelope(Class<?> service, String method, JSONObject input) {
        String answer = rest.exchange("/soa/" + service.getName() + "/" + method, HttpMethod.POST,
                new HttpEntity<>(input.toJSONString(), headers(MediaType.APPLICATION_JSON)), String.class).getBody();
        return JSON.parseObject(answer);
    }

    /**
     * a sales channel of the default company, made as the channel administration makes it (SOA
     * ChannelService.batchCreateChannel, which also drops the cached channel list); its id
     */
    protected long newSalesChannel(String code, String name, String mode) {
        JSONObject channel = new JSONObject();
        channel.put("channelCode", code);
        channel.put("channelName", name);
        channel.put("channelMode", mode);
        channel.put("channelStatus", "1");
        channel.put("channelType", "1");
        channel.put("onOrOffLine", "1");
        JSONObject input = new JSONObject();
        input.put("data", Collections.singletonMap("createList", Collections.singletonList(channel)));
        input.put("companyId", COMPANY_ID);
        input.put("userid", 1L);
        JSONObject answer = soaEnvelope(ChannelService.class, "batchCreateChannel", input);
        // The whole answer is the assertion's description, so a failing create shows what the
        // service returned.
        assertThat(answer.getString("code")).as(String.valueOf(answer)).isEqualTo("0");
        // The id is read back by code and company among rows not deleted, so the code must be
        // unique among the company's live channels.
        return jdbc.queryForObject("SELECT id FROM channel WHERE channel_code = ? AND company_id = ? AND is_deleted = 0", Long.class, code, COMPANY_ID);
    }

    /**
     * what member registration and login in the default channel rest on: the channel (made through
     * the channel administration when missing; channel-services.csv places it in the system channel
     * of the same code), the business system of that system channel (mall_sys_relevance_channel) and
     * its member type and base level (member_type, uc_membership_level), which no route of this
     * program writes
     */
    protected void defaultChannelMemberSystem() {
        // The database is shared, so the channel may already exist from an earlier test; it is
        // made only when it is missing.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM channel WHERE channel_code = ? AND company_id = ? AND is_deleted = 0",
                Integer.class, DEFAULT_CHANNEL, COMPANY_ID) == 0) {
            newSalesChannel(DEFAULT_CHANNEL, "自营商城", "B2C");
        }
        // Inserting through SELECT ... WHERE NOT EXISTS adds the row only when none is live, so
        // repeated calls leave one row. This check goes by channel code alone, not by company.
        jdbc.update("INSERT INTO mall_sys_relevance_channel (id, company_id, is_deleted, mall_sys_code, channel_code, create_time) "
                + "SELECT ?, ?, 0, ?, ?, NOW() FROM DUAL WHERE NOT EXISTS "
                + "(SELECT 1 FROM mall_sys_relevance_channel WHERE channel_code = ? AND is_deleted = 0)",
                newId(), COMPANY_ID, DEFAULT_MALL_SYS, DEFAULT_CHANNEL, DEFAULT_CHANNEL);
        // Member types are matched by business system code, so only one live type is written for
        // DEFAULT_MALL_SYS.
        jdbc.update("INSERT INTO member_type (id, company_id, is_deleted, type, name, code, sys_code, create_time) "
                + "SELECT ?, ?, 0, 1, '普通会员', 'normal', ?, NOW() FROM DUAL WHERE NOT EXISTS "
                + "(SELECT 1 FROM member_type WHERE sys_code = ? AND is_deleted = 0)", newId(), COMPANY_ID, DEFAULT_MALL_SYS, DEFAULT_MALL_SYS);
        // The base level is keyed by company and member type 1, the same type the insert above
        // writes.
        jdbc.update("INSERT INTO uc_membership_level (id, company_id, is_deleted, member_type, level_name, growth_value, create_time) "
                + "SELECT ?, ?, 0, 1, 'V0', 0, NOW() FROM DUAL WHERE NOT EXISTS "
                + "(SELECT 1 FROM uc_membership_level WHERE company_id = ? AND member_type = 1 AND is_deleted = 0)", newId(), COMPANY_ID, COMPANY_ID);
    }

    /** an employee of the default company with the password {@link #PASSWORD}; its id */
    protected long newEmployee(String username) {
        long id = newId();
        // Each employee gets its own salt, stored in b_salt beside the password encrypted with it.
        String salt = PassWordUtils.getSalt();
        jdbc.update("INSERT INTO employee (id, company_id, username, password, b_salt, is_available, is_deleted, create_time) "
                + "VALUES (?, ?, ?, ?, ?, 1, 0, NOW())", id, COMPANY_ID, username, PassWordUtils.encryptPassword(PASSWORD, salt), salt);
        return id;
    }

    /** logs a new employee in through the back-office login route; sets and returns its token */
    protected String loginNewEmployee() {
        // newId makes the username unique in the shared database.
        String username = "emp" + newId();
        newEmployee(username);
        JSONObject body = new JSONObject();
        body.put("username", username);
        body.put("password", PASSWORD);
        // The previous token is cleared so the login request goes without a ut header.
        ut = null;
        ut = post("/mobileLogin/backendLogin", body).getString("ut");
        return ut;
    }

    /** the member (u_user) of this mobile; null when there is none */
    protected Long memberOfMobile(String mobile) {
        // Mobiles are stored encrypted, so the match is on the encrypted form. A row is found only
        // where the mobile was written with the same encryption.
        return jdbc.queryForList("SELECT id FROM u_user WHERE mobile = ? AND is_deleted = 0", Long.class, AESUtil3.encrypt(mobile))
                .stream().findFirst().orElse(null);
    }

    /**
     * checks what registration in the default channel writes for a member: one identity, its row of the
     * channel in the channel's system channel with the member type of that system's business system, and
     * its account (password) of the system channel
     */
    protected void assertRegisteredInDefaultChannel(long userId) {
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_user_identity WHERE user_id = ? AND is_deleted = 0", Integer.class, userId)).isEqualTo(1);
        Map<String, Object> channel = jdbc.queryForMap("SELECT sys_channel_code, status, member_type_id FROM u_user_channel "
                + "WHERE user_id = ? AND channel_code = ? AND is_deleted = 0", userId, DEFAULT_CHANNEL);
        assertThat(channel).containsEntry("sys_channel_code", DEFAULT_CHANNEL).containsEntry("status", 1);
        // The expected member type is the first of the business system, ordered by type and then
        // by id.
        assertThat(channel.get("member_type_id")).isEqualTo(jdbc.queryForObject(
                "SELECT id FROM member_type WHERE sys_code = ? AND is_deleted = 0 ORDER BY type, id LIMIT 1", Long.class, DEFAULT_MALL_SYS));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_channel_identity WHERE user_id = ? AND sys_channel_code = ? AND is_deleted = 0",
                Integer.class, userId, DEFAULT_CHANNEL)).isEqualTo(1);
    }

    /**
     * registers a new member in the default channel (password {@link #PASSWORD}, a new mobile) and logs
     * it in, through the program's own register route (/mobileRegister/registerForce) and member login
     * (SOA UserLoginWriteService.passwordLogin); sets and returns its token
     */
    protected String loginNewMember() {
        // Registration and login depend on the channel, business system, member type and level
        // rows, so these are made first.
        defaultChannelMemberSystem();
        String mobile = newMobile();
        // The register route is called without any earlier token.
        ut = null;
        JSONObject registration = new JSONObject();
        registration.put("mobile", mobile);
        registration.put("password", PASSWORD);
        registration.put("channelCode", DEFAULT_CHANNEL);
        JSONObject registered = post("/mobileRegister/registerForce", registration);
        // The registration answer must carry the new member's id. The answer is shown when it does
        // not.
        assertThat(registered.getLong("id")).as(String.valueOf(registered)).isNotNull();
        JSONObject login = new JSONObject();
        login.put("channelCodes", Collections.singletonList(DEFAULT_CHANNEL));
        login.put("mobile", mobile);
        login.put("password", PASSWORD);
        // The login goes through the SOA service, as another service would call it, limited to the
        // default channel.
        JSONObject session = soa(UserLoginWriteService.class, "passwordLogin", login);
        assertThat(session.getString("code")).as(String.valueOf(session)).isEqualTo("0");
        ut = session.getJSONObject("data").getString("ut");
        return ut;
    }
}
