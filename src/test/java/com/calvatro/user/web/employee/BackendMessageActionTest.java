/*
 * Covers the lifecycle of admin messages through the HTTP API. A message is created as a draft,
 * published or returned to draft, edited, then read, marked read and hidden by a recipient.
 * Helpers assert the response code "0", the success value in these answers, so tests can use the
 * returned ids directly. Rows in backend_message and user_backend_message are then checked over
 * JDBC. Other tests' messages share these tables, so lists are searched by id and totals are
 * compared with lower bounds or relative changes, not exact counts.
 */
package com.calvatro.user.web.employee;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BackendMessageActionTest extends ApplicationTestBase {

    @BeforeEach
    void login() {
        // Every request in the test is made as this logged-in employee.
        loginNewEmployee();
    }

    /**
     * Creates a "notice" whose content is derived from the title, and returns the new id from
     * data.id.
     */
    private long insertMessage(String title) {
        JSONObject body = new JSONObject();
        body.put("title", title);
        body.put("type", "notice");
        body.put("content", "text of " + title);
        JSONObject answer = post("/backendMessage/insertBackendMessage", body);
        assertThat(answer.getString("code")).isEqualTo("0");
        return answer.getJSONObject("data").getLongValue("id");
    }

    private void publish(long id) {
        JSONObject body = new JSONObject();
        body.put("id", id);
        // Status 1 publishes; publishingSetsThePublicTimeAndDraftClearsIt shows 0 returns a
        // message to draft.
        body.put("status", 1);
        assertThat(post("/backendMessage/modifyMessageStatus", body).getString("code")).isEqualTo("0");
    }

    private JSONArray userMessages() {
        JSONObject body = new JSONObject();
        body.put("currentPage", 1);
        // A page of 1000 is taken so the whole user list comes back on one page for find to scan.
        body.put("itemsPerPage", 1000);
        JSONObject answer = post("/backendMessage/getUserMessageList", body);
        assertThat(answer.getString("code")).isEqualTo("0");
        return answer.getJSONObject("data").getJSONArray("listObj");
    }

    /**
     * Linear scan on a numeric field; fastjson's getLongValue gives 0 for a missing field, and
     * null is returned when no entry matches, which tests use to assert a message is absent.
     */
    private JSONObject find(JSONArray list, String field, long id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getLongValue(field) == id) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    void insertWritesADraft() {
        String title = "msg" + newId();
        long id = insertMessage(title);

        Map<String, Object> row = jdbc.queryForMap("SELECT title, type, content, status, public_time, company_id FROM backend_message WHERE id = ?", id);
        assertThat(row.get("title")).isEqualTo(title);
        assertThat(row.get("type")).isEqualTo("notice");
        assertThat(row.get("content")).isEqualTo("text of " + title);
        // A new message is a draft: status 0 and no public_time; company_id comes from the
        // logged-in user's company.
        assertThat(row.get("status")).isEqualTo(0);
        assertThat(row.get("public_time")).isNull();
        // Read through Number because the driver may hand back Integer or Long for this column.
        assertThat(((Number) row.get("company_id")).longValue()).isEqualTo(COMPANY_ID);
    }

    @Test
    void insertRefusesAMessageWithoutTitle() {
        JSONObject body = new JSONObject();
        body.put("type", "notice");
        body.put("content", "no title " + newId());
        JSONObject answer = post("/backendMessage/insertBackendMessage", body);
        assertThat(answer.getString("code")).isNotEqualTo("0");
        // The refusal is checked twice: a non-zero code and no row stored with this unique
        // content.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM backend_message WHERE content = ?", Integer.class, body.getString("content"))).isZero();
    }

    @Test
    void publishingSetsThePublicTimeAndDraftClearsIt() {
        long id = insertMessage("msg" + newId());
        publish(id);
        assertThat(jdbc.queryForObject("SELECT status FROM backend_message WHERE id = ?", Integer.class, id)).isEqualTo(1);
        // Object.class lets any timestamp type pass the non-null check.
        assertThat(jdbc.queryForObject("SELECT public_time FROM backend_message WHERE id = ?", Object.class, id)).isNotNull();

        JSONObject draft = new JSONObject();
        draft.put("id", id);
        draft.put("status", 0);
        assertThat(post("/backendMessage/modifyMessageStatus", draft).getString("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT status FROM backend_message WHERE id = ?", Integer.class, id)).isEqualTo(0);
        // Returning to draft (status 0) is expected to clear public_time again.
        assertThat(jdbc.queryForObject("SELECT public_time FROM backend_message WHERE id = ?", Object.class, id)).isNull();

        JSONObject noId = new JSONObject();
        noId.put("status", 1);
        // A status change without an id is refused.
        assertThat(post("/backendMessage/modifyMessageStatus", noId).getString("code")).isNotEqualTo("0");
    }

    @Test
    void getMessageListListsTheMessages() {
        String title = "msg" + newId();
        long id = insertMessage(title);

        JSONObject answer = post("/backendMessage/getMessageList", new JSONObject());
        assertThat(answer.getString("code")).isEqualTo("0");
        JSONObject data = answer.getJSONObject("data");
        // Only a lower bound, since messages from other tests are counted too.
        assertThat(data.getIntValue("total")).isGreaterThanOrEqualTo(1);
        JSONObject message = find(data.getJSONArray("listObj"), "id", id);
        assertThat(message).isNotNull();
        assertThat(message.getString("title")).isEqualTo(title);
        assertThat(message.getIntValue("status")).isEqualTo(0);
    }

    @Test
    void editBackendMessageChangesTheGivenFields() {
        long id = insertMessage("msg" + newId());
        JSONObject body = new JSONObject();
        body.put("id", id);
        body.put("title", "edited" + id);
        body.put("content", "new text");
        JSONObject answer = post("/backendMessage/editBackendMessage", body);
        assertThat(answer.getString("code")).isEqualTo("0");
        Map<String, Object> row = jdbc.queryForMap("SELECT title, type, content FROM backend_message WHERE id = ?", id);
        assertThat(row.get("title")).isEqualTo("edited" + id);
        assertThat(row.get("content")).isEqualTo("new text");
        // type was not sent, so it keeps its inserted value; only the given fields change.
        assertThat(row.get("type")).isEqualTo("notice");

        // An empty body, with no id, is refused.
        assertThat(post("/backendMessage/editBackendMessage", new JSONObject()).getString("code")).isNotEqualTo("0");
    }

    @Test
    void aUserSeesPublishedMessagesOnlyAndMarksThemRead() {
        long draft = insertMessage("draft" + newId());
        long published = insertMessage("pub" + newId());
        publish(published);

        JSONArray list = userMessages();
        // Drafts are never delivered; the published message arrives unread (hasRead 0).
        assertThat(find(list, "backendMessageId", draft)).isNull();
        assertThat(find(list, "backendMessageId", published).getIntValue("hasRead")).isEqualTo(0);
        // unReadMessage takes no body; its count is kept to compare after marking.
        int unread = post("/backendMessage/unReadMessage", null).getJSONObject("data").getIntValue("unReadTotal");
        assertThat(unread).isGreaterThanOrEqualTo(1);

        JSONObject mark = new JSONObject();
        mark.put("backendMessageId", published);
        assertThat(post("/backendMessage/mark2Read", mark).getString("code")).isEqualTo("0");

        // Exactly one live, read row links this message to the user.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM user_backend_message WHERE backend_message_id = ? AND has_read = 1 AND is_deleted = 0",
                Integer.class, published)).isEqualTo(1);
        assertThat(find(userMessages(), "backendMessageId", published).getIntValue("hasRead")).isEqualTo(1);
        // A strictly smaller count shows marking read lowered the unread total.
        assertThat(post("/backendMessage/unReadMessage", null).getJSONObject("data").getIntValue("unReadTotal")).isLessThan(unread);
    }

    @Test
    void deleteMessageHidesAReadMessageFromTheUser() {
        long id = insertMessage("msg" + newId());
        publish(id);
        JSONObject mark = new JSONObject();
        mark.put("backendMessageId", id);
        // The message is read first, so the deletion is tested on a read message; this response is
        // not checked.
        post("/backendMessage/mark2Read", mark);

        JSONObject body = new JSONObject();
        body.put("backendMessageId", id);
        assertThat(post("/backendMessage/deleteMessage", body).getString("code")).isEqualTo("0");

        // Deletion soft-deletes the user's link row, and the message drops out of the user's list.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM user_backend_message WHERE backend_message_id = ?", Integer.class, id)).isEqualTo(1);
        assertThat(find(userMessages(), "backendMessageId", id)).isNull();
    }
}
