/*
 * Drives the label-group endpoints over HTTP and checks each effect twice: once in the JSON answer
 * and once directly in the uc_label_group table through jdbc. Each test creates its own group
 * through addGroup, so no rows are shared between tests. The group name carries a newId() value,
 * and the name filters and counts rely on that value matching only this test's group. The delete
 * test also calls the label and user-label endpoints, because deleting a group is expected to
 * reach the user bindings of the labels inside it. A code of "0" is read as success, and any other
 * non-null code is read as a refusal.
 */
package com.calvatro.user.web.member.label;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;

class UcLabelGroupControllerTest extends ApplicationTestBase {

    /**
     * Posts a complete add request with a name, status 1 and a remark, and fails the calling test
     * unless the code is "0". The new group's id comes back in the data field, and the test uses
     * it for every later call.
     */
    private long addGroup(String name) {
        JSONObject body = new JSONObject();
        body.put("name", name);
        body.put("groupStatus", 1);
        body.put("remark", "r");
        JSONObject answer = post("/ucLabelGroupController/add", body);
        assertThat(answer.getString("code")).isEqualTo("0");
        return answer.getLongValue("data");
    }

    @Test
    void addWritesTheGroup() {
        String name = "grp" + newId();
        long id = addGroup(name);
        // Reads the row straight from the table instead of through get, so the stored columns are
        // checked apart from how the controller maps them. An is_deleted value of 0 marks a live
        // row.
        Map<String, Object> row = jdbc.queryForMap("SELECT name, group_status, is_deleted FROM uc_label_group WHERE id = ?", id);
        assertThat(row.get("name")).isEqualTo(name);
        // The numeric columns are cast through Number because the query does not fix which Java
        // number type the driver returns for them.
        assertThat(((Number) row.get("group_status")).intValue()).isEqualTo(1);
        assertThat(((Number) row.get("is_deleted")).intValue()).isZero();
    }

    @Test
    void getListAndListPageReturnTheGroup() {
        String name = "grp" + newId();
        long id = addGroup(name);

        JSONObject get = post("/ucLabelGroupController/get", new JSONObject().fluentPut("id", id));
        assertThat(get.getJSONObject("data").getString("name")).isEqualTo(name);

        // One filter object serves both list and listPage. fluentPut changes it in place, so page
        // and limit are added only after the list call has already been sent.
        JSONObject filter = new JSONObject().fluentPut("filters", new JSONObject().fluentPut("name", name));
        JSONArray list = post("/ucLabelGroupController/list", filter).getJSONArray("data");
        // hasSize(1) holds only if no other group shares this name, and the test relies on the
        // newId() suffix to make that true.
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getLongValue("id")).isEqualTo(id);

        JSONObject page = post("/ucLabelGroupController/listPage", filter.fluentPut("page", 1).fluentPut("limit", 10));
        // total counts every match, not just the rows on this page, so a value of 1 with limit 10
        // shows that the name filter picked this group alone.
        assertThat(page.getLongValue("total")).isEqualTo(1);
        assertThat(page.getJSONArray("data").getJSONObject(0).getString("name")).isEqualTo(name);
    }

    @Test
    void updateAndUpdateStatusChangeTheRow() {
        long id = addGroup("grp" + newId());
        String renamed = "grp" + newId();

        JSONObject update = new JSONObject().fluentPut("id", id).fluentPut("name", renamed).fluentPut("groupStatus", 1);
        assertThat(post("/ucLabelGroupController/update", update).getString("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT name FROM uc_label_group WHERE id = ?", String.class, id)).isEqualTo(renamed);

        // The status request carries no name. The last check shows that updateLabelGroupStatus
        // keeps the name set by the earlier update.
        JSONObject status = new JSONObject().fluentPut("id", id).fluentPut("groupStatus", 0);
        assertThat(post("/ucLabelGroupController/updateLabelGroupStatus", status).getString("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT group_status FROM uc_label_group WHERE id = ?", Integer.class, id)).isZero();
        assertThat(jdbc.queryForObject("SELECT name FROM uc_label_group WHERE id = ?", String.class, id)).isEqualTo(renamed);
    }

    @Test
    void deleteMarksTheGroupAndUnbindsTheMembersOfItsLabels() {
        long groupId = addGroup("grp" + newId());
        long labelId = post("/ucLabelController/add", new JSONObject().fluentPut("name", "lbl" + newId())
                .fluentPut("labelStatus", 1).fluentPut("groupId", groupId)).getLongValue("data");
        long userId = newId();
        // Binding the label to a user writes a uc_user_label row, and deleting the group is
        // expected to mark that row deleted as well.
        post("/ucUserLabelAction/updateUcUserLabel", new JSONObject().fluentPut("userId", userId).fluentPut("labelIds", new long[] {labelId}));

        assertThat(post("/ucLabelGroupController/delete", new JSONObject().fluentPut("id", groupId)).getString("code")).isEqualTo("0");

        // The delete is soft: the row stays in the table with is_deleted 1, yet get then answers
        // with null data for it.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM uc_label_group WHERE id = ?", Integer.class, groupId)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM uc_user_label WHERE user_id = ?", Integer.class, userId)).isEqualTo(1);
        assertThat(post("/ucLabelGroupController/get", new JSONObject().fluentPut("id", groupId)).get("data")).isNull();
    }

    @Test
    void refusesMissingRequiredFields() {
        String name = "grp" + newId();
        // The add is refused without groupStatus, and counting rows by the unique name proves that
        // nothing was written.
        assertThat(post("/ucLabelGroupController/add", new JSONObject().fluentPut("name", name)).getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM uc_label_group WHERE name = ?", Integer.class, name)).isZero();

        long id = addGroup("grp" + newId());
        assertThat(post("/ucLabelGroupController/update", new JSONObject().fluentPut("id", id).fluentPut("groupStatus", 1)).getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(post("/ucLabelGroupController/updateLabelGroupStatus", new JSONObject().fluentPut("id", id)).getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(post("/ucLabelGroupController/get", new JSONObject()).getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(post("/ucLabelGroupController/delete", new JSONObject()).getString("code")).isNotNull().isNotEqualTo("0");
        // The refused update and status calls left group_status at the value 1 it was created
        // with.
        assertThat(jdbc.queryForObject("SELECT group_status FROM uc_label_group WHERE id = ?", Integer.class, id)).isEqualTo(1);
    }
}
