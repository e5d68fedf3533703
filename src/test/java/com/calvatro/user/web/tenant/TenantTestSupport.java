/*
 * Logs a tenant account in for web tests by writing its rows straight to the database, then calls
 * endpoints as that account. loginTenantAccount stores the session token in tenantUt, which
 * tenantPost and tenantGet send as the tenant_ut header.
 */
package com.calvatro.user.web.tenant;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.web.OrgTestSupport;

import java.util.UUID;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

/**
 * A tenant's account logged in: the account (employee_account) and the session its login writes
 * (employee_cookie named tenant_ut, as EmployeeAccountServiceImpl does), sent as the tenant_ut header.
 */
abstract class TenantTestSupport extends OrgTestSupport {

    /**
     * Token of the latest login, null before any; each login replaces it.
     */
    protected String tenantUt;

    /** a new account of the tenant, logged in; its id */
    protected long loginTenantAccount(long tenantId) {
        long accountId = newAccount(tenantId);
        // A UUID without dashes: 32 hex characters.
        tenantUt = UUID.randomUUID().toString().replace("-", "");
        // The session row points at the account through user_id and expires one day after the
        // database's NOW().
        jdbc.update("INSERT INTO employee_cookie (id, company_id, is_deleted, cookie_name, cookie_value, user_id, expiration_time, create_time) "
                + "VALUES (?, ?, 0, 'tenant_ut', ?, ?, DATE_ADD(NOW(), INTERVAL 1 DAY), NOW())", newId(), COMPANY_ID, tenantUt, accountId);
        return accountId;
    }

    protected long newAccount(long tenantId) {
        long accountId = newId();
        // user_id gets its own new id; the username is "acc" plus the account id.
        jdbc.update("INSERT INTO employee_account (id, company_id, is_deleted, user_id, username, tenant_id, is_available, create_time) "
                + "VALUES (?, ?, 0, ?, ?, ?, 1, NOW())", accountId, COMPANY_ID, newId(), "acc" + accountId, tenantId);
        return accountId;
    }

    protected JSONObject tenantPost(String path, Object body) {
        // The body goes out as fastjson text and the reply body is parsed into a JSONObject.
        return JSON.parseObject(rest.exchange(path, HttpMethod.POST, new HttpEntity<>(JSON.toJSONString(body), tenantHeaders()), String.class).getBody());
    }

    protected JSONObject tenantGet(String path) {
        return JSON.parseObject(rest.exchange(path, HttpMethod.GET, new HttpEntity<>(tenantHeaders()), String.class).getBody());
    }

    private HttpHeaders tenantHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // Before any login, requests carry no tenant_ut header.
        if (tenantUt != null) {
            headers.add("tenant_ut", tenantUt);
        }
        return headers;
    }
}
