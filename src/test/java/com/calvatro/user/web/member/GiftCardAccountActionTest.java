/*
 * Checks the gift card flow page route. The card helper seeds a card bound to a user, and the flow
 * helper seeds account flow rows for that user. The route is then asked for one card's flows by
 * cardId, with page and limit. Both seeded cards belong to the same user, so the flows of cardId
 * can only be told apart from the other card's flow by the change_detail text. That is the only
 * column that differs between them.
 */
package com.calvatro.user.web.member;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

import org.junit.jupiter.api.Test;

class GiftCardAccountActionTest extends ApplicationTestBase {

    /**
     * Written as the type column of every flow row this test seeds.
     */
    private static final int GIFT_CARD = 4;

    private long card(long userId) {
        long id = newId();
        // Each card has face value 100, balance 60 and status 1, is bound to userId, and has the
        // code GC followed by its id.
        jdbc.update("INSERT INTO gift_card (id, company_id, is_deleted, card_code, face_value, balance_amount, bind_user_id, status, create_time) "
                + "VALUES (?, ?, 0, ?, 100, 60, ?, 1, NOW())", id, COMPANY_ID, "GC" + id, userId);
        return id;
    }

    private void flow(long userId, long cardId, int processType, int amount) {
        // rel_id -1 and account_process_type 2 are the same for every row; change_detail is JSON
        // text that names the card by cardId and cardCode.
        jdbc.update("INSERT INTO user_account_flow (id, company_id, is_deleted, type, sub_type, entity_type, entity_id, rel_id, process_type, "
                + "account_process_type, change_amount, change_detail, create_time) VALUES (?, ?, 0, ?, 0, 1, ?, -1, ?, 2, ?, ?, NOW())",
                newId(), COMPANY_ID, GIFT_CARD, userId, processType, amount, "{\"cardId\":" + cardId + ",\"cardCode\":\"GC" + cardId + "\"}");
    }

    @Test
    void listGiftCardAccountFlowPageGivesTheFlowsOfTheCard() {
        long userId = newId();
        long cardId = card(userId);
        long otherCard = card(userId);
        flow(userId, cardId, 200, 100);
        flow(userId, cardId, 203, 40);
        flow(userId, otherCard, 200, 100);

        JSONObject answer = post("/giftCardAccount/listGiftCardAccountFlowPage", new JSONObject().fluentPut("cardId", cardId)
                .fluentPut("page", 1).fluentPut("limit", 10));

        assertThat(answer.getString("code")).isEqualTo("0");
        // Two of the three flows carry cardId, with process types 200 and 203, so the other card's
        // flow is left out.
        assertThat(answer.getLongValue("total")).isEqualTo(2);
        assertThat(answer.getJSONArray("data")).extracting(o -> ((JSONObject) o).getIntValue("processType")).containsExactlyInAnyOrder(200, 203);
        // The route adds a readable processTypeStr label next to each process type.
        assertThat(answer.getJSONArray("data").getJSONObject(0).getString("processTypeStr")).isNotBlank();
    }

    @Test
    void listGiftCardAccountFlowPageRefusesAnUnknownCard() {
        // A fresh id with no card row behind it gives a non-zero code instead of an empty page.
        JSONObject answer = post("/giftCardAccount/listGiftCardAccountFlowPage", new JSONObject().fluentPut("cardId", newId())
                .fluentPut("page", 1).fluentPut("limit", 10));

        assertThat(answer.getString("code")).isNotNull().isNotEqualTo("0");
    }
}
