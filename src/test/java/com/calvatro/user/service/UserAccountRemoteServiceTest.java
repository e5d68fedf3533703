/*
 * Tests the account service. It covers opening point accounts singly and in batches, reading them,
 * changing balances through configured process types, and merging a level name into a flow's
 * change detail. Each test uses fresh entity ids from newId and checks results both in the answer
 * and directly in user_account and user_account_flow. A balance change needs a process type row,
 * so newProcessType inserts one and clears the cache before its code is used, and change builds
 * the request for a single change.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import ody.soa.ouser.UserAccountRemoteService;
import org.junit.jupiter.api.Test;

class UserAccountRemoteServiceTest extends ApplicationTestBase {

    /**
     * Account type code for points. It is the type of every account and every process-type row
     * written here.
     */
    private static final int POINT = 1;
    /**
     * These values go into account_process_type. Types made with TOTAL_ADD raise the balance and
     * types made with TOTAL_SUB lower it, as the batch test shows: 10 added, then 3 taken, leaves
     * 7.
     */
    private static final int TOTAL_ADD = 2;
    private static final int TOTAL_SUB = 3;
    private static final String SYS_CODE = "-";

    /**
     * Request for the point account of one entity, with entity type 1 and sub type 0. listAccount
     * reuses it as a query after entityId is swapped for entityIds.
     */
    private static JSONObject account(long entityId) {
        JSONObject a = new JSONObject();
        a.put("entityId", entityId);
        a.put("entityType", 1);
        a.put("type", POINT);
        a.put("subType", 0);
        a.put("sysCode", SYS_CODE);
        return a;
    }

    /**
     * Asserts success and returns data.id. Calling it twice for the same entity returns the same
     * id, as the first test checks.
     */
    private long addAccount(long entityId) {
        JSONObject out = soa(UserAccountRemoteService.class, "addAccount", account(entityId));
        assertThat(out.getString("code")).isEqualTo("0");
        return out.getJSONObject("data").getLongValue("id");
    }

    /** a new process type of the point account: its code; the program's cache of them is cleared */
    private int newProcessType(int accountProcessType) {
        // The code is drawn at random from 100000 up to below Integer.MAX_VALUE, so a new test
        // type is unlikely to clash with existing rows. It also stays positive, unlike the unknown
        // code -7 in the refusal test.
        int processType = ThreadLocalRandom.current().nextInt(100000, Integer.MAX_VALUE);
        // The row uses the same company, type POINT, sub type 0 and entity type 1 as the accounts
        // opened through account().
        jdbc.update("INSERT INTO user_account_process_type_config (id, company_id, is_deleted, process_type, account_process_type, type, sub_type, entity_type, create_time) "
                + "VALUES (?, ?, 0, ?, ?, ?, 0, 1, NOW())", newId(), COMPANY_ID, processType, accountProcessType, POINT);
        // The row is inserted before the cache is cleared, so the service reads the new process
        // type on its next load.
        assertThat(get("/userAccount/clearUserAccountProcessTypeCache").getString("code")).isEqualTo("0");
        return processType;
    }

    /**
     * uniqueIdentification gets "t4b" plus a fresh id on each call, so no two changes share one.
     * The amount is built from a string so it stays an exact decimal.
     */
    private static JSONObject change(long entityId, int processType, String amount) {
        JSONObject c = new JSONObject();
        c.put("entityId", entityId);
        c.put("amount", new BigDecimal(amount));
        c.put("uniqueIdentification", "t4b" + newId());
        c.put("processType", processType);
        c.put("sysCode", SYS_CODE);
        return c;
    }

    /**
     * Sets relId to -1, the same value as rel_id on the accounts opened here. The batch test
     * attaches it to every change it sends.
     */
    private static JSONObject withRelId(JSONObject c) {
        c.put("relId", -1);
        return c;
    }

    private BigDecimal balance(long accountId) {
        return jdbc.queryForObject("SELECT balance_amount FROM user_account WHERE id = ?", BigDecimal.class, accountId);
    }

    @Test
    void addAccountOpensOneAccountOfAType() {
        long entityId = newId();

        long id = addAccount(entityId);

        Map<String, Object> row = jdbc.queryForMap("SELECT entity_id, type, sub_type, entity_type, rel_id, status, balance_amount FROM user_account WHERE id = ?", id);
        // A new account starts with status 1, rel_id -1 and sub type 0. Its balance is checked on
        // the next line with isEqualByComparingTo, so a value such as 0.00 also matches 0.
        assertThat(row).containsEntry("entity_id", entityId).containsEntry("type", POINT).containsEntry("sub_type", 0).containsEntry("rel_id", -1L).containsEntry("status", 1);
        assertThat((BigDecimal) row.get("balance_amount")).isEqualByComparingTo("0");
        // Adding the same account again returns the existing id. The count confirms the entity
        // still has exactly one row.
        assertThat(addAccount(entityId)).isEqualTo(id);
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM user_account WHERE entity_id = ?", Integer.class, entityId)).isEqualTo(1);
    }

    @Test
    void batchAddAccountOpensTheAccountsOfEachEntity() {
        long e1 = newId();
        long e2 = newId();

        JSONObject out = soa(UserAccountRemoteService.class, "batchAddAccount", Arrays.asList(account(e1), account(e2)));

        assertThat(out.getString("code")).isEqualTo("0");
        JSONArray added = out.getJSONArray("data");
        // batchAddAccount answers one entry per requested account, in request order, each with the
        // id of its stored row.
        assertThat(added.toJavaList(JSONObject.class)).extracting(o -> o.getLong("entityId")).containsExactly(e1, e2);
        for (JSONObject a : added.toJavaList(JSONObject.class)) {
            assertThat(jdbc.queryForObject("SELECT entity_id FROM user_account WHERE id = ?", Long.class, a.getLong("id"))).isEqualTo(a.getLong("entityId"));
        }
    }

    @Test
    void listAccountAndQueryUserAccountReadTheAccounts() {
        long e1 = newId();
        long e2 = newId();
        long id1 = addAccount(e1);
        addAccount(e2);

        // Starts from the request for entity 0, then replaces entityId with a list of both
        // entities so both accounts match.
        JSONObject q = account(0);
        q.remove("entityId");
        q.put("entityIds", Arrays.asList(e1, e2));
        JSONObject list = soa(UserAccountRemoteService.class, "listAccount", q);
        assertThat(list.getString("code")).isEqualTo("0");
        assertThat(list.getJSONArray("data").toJavaList(JSONObject.class)).extracting(o -> o.getLong("entityId")).containsExactlyInAnyOrder(e1, e2);

        JSONObject one = new JSONObject();
        one.put("entityId", e1);
        one.put("type", POINT);
        JSONObject out = soa(UserAccountRemoteService.class, "queryUserAccount", one);
        assertThat(out.getString("code")).isEqualTo("0");
        assertThat(out.getJSONObject("data").getLong("id")).isEqualTo(id1);
        assertThat(out.getJSONObject("data").getBigDecimal("balanceAmount")).isEqualByComparingTo("0");

        one.put("entityId", newId());
        // An entity without an account answers an empty data object.
        assertThat(soa(UserAccountRemoteService.class, "queryUserAccount", one).getJSONObject("data")).isEmpty();
    }

    @Test
    void processUserAccountChangesTheBalanceAndRecordsTheFlow() {
        long entityId = newId();
        long accountId = addAccount(entityId);
        int add = newProcessType(TOTAL_ADD);

        JSONObject out = soa(UserAccountRemoteService.class, "processUserAccount", change(entityId, add, "10"));

        assertThat(out.getString("code")).isEqualTo("0");
        assertThat(out.getJSONObject("data").getLong("accountId")).isEqualTo(accountId);
        // accountFlowId points to the user_account_flow row read below. That row must name the
        // account, the new process type and the amount 10.
        long flowId = out.getJSONObject("data").getLongValue("accountFlowId");
        assertThat(balance(accountId)).isEqualByComparingTo("10");
        Map<String, Object> flow = jdbc.queryForMap("SELECT user_account_id, change_amount, process_type FROM user_account_flow WHERE id = ?", flowId);
        assertThat(flow).containsEntry("user_account_id", accountId).containsEntry("process_type", add);
        assertThat((BigDecimal) flow.get("change_amount")).isEqualByComparingTo("10");
    }

    @Test
    void processUserAccountRefusesBadChanges() {
        long entityId = newId();
        long accountId = addAccount(entityId);
        int sub = newProcessType(TOTAL_SUB);

        // The refusals, in order: a zero amount gives 010113, and the unknown process type -7
        // gives 010114. Taking 1 from a zero balance gives 010118, and an entity with no account
        // gives 010115.
        assertThat(soa(UserAccountRemoteService.class, "processUserAccount", change(entityId, sub, "0")).getString("code")).isEqualTo("010113");
        assertThat(soa(UserAccountRemoteService.class, "processUserAccount", change(entityId, -7, "1")).getString("code")).isEqualTo("010114");
        assertThat(soa(UserAccountRemoteService.class, "processUserAccount", change(entityId, sub, "1")).getString("code")).isEqualTo("010118");
        assertThat(soa(UserAccountRemoteService.class, "processUserAccount", change(newId(), sub, "1")).getString("code")).isEqualTo("010115");
        // None of the refused changes may alter the balance or write a flow row.
        assertThat(balance(accountId)).isEqualByComparingTo("0");
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM user_account_flow WHERE user_account_id = ?", Integer.class, accountId)).isZero();
    }

    @Test
    void batchProcessAccountAppliesEachChangeOnce() {
        long entityId = newId();
        long accountId = addAccount(entityId);
        int add = newProcessType(TOTAL_ADD);
        int sub = newProcessType(TOTAL_SUB);
        JSONObject batch = new JSONObject();
        batch.put("entityId", entityId);
        batch.put("uniqueIdentification", "t4b" + newId());
        // Both changes travel in one request under one batch uniqueIdentification: first +10, then
        // -3. The balance therefore ends at 7, and both answers name the same account.
        batch.put("accountDTOS", Arrays.asList(withRelId(change(entityId, add, "10")), withRelId(change(entityId, sub, "3"))));

        JSONObject out = soa(UserAccountRemoteService.class, "batchProcessAccount", batch);

        assertThat(out.getString("code")).isEqualTo("0");
        assertThat(out.getJSONArray("data").toJavaList(JSONObject.class)).extracting(o -> o.getLong("accountId")).containsExactly(accountId, accountId);
        assertThat(balance(accountId)).isEqualByComparingTo("7");

        batch.put("uniqueIdentification", "t4b" + newId());
        // The second batch holds two changes of the same add type. It is refused with 001411, and
        // the balance stays at 7, so neither amount, 1 or 2, was applied.
        batch.put("accountDTOS", Arrays.asList(withRelId(change(entityId, add, "1")), withRelId(change(entityId, add, "2"))));
        assertThat(soa(UserAccountRemoteService.class, "batchProcessAccount", batch).getString("code")).isEqualTo("001411");
        assertThat(balance(accountId)).isEqualByComparingTo("7");
    }

    @Test
    void updateUserAccountFlowChangeDetailAddsTheLevelName() {
        long entityId = newId();
        addAccount(entityId);
        int add = newProcessType(TOTAL_ADD);
        JSONObject c = change(entityId, add, "5");
        // The flow's change detail starts as this JSON text. The later update must keep orderCode
        // in it.
        c.put("processDetailStr", "{\"orderCode\":\"SO1\"}");
        long flowId = soa(UserAccountRemoteService.class, "processUserAccount", c).getJSONObject("data").getLongValue("accountFlowId");
        JSONObject q = new JSONObject();
        q.put("id", flowId);
        q.put("levelName", "Gold");

        JSONObject out = soa(UserAccountRemoteService.class, "updateUserAccountFlowChangeDetail", q);

        assertThat(out.getString("code")).isEqualTo("0");
        JSONObject detail = JSON.parseObject(jdbc.queryForObject("SELECT change_detail FROM user_account_flow WHERE id = ?", String.class, flowId));
        // The request's levelName is stored under memberLevelName, next to the orderCode that was
        // already there.
        assertThat(detail.getString("memberLevelName")).isEqualTo("Gold");
        assertThat(detail.getString("orderCode")).isEqualTo("SO1");
        // An id with no flow row answers flag false.
        assertThat(soa(UserAccountRemoteService.class, "updateUserAccountFlowChangeDetail", Collections.singletonMap("id", newId())).getBoolean("flag")).isFalse();
    }
}
