package com.calvatro.user.web.member.account;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

import java.math.BigDecimal;
import java.util.concurrent.ThreadLocalRandom;

import ody.soa.ouser.UserAccountRemoteService;

/**
 * Accounts as the program opens and changes them: a member's point and growth accounts are opened by its
 * registration in the default channel, other accounts by SOA UserAccountRemoteService.addAccount in that
 * channel; balances and flows come from /userAccount/processAccount. The process types are configuration
 * (user_account_process_type_config), which no route of this program writes.
 */
abstract class AccountTestSupport extends ApplicationTestBase {

    /**
     * Values of user_account.type.
     */
    static final int POINT = 1;
    static final int GROWTH = 2;
    static final int COMMISSION = 3;
    /**
     * Values of account_process_type in the process type configuration.
     */
    static final int TOTAL_ADD = 2;
    static final int TOTAL_SUB = 3;

    /** a new member registered and logged in in the default channel (which opens its point and growth accounts); its id */
    protected long newMemberWithAccounts() {
        loginNewMember();
        return jdbc.queryForObject("SELECT user_id FROM user_cookie WHERE cookie_value = ?", Long.class, ut);
    }

    /** a new registered member (logged in) with these point and growth balances; its id */
    protected long memberWith(String points, String growth) {
        long member = newMemberWithAccounts();
        processed(member, processType(0, POINT, TOTAL_ADD), points, null);
        processed(member, processType(0, GROWTH, TOTAL_ADD), growth, null);
        return member;
    }

    /** the entity's account of this type in the default channel; its id */
    protected long accountOf(long entityId, int type) {
        return jdbc.queryForObject("SELECT id FROM user_account WHERE entity_id = ? AND type = ? AND sys_channel_code = ?",
                Long.class, entityId, type, DEFAULT_CHANNEL);
    }

    /** opens the entity's account of this type in the default channel through SOA addAccount; its id */
    protected long addAccount(long entityId, int type) {
        JSONObject account = new JSONObject().fluentPut("entityId", entityId).fluentPut("entityType", 1).fluentPut("type", type)
                .fluentPut("subType", 0).fluentPut("sysChannelCode", DEFAULT_CHANNEL);
        assertThat(soa(UserAccountRemoteService.class, "addAccount", account).getString("code")).isEqualTo("0");
        return accountOf(entityId, type);
    }

    /** the process type of this code (a new one when 0) on the accounts of this type doing this account process; its code */
    protected int processType(int code, int type, int accountProcessType) {
        // Fresh codes are drawn from 100000 up, clear of the small fixed codes (32, 33, 211) that
        // tests pass in.
        int processType = code == 0 ? ThreadLocalRandom.current().nextInt(100000, Integer.MAX_VALUE) : code;
        // Inserts only when no live row has this code, so a fixed code reused across tests keeps
        // its first configuration. Growth types get sub_type 1, others 0.
        jdbc.update("INSERT INTO user_account_process_type_config (id, company_id, is_deleted, process_type, account_process_type, "
                + "type, sub_type, entity_type, create_time) SELECT ?, ?, 0, ?, ?, ?, ?, 1, NOW() FROM DUAL WHERE NOT EXISTS "
                + "(SELECT 1 FROM user_account_process_type_config WHERE process_type = ? AND is_deleted = 0)",
                newId(), COMPANY_ID, processType, accountProcessType, type, type == GROWTH ? 1 : 0, processType);
        // The route caches process types, so the cache is cleared for the new row to be seen.
        assertThat(get("/userAccount/clearUserAccountProcessTypeCache").getString("code")).isEqualTo("0");
        return processType;
    }

    /** changes the entity's account of the default channel through /userAccount/processAccount; the answer */
    protected JSONObject process(long entityId, int processType, String amount, String detail) {
        // A fresh uniqueIdentification on each call keeps every request distinct.
        return post("/userAccount/processAccount", new JSONObject().fluentPut("entityId", entityId).fluentPut("amount", new BigDecimal(amount))
                .fluentPut("uniqueIdentification", "t2b" + newId()).fluentPut("relId", -1).fluentPut("processType", processType)
                .fluentPut("sysChannelCode", DEFAULT_CHANNEL).fluentPut("processDetailStr", detail));
    }

    /** the route refused the request */
    protected static void refused(JSONObject answer) {
        // Puts the whole answer in the failure message.
        assertThat(answer.getString("code")).as(String.valueOf(answer)).isNotEqualTo("0");
    }

    /** as {@link #process}, checking that it succeeded */
    protected void processed(long entityId, int processType, String amount, String detail) {
        JSONObject answer = process(entityId, processType, amount, detail);
        assertThat(answer.getString("code")).as(String.valueOf(answer)).isEqualTo("0");
    }
}
