/*
 * Tests the position endpoints while logged in as an admin. Each test uses a fresh entityId, so
 * lists and counts filtered by entity see only its own positions. position builds a request body
 * for that entity. addPosition posts that body with a unique code, checks that the response code
 * is "0", then reads the new id back from u_position. Success and refusal are judged by the
 * response "code" field rather than by the ok and refused helpers.
 */
package com.calvatro.user.web.employee;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PositionActionTest extends EmployeeTestSupport {

    private long entityId;

    @BeforeEach
    void login() {
        loginAdmin();
        entityId = newId();
    }

    /**
     * positionCode may be null, as the update test passes it.
     */
    private JSONObject position(String name, String code) {
        JSONObject body = new JSONObject();
        body.put("positionName", name);
        body.put("positionCode", code);
        body.put("positionDesc", "desc of " + name);
        body.put("entityId", entityId);
        return body;
    }

    private long addPosition(String name) {
        assertThat(post("/position/addPosition", position(name, "c" + newId())).getString("code")).isEqualTo("0");
        // queryForObject fails unless exactly one non-deleted row matches. The add endpoint's
        // refusal of repeated names per entity keeps this lookup to one row.
        return jdbc.queryForObject("SELECT id FROM u_position WHERE entity_id = ? AND position_name = ? AND is_deleted = 0", Long.class, entityId, name);
    }

    @Test
    void addPositionWritesThePosition() {
        long id = addPosition("cashier");
        Map<String, Object> row = jdbc.queryForMap("SELECT position_desc, company_id FROM u_position WHERE id = ?", id);
        assertThat(row.get("position_desc")).isEqualTo("desc of cashier");
        // The company id comes from the logged-in session, not from the body.
        assertThat(((Number) row.get("company_id")).longValue()).isEqualTo(COMPANY_ID);
    }

    @Test
    void addPositionRefusesARepeatedNameOrCodeOfTheEntity() {
        addPosition("cashier");
        // A repeated name with a new code is refused, and so is a repeated code with a new name.
        // Only cashier and guide are stored.
        JSONObject sameName = post("/position/addPosition", position("cashier", "c" + newId()));
        assertThat(sameName.getString("code")).isNotEqualTo("0");
        String code = "c" + newId();
        post("/position/addPosition", position("guide", code));
        JSONObject sameCode = post("/position/addPosition", position("manager", code));
        assertThat(sameCode.getString("code")).isNotEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_position WHERE entity_id = ?", Integer.class, entityId)).isEqualTo(2);
    }

    @Test
    void queryPositionListsThePositionsOfTheEntity() {
        long id = addPosition("cashier");
        JSONObject body = new JSONObject();
        body.put("entityId", entityId);
        JSONObject answer = post("/position/queryPosition", body);
        assertThat(answer.getString("code")).isEqualTo("0");
        JSONArray list = answer.getJSONArray("data");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getLongValue("id")).isEqualTo(id);
        assertThat(list.getJSONObject(0).getString("positionName")).isEqualTo("cashier");
    }

    @Test
    void queryNearlyMerchantPositionTakesTheDepartmentAsEntity() {
        long id = addPosition("cashier");
        JSONObject body = new JSONObject();
        // The departmentId field is used as the entity id for this lookup.
        body.put("departmentId", entityId);
        JSONArray list = post("/position/queryNearlyMerchantPosition", body).getJSONArray("data");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getLongValue("id")).isEqualTo(id);
    }

    @Test
    void queryPositionListPagesThePositionsOfTheCurrentPlatform() {
        // All three names start with this prefix, so the name filter matches all three. total is
        // 3, and a page of 2 holds 2.
        String name = "pos" + newId();
        for (int i = 0; i < 3; i++) {
            addPosition(name + i);
        }
        JSONObject body = new JSONObject();
        body.put("positionName", name);
        body.put("currentPage", 1);
        body.put("itemsPerPage", 2);
        JSONObject answer = post("/position/queryPositionList", body);
        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(answer.getJSONObject("data").getIntValue("total")).isEqualTo(3);
        assertThat(answer.getJSONObject("data").getJSONArray("listObj")).hasSize(2);
    }

    @Test
    void updatePositionChangesNameAndDescriptionUnlessTheNameIsTaken() {
        long id = addPosition("cashier");
        addPosition("guide");
        // The body keeps the original entity and sets only a new name and description.
        JSONObject body = position("head cashier", null);
        body.put("id", id);
        body.put("positionDesc", "new desc");
        assertThat(post("/position/updatePosition", body).getString("code")).isEqualTo("0");
        Map<String, Object> row = jdbc.queryForMap("SELECT position_name, position_desc FROM u_position WHERE id = ?", id);
        assertThat(row.get("position_name")).isEqualTo("head cashier");
        assertThat(row.get("position_desc")).isEqualTo("new desc");

        // guide is already taken in this entity, so the rename is refused and the stored name does
        // not change.
        body.put("positionName", "guide");
        assertThat(post("/position/updatePosition", body).getString("code")).isNotEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT position_name FROM u_position WHERE id = ?", String.class, id)).isEqualTo("head cashier");
    }

    @Test
    void deletePositionRemovesAnUnusedPositionOnly() {
        long unused = addPosition("cashier");
        long used = addPosition("guide");
        long employee = newEmployee("emp" + newId());
        // Linking an employee through u_user_position marks used as in use, so its delete is
        // refused.
        jdbc.update("INSERT INTO u_user_position (id, company_id, user_id, position_id, is_deleted, create_time) VALUES (?, ?, ?, ?, 0, NOW())",
                newId(), COMPANY_ID, employee, used);

        JSONObject body = new JSONObject();
        body.put("id", unused);
        assertThat(post("/position/deletePosition", body).getString("code")).isEqualTo("0");
        // The delete is a soft delete that sets is_deleted to 1.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM u_position WHERE id = ?", Integer.class, unused)).isEqualTo(1);

        body.put("id", used);
        assertThat(post("/position/deletePosition", body).getString("code")).isNotEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM u_position WHERE id = ?", Integer.class, used)).isEqualTo(0);
    }
}
