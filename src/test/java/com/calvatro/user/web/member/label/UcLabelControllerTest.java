/*
 * Checks the label and label-group endpoints with JSON posts, then reads uc_label and
 * uc_label_group to confirm the effects. Labels belong to a group whose label_num counter goes up
 * with each added label. Deleting a label also soft-deletes its member bindings. The info listing
 * keeps only enabled groups and enabled labels.
 */
package com.calvatro.user.web.member.label;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;

class UcLabelControllerTest extends ApplicationTestBase {

    /**
     * The name carries a fresh id to stay unique. The new group's id comes back as the data field.
     */
    private long addGroup() {
        return post("/ucLabelGroupController/add", new JSONObject().fluentPut("name", "grp" + newId())
                .fluentPut("groupStatus", 1)).getLongValue("data");
    }

    /**
     * The status 1 here is the same value that a later test disables by setting it to 0.
     */
    private JSONObject label(long groupId, String name) {
        return new JSONObject().fluentPut("groupId", groupId).fluentPut("name", name).fluentPut("labelStatus", 1);
    }

    private long addLabel(long groupId, String name) {
        JSONObject answer = post("/ucLabelController/add", label(groupId, name));
        assertThat(answer.getString("code")).isEqualTo("0");
        return answer.getLongValue("data");
    }

    /**
     * label_num is the group's stored counter, not a count of uc_label rows.
     */
    private int labelNum(long groupId) {
        return jdbc.queryForObject("SELECT label_num FROM uc_label_group WHERE id = ?", Integer.class, groupId);
    }

    @Test
    void addWritesTheLabelAndCountsItInItsGroup() {
        long groupId = addGroup();
        String name = "lbl" + newId();
        long id = addLabel(groupId, name);
        // Two labels are added, so the counter must read 2.
        addLabel(groupId, "lbl" + newId());

        Map<String, Object> row = jdbc.queryForMap("SELECT name, group_id, label_status FROM uc_label WHERE id = ?", id);
        assertThat(row.get("name")).isEqualTo(name);
        assertThat(((Number) row.get("group_id")).longValue()).isEqualTo(groupId);
        assertThat(((Number) row.get("label_status")).intValue()).isEqualTo(1);
        assertThat(labelNum(groupId)).isEqualTo(2);
    }

    @Test
    void addRefusesATakenNameAndMissingFields() {
        long groupId = addGroup();
        String name = "lbl" + newId();
        addLabel(groupId, name);

        assertThat(post("/ucLabelController/add", label(groupId, name)).getString("code")).isNotNull().isNotEqualTo("0");
        // The null groupId replaces the one set by the label helper, so the label lacks its group.
        assertThat(post("/ucLabelController/add", label(groupId, "lbl" + newId()).fluentPut("groupId", null)).getString("code")).isNotNull().isNotEqualTo("0");
        // Neither refused add creates a row or moves the counter.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM uc_label WHERE group_id = ?", Integer.class, groupId)).isEqualTo(1);
        assertThat(labelNum(groupId)).isEqualTo(1);
    }

    @Test
    void getListAndListPageReturnTheLabel() {
        long groupId = addGroup();
        String name = "lbl" + newId();
        long id = addLabel(groupId, name);

        assertThat(post("/ucLabelController/get", new JSONObject().fluentPut("id", id)).getJSONObject("data").getString("name")).isEqualTo(name);

        JSONObject filter = new JSONObject().fluentPut("filters", new JSONObject().fluentPut("groupId", groupId));
        JSONArray list = post("/ucLabelController/list", filter).getJSONArray("data");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getLongValue("id")).isEqualTo(id);

        // The filter object is reused, with paging fields added to the same filters.
        JSONObject page = post("/ucLabelController/listPage", filter.fluentPut("page", 1).fluentPut("limit", 10));
        assertThat(page.getLongValue("total")).isEqualTo(1);
        assertThat(page.getJSONArray("data").getJSONObject(0).getString("name")).isEqualTo(name);
    }

    @Test
    void updateAndUpdateStatusChangeTheRow() {
        long groupId = addGroup();
        long id = addLabel(groupId, "lbl" + newId());
        String renamed = "lbl" + newId();

        assertThat(post("/ucLabelController/update", label(groupId, renamed).fluentPut("id", id)).getString("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT name FROM uc_label WHERE id = ?", String.class, id)).isEqualTo(renamed);

        JSONObject status = new JSONObject().fluentPut("id", id).fluentPut("labelStatus", 0);
        assertThat(post("/ucLabelController/updateLabelStatus", status).getString("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT label_status FROM uc_label WHERE id = ?", Integer.class, id)).isZero();

        // An update without groupId and labelStatus, and a status update without labelStatus, are
        // refused, and the name stays as it was.
        assertThat(post("/ucLabelController/update", new JSONObject().fluentPut("id", id).fluentPut("name", "x")).getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(post("/ucLabelController/updateLabelStatus", new JSONObject().fluentPut("id", id)).getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT name FROM uc_label WHERE id = ?", String.class, id)).isEqualTo(renamed);
    }

    @Test
    void deleteMarksTheLabelAndUnbindsItsMembers() {
        long groupId = addGroup();
        long id = addLabel(groupId, "lbl" + newId());
        long userId = newId();
        // Binds the label to a fresh user so that the delete can be seen unbinding it.
        post("/ucUserLabelAction/updateUcUserLabel", new JSONObject().fluentPut("userId", userId).fluentPut("labelIds", new long[] {id}));

        assertThat(post("/ucLabelController/delete", new JSONObject().fluentPut("id", id).fluentPut("groupId", groupId)).getString("code")).isEqualTo("0");

        assertThat(jdbc.queryForObject("SELECT is_deleted FROM uc_label WHERE id = ?", Integer.class, id)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM uc_user_label WHERE user_id = ?", Integer.class, userId)).isEqualTo(1);
        // A second delete, this time sent without groupId, is refused.
        assertThat(post("/ucLabelController/delete", new JSONObject().fluentPut("id", id)).getString("code")).isNotNull().isNotEqualTo("0");
    }

    @Test
    void listUcLabelInfoGivesTheEnabledGroupsWithTheirEnabledLabels() {
        long groupId = addGroup();
        long on = addLabel(groupId, "lbl" + newId());
        long off = addLabel(groupId, "lbl" + newId());
        // Disabling one label should keep it out of its group's list in the info answer.
        post("/ucLabelController/updateLabelStatus", new JSONObject().fluentPut("id", off).fluentPut("labelStatus", 0));
        long disabledGroup = addGroup();
        addLabel(disabledGroup, "lbl" + newId());
        // A disabled group should be left out entirely, even though it has an enabled label.
        post("/ucLabelGroupController/updateLabelGroupStatus", new JSONObject().fluentPut("id", disabledGroup).fluentPut("groupStatus", 0));

        JSONObject answer = post("/ucLabelController/listUcLabelInfo", new JSONObject());

        assertThat(answer.getString("code")).isEqualTo("0");
        JSONObject mine = null;
        // The answer may hold other tests' groups, so the loop finds this test's group by id and
        // checks that the disabled group never appears.
        for (Object o : answer.getJSONArray("data")) {
            JSONObject group = (JSONObject) o;
            assertThat(group.getLongValue("id")).isNotEqualTo(disabledGroup);
            if (group.getLongValue("id") == groupId) {
                mine = group;
            }
        }
        assertThat(mine).isNotNull();
        assertThat(mine.getJSONArray("labelDTOList")).hasSize(1);
        assertThat(mine.getJSONArray("labelDTOList").getJSONObject(0).getLongValue("id")).isEqualTo(on);
    }
}
