/*
 * Exercises the audit-reason configuration endpoints and checks the rows they leave in
 * audit_reson_config. The endpoints tested are add, a paged list filtered by certificate type, get
 * by id, update and delete. Each certificate type is "R" plus newId() reduced modulo 100000000,
 * and the listPage filter relies on that type belonging to this test alone. The add helper posts
 * status 1 and audit type 0 and returns the new id.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

class AuditResonConfigControllerTest extends MerchantTestSupport {

    private long add(String type, String reason) {
        JSONObject answer = post("/auditResonConfig/add", json("certificateType", type, "status", 1, "auditType", 0, "reason", reason));
        assertOk(answer);
        return answer.getLongValue("data");
    }

    /**
     * SELECT * returns the raw columns, so the map keys are the snake_case column names rather
     * than the JSON field names.
     */
    private Map<String, Object> row(long id) {
        return jdbc.queryForMap("SELECT * FROM audit_reson_config WHERE id = ?", id);
    }

    @Test
    void addsAReasonAtVersionZero() {
        String type = "R" + newId() % 100000000L;

        long id = add(type, "blurred photo");

        Map<String, Object> row = row(id);
        assertThat(row.get("certificate_type")).isEqualTo(type);
        assertThat(row.get("reason")).isEqualTo("blurred photo");
        assertThat(row.get("audit_type")).isEqualTo(0);
        // A newly added row starts at version_no 0 and is_deleted 0.
        assertThat(row.get("version_no")).isEqualTo(0);
        assertThat(row.get("is_deleted")).isEqualTo(0);
    }

    @Test
    void refusesAReasonLongerThanFiveHundred() {
        String type = "R" + newId() % 100000000L;

        // The reason is 501 characters long, one past the limit. new char[501] is filled with
        // '\0', and replace turns each of those into 'x'.
        JSONObject answer = post("/auditResonConfig/add", json("certificateType", type, "reason", new String(new char[501]).replace('\0', 'x')));

        assertRefused(answer);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM audit_reson_config WHERE certificate_type = ?", Integer.class, type)).isZero();
    }

    @Test
    void pagesTheReasonsFilteredByCertificateType() {
        String type = "R" + newId() % 100000000L;
        long id = add(type, "expired");
        // A second reason of a different type is added so the filtered page can be checked to
        // leave it out.
        add("R" + newId() % 100000000L, "other");

        JSONObject answer = post("/auditResonConfig/listPage", json("page", 1, "limit", 10, "filters", json("certificateType", type)));

        assertOk(answer);
        assertThat(answer.getLongValue("total")).isEqualTo(1);
        assertThat(values(answer.getJSONArray("data"), "id")).containsExactly(id);
        assertThat(values(answer.getJSONArray("data"), "reason")).containsExactly("expired");
    }

    @Test
    void getsAReasonById() {
        String type = "R" + newId() % 100000000L;
        long id = add(type, "unreadable");

        // getById is a GET with the id as a query parameter, unlike the endpoints that take a JSON
        // body.
        JSONObject answer = get("/auditResonConfig/getById?id=" + id);

        assertOk(answer);
        assertThat(answer.getJSONObject("data").getString("reason")).isEqualTo("unreadable");
        assertThat(answer.getJSONObject("data").getString("certificateType")).isEqualTo(type);
    }

    @Test
    void updatesAReasonAndRefusesAnUpdateWithoutId() {
        long id = add("R" + newId() % 100000000L, "old");

        assertOk(post("/auditResonConfig/update", json("id", id, "reason", "new", "status", 0)));
        // An update with no id is refused. The checks that follow show the first update's reason
        // and status were kept.
        assertRefused(post("/auditResonConfig/update", json("reason", "none")));

        assertThat(row(id).get("reason")).isEqualTo("new");
        assertThat(row(id).get("status")).isEqualTo(0);
    }

    @Test
    void deletesReasonsWhichAreThenNotFoundAndRefusesAnEmptyList() {
        long id = add("R" + newId() % 100000000L, "gone");

        // delete takes a bare JSON array of ids as its body, and an empty array is refused.
        assertOk(post("/auditResonConfig/delete", "[" + id + "]"));
        assertRefused(post("/auditResonConfig/delete", "[]"));

        assertThat(row(id).get("is_deleted")).isEqualTo(1);
        // The delete is soft, and getById then answers with null data for the row.
        assertThat(get("/auditResonConfig/getById?id=" + id).get("data")).isNull();
    }
}
