/*
 * Checks the guide-remark routes for the employee logged in before each test, whose id from
 * getOperator is kept as guideId. Remarks are added through the route and found again in
 * uc_guide_remark by title, which newId makes unique. Answer codes are checked by hand, because
 * this class does not extend EmployeeTestSupport.
 */
package com.calvatro.user.web.employee;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GuideRemarkActionTest extends ApplicationTestBase {

    private long guideId;

    @BeforeEach
    void login() {
        loginNewEmployee();
        guideId = post("/api/employee/getOperator", null).getJSONObject("data").getLongValue("userId");
    }

    /**
     * queryForObject wants exactly one row with this title, so callers must pass unique titles.
     */
    private long addRemark(String title) {
        JSONObject body = new JSONObject();
        body.put("title", title);
        body.put("content", "content of " + title);
        assertThat(post("/guideRemark/add", body).getString("code")).isEqualTo("0");
        return jdbc.queryForObject("SELECT id FROM uc_guide_remark WHERE title = ?", Long.class, title);
    }

    @Test
    void addWritesTheRemarkOfTheLoggedInGuide() {
        String title = "remark" + newId();
        long id = addRemark(title);

        Map<String, Object> row = jdbc.queryForMap("SELECT guide_id, content, is_deleted FROM uc_guide_remark WHERE id = ?", id);
        assertThat(((Number) row.get("guide_id")).longValue()).isEqualTo(guideId);
        assertThat(row.get("content")).isEqualTo("content of " + title);
        assertThat(row.get("is_deleted")).isEqualTo(0);
    }

    @Test
    void listShowsOnlyTheGuidesOwnRemarksLatestFirst() {
        long first = addRemark("remark" + newId());
        long second = addRemark("remark" + newId());
        // The first remark's update_time is set an hour back, so the latest-first order is certain
        // even when both rows were written in the same second.
        jdbc.update("UPDATE uc_guide_remark SET update_time = DATE_SUB(NOW(), INTERVAL 1 HOUR) WHERE id = ?", first);

        JSONObject answer = post("/guideRemark/list", null);
        assertThat(answer.getString("code")).isEqualTo("0");
        JSONArray list = answer.getJSONArray("data");
        assertThat(list).hasSize(2);
        assertThat(list.getJSONObject(0).getLongValue("id")).isEqualTo(second);
        assertThat(list.getJSONObject(1).getLongValue("id")).isEqualTo(first);
        // Times are formatted as yyyy-MM-dd HH:mm:ss.
        assertThat(list.getJSONObject(0).getString("createTimeStr")).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");

        // A second employee sees none of the first one's remarks.
        loginNewEmployee();
        assertThat(post("/guideRemark/list", null).getJSONArray("data")).isEmpty();
    }

    @Test
    void updateChangesTheRemark() {
        long id = addRemark("remark" + newId());
        JSONObject body = new JSONObject();
        body.put("id", id);
        body.put("content", "changed");
        assertThat(post("/guideRemark/update", body).getString("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT content FROM uc_guide_remark WHERE id = ?", String.class, id)).isEqualTo("changed");
    }

    @Test
    void deleteRemovesTheRemarkFromTheList() {
        long id = addRemark("remark" + newId());
        JSONObject body = new JSONObject();
        body.put("id", id);
        assertThat(post("/guideRemark/delete", body).getString("code")).isEqualTo("0");
        // Deleting only sets is_deleted to 1, and the list then leaves the row out.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM uc_guide_remark WHERE id = ?", Integer.class, id)).isEqualTo(1);
        assertThat(post("/guideRemark/list", null).getJSONArray("data")).isEmpty();
    }
}
