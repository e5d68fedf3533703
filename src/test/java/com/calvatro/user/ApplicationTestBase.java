package com.calvatro.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.model.utils.AESUtil3;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.UUID;
import java.util.Map;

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
 * free HTTP port and a free port for the job executor, against the database of bin/db.sh. Tests
 * share that database: each makes its own rows (unique codes and mobiles) and reads those.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ApplicationTestBase {

    protected static final long COMPANY_ID = 2915L;
    protected static final String PASSWORD = "Abc123456";

    static {
        System.setProperty("xxl.job.executor.port", String.valueOf(freePort()));
    }

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    /** login token sent with each request as the `ut` header, when set */
    protected String ut;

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
        return "139" + String.format("%08d", Math.floorMod(newId(), 100000000L));
    }

    private HttpHeaders headers(MediaType type) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(type);
        if (ut != null) {
            headers.add("ut", ut);
        }
        return headers;
    }

    /** POST a JSON body to a route; the answer as JSON */
    protected JSONObject post(String path, Object body) {
        String json = body instanceof String ? (String) body : JSON.toJSONString(body == null ? new JSONObject() : body);
        String answer = rest.exchange(path, HttpMethod.POST, new HttpEntity<>(json, headers(MediaType.APPLICATION_JSON)), String.class).getBody();
        return JSON.parseObject(answer);
    }

    /** POST form parameters to a route; the answer as JSON */
    protected JSONObject postForm(String path, Map<String, ?> params) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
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
        JSONObject input = new JSONObject();
        input.put("data", data);
        input.put("companyId", COMPANY_ID);
        String answer = rest.exchange("/soa/" + service.getName() + "/" + method, HttpMethod.POST,
                new HttpEntity<>(input.toJSONString(), headers(MediaType.APPLICATION_JSON)), String.class).getBody();
        return JSON.parseObject(answer);
    }

    /** an employee of the default company with the password {@link #PASSWORD}; its id */
    protected long newEmployee(String username) {
        long id = newId();
        String salt = PassWordUtils.getSalt();
        jdbc.update("INSERT INTO employee (id, company_id, username, password, b_salt, is_available, is_deleted, create_time) "
                + "VALUES (?, ?, ?, ?, ?, 1, 0, NOW())", id, COMPANY_ID, username, PassWordUtils.encryptPassword(PASSWORD, salt), salt);
        return id;
    }

    /** logs a new employee in through the back-office login route; sets and returns its token */
    protected String loginNewEmployee() {
        String username = "emp" + newId();
        newEmployee(username);
        JSONObject body = new JSONObject();
        body.put("username", username);
        body.put("password", PASSWORD);
        ut = null;
        ut = post("/mobileLogin/backendLogin", body).getString("ut");
        return ut;
    }

    /**
     * logs a new member of the default company in (password {@link #PASSWORD}, a new mobile); sets and
     * returns its token. The program's member register and login (/mobileRegister/register*, SOA
     * UserLoginWriteService) resolve the channel through the channel service, which is not here: they
     * write no member and refuse the login. So this writes what they would: the member (u_user), its
     * identity in the default channel (u_user_identity) and its session (user_cookie, as LoginManageImpl).
     */
    protected String loginNewMember() {
        long id = newId();
        String mobile = AESUtil3.encrypt(newMobile());
        String salt = PassWordUtils.getSalt();
        jdbc.update("INSERT INTO u_user (id, company_id, mobile, nickname, password, b_salt, b_salt_update_time, is_available, is_deleted, create_time) "
                + "VALUES (?, ?, ?, ?, ?, ?, NOW(), 1, 0, NOW())", id, COMPANY_ID, mobile, "user_" + id, PassWordUtils.encryptPassword(PASSWORD, salt), salt);
        jdbc.update("INSERT INTO u_user_identity (id, user_id, company_id, mobile, nickname, identity_type_code, is_available, is_new_member, sex, source_type, is_deleted, create_time) "
                + "VALUES (?, ?, ?, ?, ?, 110001, 1, 1, 0, 0, 0, NOW())", id, id, COMPANY_ID, mobile, "user_" + id);
        ut = UUID.randomUUID().toString().replace("-", "");
        jdbc.update("INSERT INTO user_cookie (id, cookie_name, cookie_value, user_id, type, expiration_time, is_deleted) "
                + "VALUES (?, 'ut', ?, ?, 21, DATE_ADD(NOW(), INTERVAL 1 DAY), 0)", newId(), ut, id);
        return ut;
    }
}
