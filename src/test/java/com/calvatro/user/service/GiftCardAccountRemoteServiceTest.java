/*
 * Drives a member's gift card account through binding, giving to another member, spending and
 * returning in orders, cashing out, rolling back and disabling. After each SOA call the tests
 * check the gift_card row and the member's account row, and in some tests the account flow rows.
 * Before each test the process type configuration rows are inserted where missing, and the
 * service's cache of them is cleared so it reads them fresh. card seeds a card row directly.
 * boundCard binds that card through the service, and every test uses it to open the account and
 * credit its balance.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import ody.soa.ouser.GiftCardAccountRemoteService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The gift card account of a member is the account (type 4) that binding a card (addGiftCardAccount)
 * opens when missing, of no business system ("-"), and puts the card's face value on. The process types
 * of the gift card operations are configuration (user_account_process_type_config): each maps to the
 * account operation it performs.
 */
class GiftCardAccountRemoteServiceTest extends EmployeeSoaTestBase {

    /**
     * Pairs of process_type and the account_process_type it is configured with. processTypes
     * writes all of them on account type 4, sub type 0 and entity type 1.
     */
    private static final int[][] PROCESS_TYPES = {
        {200, 2}, {201, 3}, {202, 2}, {203, 4}, {204, 2}, {205, 2}, {206, 8}, {207, 9}, {208, 10}, {209, 10}, {210, 3}};

    @BeforeEach
    void processTypes() {
        for (int[] p : PROCESS_TYPES) {
            // INSERT ... SELECT ... WHERE NOT EXISTS writes a row only when no live row of that
            // process type is present, so running before every test adds each type at most once.
            // p[0] is bound twice: once for the new row and once for the existence check.
            jdbc.update("INSERT INTO user_account_process_type_config (id, company_id, is_deleted, process_type, account_process_type, type, "
                    + "sub_type, entity_type, create_time) SELECT ?, ?, 0, ?, ?, 4, 0, 1, NOW() FROM DUAL WHERE NOT EXISTS "
                    + "(SELECT 1 FROM user_account_process_type_config WHERE process_type = ? AND is_deleted = 0)",
                    newId(), COMPANY_ID, p[0], p[1], p[0]);
        }
        // The configuration is cached by the service. Clearing the cache after the inserts makes
        // any rows just added visible to the calls that follow.
        ok(get("/userAccount/clearUserAccountProcessTypeCache"));
    }

    /** a gift card of the member; its id */
    private long card(long userId, int faceValue, int balance, int status) {
        long id = newId();
        // card_code is 'GC' plus the id, so codes differ whenever ids do. Face value and balance
        // are separate parameters, so a card can be seeded whose balance differs from its face
        // value.
        jdbc.update("INSERT INTO gift_card (id, company_id, is_deleted, card_code, face_value, balance_amount, bind_user_id, status) "
                + "VALUES (?, ?, 0, ?, ?, ?, ?, ?)", id, COMPANY_ID, "GC" + id, faceValue, balance, userId, status);
        return id;
    }

    /** a new card of the member of this value, bound through addGiftCardAccount; the card's id */
    private long boundCard(long userId, int value) {
        // The card is seeded with status 1 and a balance equal to its face value, which
        // addGiftCardAccount accepts. The order code 'SO' plus the card id is later checked in the
        // flow's change_detail.
        long cardId = card(userId, value, value, 1);
        ok(soa(GiftCardAccountRemoteService.class, "addGiftCardAccount", body("cardId", cardId, "userId", userId, "orderCode", "SO" + cardId)));
        return cardId;
    }

    /** the member's gift card accounts */
    private List<Long> accounts(long userId) {
        // Gift card accounts have type 4 and sys_code '-', and the member id is held in entity_id.
        return jdbc.queryForList("SELECT id FROM user_account WHERE entity_id = ? AND type = 4 AND sys_code = '-'", Long.class, userId);
    }

    private long account(long userId) {
        // Takes the first row. The bind test asserts that a member has exactly one such account.
        return accounts(userId).get(0);
    }

    private Map<String, Object> accountRow(long id) {
        return jdbc.queryForMap("SELECT * FROM user_account WHERE id = ?", id);
    }

    private static void amount(Object value, int expected) {
        // isEqualByComparingTo ignores scale, so a stored 130.00 counts as equal to 130.
        assertThat((BigDecimal) value).isEqualByComparingTo(BigDecimal.valueOf(expected));
    }

    private Map<String, Object> cardRow(long id) {
        return jdbc.queryForMap("SELECT balance_amount, status FROM gift_card WHERE id = ?", id);
    }

    @Test
    void addGiftCardAccountOpensTheMembersAccountOnceAndPutsEachCardsFaceValueOnIt() {
        long userId = newId();
        long cardId = boundCard(userId, 100);
        boundCard(userId, 30);

        // Two bindings, of 100 and 30, open one account whose balance is 100 + 30 = 130. The
        // earliest flow by id is the first binding: process type 200, amount 100, with the card id
        // and order code in its JSON detail.
        assertThat(accounts(userId)).hasSize(1);
        long accountId = account(userId);
        amount(accountRow(accountId).get("balance_amount"), 130);
        Map<String, Object> flow = jdbc.queryForList("SELECT * FROM user_account_flow WHERE user_account_id = ? ORDER BY id", accountId).get(0);
        assertThat(flow.get("process_type")).isEqualTo(200);
        amount(flow.get("change_amount"), 100);
        assertThat(JSONObject.parseObject((String) flow.get("change_detail"))).containsEntry("cardId", cardId).containsEntry("orderCode", "SO" + cardId);
        // A card seeded with status 2 and balance 10 is refused for binding.
        refused(soa(GiftCardAccountRemoteService.class, "addGiftCardAccount", body("cardId", card(userId, 50, 10, 2), "userId", userId)),
                "010053");
    }

    @Test
    void changeGiftCardAccountMovesTheCardsValueToTheTargetMember() {
        long giver = newId();
        long target = newId();
        long cardId = boundCard(giver, 100);

        // Giving moves the full 100: the giver's balance drops to 0, and the target gets an
        // account of its own holding 100. The same call without uniqueIdentification is refused.
        ok(soa(GiftCardAccountRemoteService.class, "changeGiftCardAccount",
                body("cardId", cardId, "userId", giver, "targetUserId", target, "uniqueIdentification", "give" + cardId)));

        amount(accountRow(account(giver)).get("balance_amount"), 0);
        amount(accountRow(account(target)).get("balance_amount"), 100);
        refused(soa(GiftCardAccountRemoteService.class, "changeGiftCardAccount", body("cardId", cardId, "userId", giver,
                "targetUserId", target)), "010158");
    }

    @Test
    void useAndGiveBackGiftCardAccountInOrderSpendAndRestoreTheCards() {
        long userId = newId();
        long cardId = boundCard(userId, 50);
        long accountId = account(userId);

        // This spends 30 of a 50 card. The returned list names each card drawn on with the amount
        // taken, here 30. The card keeps 50 - 30 = 20 and its status becomes 2. The account moves
        // 30 from balance_amount to used_amount.
        JSONArray used = ok(soa(GiftCardAccountRemoteService.class, "useGiftCardAccountInOrder",
                body("userId", userId, "amount", 30, "uniqueIdentification", "SO" + cardId, "changeDetail", body("orderCode", "SO1"))))
                .getJSONArray("data");

        assertThat(used).hasSize(1);
        assertThat(used.getJSONObject(0).getLong("cardId")).isEqualTo(cardId);
        amount(used.getJSONObject(0).getBigDecimal("balanceAmount"), 30);
        amount(cardRow(cardId).get("balance_amount"), 20);
        assertThat(cardRow(cardId).get("status")).isEqualTo(2);
        amount(accountRow(accountId).get("balance_amount"), 20);
        amount(accountRow(accountId).get("used_amount"), 30);

        // The return of 10 with process type 205 uses the same uniqueIdentification as the spend.
        // The card goes to 20 + 10 = 30, and so does the account balance.
        JSONArray back = ok(soa(GiftCardAccountRemoteService.class, "backGiftCardAccountFromOrder",
                body("userId", userId, "amount", 10, "uniqueIdentification", "SO" + cardId, "processType", 205))).getJSONArray("data");

        amount(back.getJSONObject(0).getBigDecimal("balanceAmount"), 10);
        amount(cardRow(cardId).get("balance_amount"), 30);
        amount(accountRow(accountId).get("balance_amount"), 30);
    }

    @Test
    void giftCardOrderOperationsRefuseMoreThanTheCardsHoldAndAnOperationNotFromAnOrder() {
        long userId = newId();
        long cardId = boundCard(userId, 50);

        // Three requests are refused: a spend of 60 against the 50 held, a spend without
        // uniqueIdentification, and a return with process type 203. The card still holds 50
        // afterwards.
        refused(soa(GiftCardAccountRemoteService.class, "useGiftCardAccountInOrder",
                body("userId", userId, "amount", 60, "uniqueIdentification", "SO" + cardId)), "010049");
        refused(soa(GiftCardAccountRemoteService.class, "useGiftCardAccountInOrder", body("userId", userId, "amount", 10)), "010158");
        refused(soa(GiftCardAccountRemoteService.class, "backGiftCardAccountFromOrder",
                body("userId", userId, "amount", 10, "uniqueIdentification", "SO" + cardId, "processType", 203)), "010055");
        amount(cardRow(cardId).get("balance_amount"), 50);
    }

    @Test
    void cashOutMovesTheCardsValueOutOfTheBalanceAndConfirmPaysItLessThePoundage() {
        long userId = newId();
        long cardId = boundCard(userId, 20);
        long accountId = account(userId);

        // Confirming before any application is refused. Applying then takes the whole 20 off the
        // card (status 2, balance 0) and moves it from balance_amount to cashing_out_amount.
        refused(soa(GiftCardAccountRemoteService.class, "confirmGiftCardAccountCashOut", body("cardId", cardId, "poundage", 2)), "010163");
        ok(soa(GiftCardAccountRemoteService.class, "applyGiftCardAccountCashOut", body("cardId", cardId, "uniqueIdentification", "co" + cardId)));

        assertThat(cardRow(cardId).get("status")).isEqualTo(2);
        amount(cardRow(cardId).get("balance_amount"), 0);
        amount(accountRow(accountId).get("balance_amount"), 0);
        amount(accountRow(accountId).get("cashing_out_amount"), 20);

        // Confirming without poundage is refused. With poundage 2, the 20 leaves
        // cashing_out_amount and cashed_out_amount holds 20. After that, the account's flows are
        // exactly of types 200, 206, 208 and 209.
        refused(soa(GiftCardAccountRemoteService.class, "confirmGiftCardAccountCashOut", body("cardId", cardId)), "010161");
        ok(soa(GiftCardAccountRemoteService.class, "confirmGiftCardAccountCashOut", body("cardId", cardId, "poundage", 2)));

        amount(accountRow(accountId).get("cashing_out_amount"), 0);
        amount(accountRow(accountId).get("cashed_out_amount"), 20);
        assertThat(jdbc.queryForList("SELECT process_type FROM user_account_flow WHERE user_account_id = ?", Integer.class, accountId))
                .containsExactlyInAnyOrder(200, 206, 208, 209);
    }

    @Test
    void rollBackGiftCardAccountCashOutGivesTheValueBackToTheCardAndTheBalance() {
        long userId = newId();
        long cardId = boundCard(userId, 20);
        long accountId = account(userId);
        ok(soa(GiftCardAccountRemoteService.class, "applyGiftCardAccountCashOut", body("cardId", cardId, "uniqueIdentification", "co" + cardId)));

        // Rolling back returns the card to status 1 with 20, puts 20 back on the balance and
        // leaves cashing_out_amount at 0. A second rollback under a new uniqueIdentification is
        // then refused.
        ok(soa(GiftCardAccountRemoteService.class, "rollBackGiftCardAccountCashOut",
                body("cardId", cardId, "uniqueIdentification", "rb" + cardId)));

        assertThat(cardRow(cardId).get("status")).isEqualTo(1);
        amount(cardRow(cardId).get("balance_amount"), 20);
        amount(accountRow(accountId).get("balance_amount"), 20);
        amount(accountRow(accountId).get("cashing_out_amount"), 0);
        refused(soa(GiftCardAccountRemoteService.class, "rollBackGiftCardAccountCashOut",
                body("cardId", cardId, "uniqueIdentification", "rb2" + cardId)), "010162");
    }

    @Test
    void disableGiftCardAccountClearsTheCardAndTakesItsBalanceOffTheAccount() {
        long userId = newId();
        long cardId = boundCard(userId, 50);
        long accountId = account(userId);
        ok(soa(GiftCardAccountRemoteService.class, "useGiftCardAccountInOrder",
                body("userId", userId, "amount", 15, "uniqueIdentification", "SO" + cardId)));

        // After 15 of 50 is spent, disabling zeroes the card's remaining 35, sets its status to 4
        // and brings the account balance to 0. Disabling it again, or disabling an unknown card
        // id, gets the same refusal code as binding a status-2 card.
        ok(soa(GiftCardAccountRemoteService.class, "disableGiftCardAccount", body("cardId", cardId)));

        assertThat(cardRow(cardId).get("status")).isEqualTo(4);
        amount(cardRow(cardId).get("balance_amount"), 0);
        amount(accountRow(accountId).get("balance_amount"), 0);
        refused(soa(GiftCardAccountRemoteService.class, "disableGiftCardAccount", body("cardId", cardId)), "010053");
        refused(soa(GiftCardAccountRemoteService.class, "disableGiftCardAccount", body("cardId", newId())), "010053");
    }
}
