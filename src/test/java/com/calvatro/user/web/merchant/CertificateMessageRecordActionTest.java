/*
 * Inserts a reminder record for the test company straight into certificate_message_record, then
 * checks that listPage returns it first, together with its content. Paging here is set through
 * currentPage and itemsPerPage.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class CertificateMessageRecordActionTest extends MerchantTestSupport {

    @Test
    void pagesTheSentRemindersLatestFirst() {
        String title = "remind " + newId();
        // message_time is set far ahead of any real send time, so this record leads the page when
        // rows are ordered latest first.
        jdbc.update("INSERT INTO certificate_message_record (id, company_id, is_deleted, message_title, message_content, message_state, "
                + "message_time, message_type, create_time) VALUES (?, ?, 0, ?, 'licence expires', 1, '2099-01-01 08:00:00', 1, NOW())",
                newId(), COMPANY_ID, title);

        JSONObject answer = post("/certificateMessageRecord/listPage", json("currentPage", 1, "itemsPerPage", 5));

        assertThat(pageValues(answer, "messageTitle")).hasSizeLessThanOrEqualTo(5).first().isEqualTo(title);
        // In this answer shape the page rows sit under data.listObj.
        assertThat(answer.getJSONObject("data").getJSONArray("listObj").getJSONObject(0).getString("messageContent")).isEqualTo("licence expires");
    }
}
