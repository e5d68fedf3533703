/*
 * Checks the lookups of a member's third-party login rows in u_union_login; unionLogin seeds each
 * row with a source system, open id and union id. The WeChat account lookup accepts either a union
 * id or a member id. The open id lookup needs both a member id and an account type. Each test also
 * checks the refusal given when those inputs are missing.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import ody.soa.ouser.LoginAccountService;

import org.junit.jupiter.api.Test;

class LoginAccountServiceTest extends EmployeeSoaTestBase {

    private void unionLogin(long userId, int sourceSystem, String openId, String unionId) {
        jdbc.update("INSERT INTO u_union_login (id, company_id, is_deleted, user_id, oauth_source_system, oauth_open_id, oauth_union_id) "
                + "VALUES (?, ?, 0, ?, ?, ?, ?)", newId(), COMPANY_ID, userId, sourceSystem, openId, unionId);
    }

    @Test
    void queryWechatAccountByUnionIdOrUserIdFindsTheWechatAccountByEither() {
        long userId = newId();
        String unionId = "union" + userId;
        unionLogin(userId, 2, "open" + userId, unionId);
        // A second row, of source system 3, must not be chosen. Both lookups must answer with the
        // system-2 row, giving its union id as accountNo and accountType '2'.
        unionLogin(userId, 3, "other" + userId, "otherUnion" + userId);

        for (JSONObject request : new JSONObject[] {body("accountNo", unionId), body("userId", userId)}) {
            JSONObject account = ok(soa(LoginAccountService.class, "queryWechatAccountByUnionIdOrUserId", request)).getJSONObject("data");
            assertThat(account.getString("accountNo")).isEqualTo(unionId);
            assertThat(account.getString("accountType")).isEqualTo("2");
            assertThat(account.getLong("userId")).isEqualTo(userId);
        }
        refused(soa(LoginAccountService.class, "queryWechatAccountByUnionIdOrUserId", body()), "unionId和userId不能同时为空");
    }

    @Test
    void queryOpenIdByUserIdGivesTheOpenIdInTheSourceSystem() {
        long userId = newId();
        unionLogin(userId, 2, "open" + userId, "union" + userId);
        unionLogin(userId, 3, "mini" + userId, "union" + userId);

        // accountType picks the source system. '3' answers with that row's open id, and '4' gives
        // an empty object because the member has no such row.
        JSONObject account = ok(soa(LoginAccountService.class, "queryOpenIdByUserId", body("userId", userId, "accountType", "3")))
                .getJSONObject("data");

        assertThat(account.getString("accountNo")).isEqualTo("mini" + userId);
        assertThat(ok(soa(LoginAccountService.class, "queryOpenIdByUserId", body("userId", userId, "accountType", "4")))
                .getJSONObject("data")).isEmpty();
        refused(soa(LoginAccountService.class, "queryOpenIdByUserId", body("userId", userId)), "userId以及accountType不能为空");
    }
}
