/*
 * Checks that PointRemoteService.getAccount picks a member's point account by channel. Rows are
 * inserted straight into user_account through jdbc. The call must then answer the row of the
 * requested channel with its amounts, and an empty data object for a channel that has no account.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import ody.soa.ouser.PointRemoteService;

import org.junit.jupiter.api.Test;

class PointRemoteServiceTest extends EmployeeSoaTestBase {

    /**
     * Inserts one active point account row and answers its id; total_amount is the balance plus
     * the fixed frozen amount of 5, so a balance of 40 gives a total of 45.
     */
    private long pointAccount(long userId, String sysChannelCode, int balance) {
        long id = newId();
        jdbc.update("INSERT INTO user_account (id, company_id, is_deleted, type, sub_type, entity_type, entity_id, rel_id, status, total_amount, "
                + "balance_amount, freezen_amount, cumulate_amount, cashing_out_amount, cashed_out_amount, used_amount, version_no, sys_code, "
                + "sys_channel_code) VALUES (?, ?, 0, 1, 0, 1, ?, -1, 1, ?, ?, 5, 0, 0, 0, 0, 0, ?, ?)",
                id, COMPANY_ID, userId, balance + 5, balance, SYS_CODE, sysChannelCode);
        return id;
    }

    @Test
    void getAccountGivesTheMembersPointAccountOfTheChannel() {
        long userId = newId();
        long channelA = pointAccount(userId, "A" + userId, 40);
        // A second account of the same member on another channel, so the lookup must filter by
        // channel and not only by member.
        pointAccount(userId, "B" + userId, 70);

        JSONObject account = ok(soa(PointRemoteService.class, "getAccount",
                body("entityId", userId, "sysChannelCode", "A" + userId, "sysCode", SYS_CODE, "status", 1))).getJSONObject("data");

        assertThat(account.getLong("id")).isEqualTo(channelA);
        assertThat(account.getBigDecimal("balanceAmount")).isEqualByComparingTo("40");
        assertThat(account.getBigDecimal("totalAmount")).isEqualByComparingTo("45");
        assertThat(account.getBigDecimal("freezenAmount")).isEqualByComparingTo("5");
        // Channel C has no row, and this call also leaves out sysCode and status; the answer is
        // code-level success with an empty data object, not an error.
        assertThat(ok(soa(PointRemoteService.class, "getAccount", body("entityId", userId, "sysChannelCode", "C" + userId)))
                .getJSONObject("data")).isEmpty();
    }
}
