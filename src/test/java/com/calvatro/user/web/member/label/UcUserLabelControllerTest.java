/*
 * Checks the user-label endpoints that bind labels to a user, list those labels and unbind single
 * rows. Results are read from uc_user_label and from each label's binding_num counter. The helpers
 * create a group with labels in it and replace a user's whole label set in one call. The user id
 * is only a newId() value; no user row is created for it.
 */
package com.calvatro.user.web.member.label;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

import org.junit.jupiter.api.Test;

class UcUserLabelControllerTest extends ApplicationTestBase {

    private long addLabel(long groupId) {
        return post("/ucLabelController/add", new JSONObject().fluentPut("groupId", groupId)
                .fluentPut("name", "lbl" + newId()).fluentPut("labelStatus", 1)).getLongValue("data");
    }

    private long newGroup() {
        return post("/ucLabelGroupController/add", new JSONObject().fluentPut("name", "grp" + newId())
                .fluentPut("groupStatus", 1)).getLongValue("data");
    }

    /**
     * binding_num counts a label's live user bindings. A SQL NULL is read as 0, so an unbound
     * label can be compared with zero.
     */
    private int bindingNum(long labelId) {
        Integer n = jdbc.queryForObject("SELECT binding_num FROM uc_label WHERE id = ?", Integer.class, labelId);
        return n == null ? 0 : n;
    }

    /**
     * updateUcUserLabel receives the user's full label set, not a change list, so any label
     * missing from labelIds is unbound.
     */
    private JSONObject setLabels(long userId, long... labelIds) {
        return post("/ucUserLabelAction/updateUcUserLabel", new JSONObject().fluentPut("userId", userId).fluentPut("labelIds", labelIds));
    }

    @Test
    void updateUcUserLabelBindsAndUnbindsAndListShowsTheLabels() {
        long groupId = newGroup();
        long a = addLabel(groupId);
        long b = addLabel(groupId);
        long c = addLabel(groupId);
        long userId = newId();

        // Worked case: the set goes from {a,b} to {b,c}. Label a is unbound and its count falls
        // from 1 to 0. Label b stays at 1 instead of rising to 2. Label c goes from 0 to 1.
        assertThat(setLabels(userId, a, b).getString("code")).isEqualTo("0");
        assertThat(setLabels(userId, b, c).getString("code")).isEqualTo("0");

        assertThat(jdbc.queryForList("SELECT label_id FROM uc_user_label WHERE user_id = ? AND is_deleted = 0 ORDER BY label_id", Long.class, userId))
                .containsExactlyInAnyOrder(b, c);
        assertThat(bindingNum(a)).isZero();
        assertThat(bindingNum(b)).isEqualTo(1);
        assertThat(bindingNum(c)).isEqualTo(1);

        JSONArray list = post("/ucUserLabelAction/listUcUserLabel", new JSONObject().fluentPut("userId", userId)).getJSONArray("data");
        assertThat(list).extracting(o -> ((JSONObject) o).getLongValue("labelId")).containsExactlyInAnyOrder(b, c);
        // The list answer includes each label's name, so labelName carries the lbl prefix given
        // when the label was created.
        assertThat(list.getJSONObject(0).getString("labelName")).startsWith("lbl");
    }

    @Test
    void deleteUcUserLabelByIdUnbindsThoseRows() {
        long a = addLabel(newGroup());
        long userId = newId();
        setLabels(userId, a);
        // The user has exactly one binding at this point, so queryForObject finds a single row id.
        long rowId = jdbc.queryForObject("SELECT id FROM uc_user_label WHERE user_id = ?", Long.class, userId);

        // deleteUcUserLabelById takes the ids of binding rows, not label ids.
        JSONObject answer = post("/ucUserLabelAction/deleteUcUserLabelById", new JSONObject().fluentPut("ids", new long[] {rowId}));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM uc_user_label WHERE id = ?", Integer.class, rowId)).isEqualTo(1);
        // Removing the only binding brings the label's counter back to zero and leaves the user's
        // list empty.
        assertThat(bindingNum(a)).isZero();
        assertThat(post("/ucUserLabelAction/listUcUserLabel", new JSONObject().fluentPut("userId", userId)).getJSONArray("data")).isEmpty();
    }

    @Test
    void refusesRequestsWithoutTheUserOrIds() {
        assertThat(post("/ucUserLabelAction/listUcUserLabel", new JSONObject()).getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(post("/ucUserLabelAction/deleteUcUserLabelById", new JSONObject()).getString("code")).isNotNull().isNotEqualTo("0");
        // A request that names labels but no user is refused, so the user id is required for
        // updateUcUserLabel.
        assertThat(post("/ucUserLabelAction/updateUcUserLabel", new JSONObject().fluentPut("labelIds", new long[] {1L})).getString("code")).isNotNull().isNotEqualTo("0");
    }
}
