/*
 * Tests for the /employeeCustomer routes that tie members to a guide (an employee) and a store.
 * Guides are seeded as employees with a u_user_auth row listing their stores, and members as bare
 * u_user_identity rows. Every outcome is read back from guide_user_id and bound_store_id of the
 * member's identity. bindGuideAndStore acts on the logged-in member found through ut, while the
 * update and query routes take explicit user and guide ids.
 */
package com.calvatro.user.web.member;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;

class UserGuideActionTest extends ApplicationTestBase {

    /**
     * entity_type written on the u_user_auth row that holds a guide's store list.
     */
    private static final int AUTH_STORE = 2;

    /** a guide (employee) managing these stores */
    private long guide(long... storeIds) {
        long id = newEmployee("guide" + newId());
        // auth_str is a bracketed list of store ids. The comma is added only once something
        // follows the "[", so stores 5 and 7 give "[5,7]" and no stores give "[]".
        StringBuilder auth = new StringBuilder("[");
        for (long storeId : storeIds) {
            auth.append(auth.length() > 1 ? "," : "").append(storeId);
        }
        jdbc.update("INSERT INTO u_user_auth (id, company_id, is_deleted, user_id, entity_type, auth_str, create_time, update_time) "
                + "VALUES (?, ?, 0, ?, ?, ?, NOW(), NOW())", newId(), COMPANY_ID, id, AUTH_STORE, auth.append("]").toString());
        return id;
    }

    /** a member with its identity; its user id */
    private long member() {
        long id = newId();
        // id and user_id get the same value, so the returned id is also the user id. The new
        // identity has no guide and no store yet.
        jdbc.update("INSERT INTO u_user_identity (id, user_id, company_id, identity_type_code, is_available, is_deleted, create_time) "
                + "VALUES (?, ?, ?, 110001, 1, 0, NOW())", id, id, COMPANY_ID);
        return id;
    }

    private Map<String, Object> identity(long userId) {
        // queryForMap expects exactly one identity row per user.
        return jdbc.queryForMap("SELECT guide_user_id, bound_store_id FROM u_user_identity WHERE user_id = ?", userId);
    }

    private static Long asLong(Object value) {
        // Keeps a null column as null and turns any numeric column type into a Long, so it can be
        // compared with the ids.
        return value == null ? null : ((Number) value).longValue();
    }

    private JSONObject bind(long storeId, long guideId) {
        return post("/employeeCustomer/bindGuideAndStore", new JSONObject().fluentPut("storeId", storeId).fluentPut("newGuideUserId", guideId));
    }

    @Test
    void bindGuideAndStoreBindsTheLoggedInMember() {
        long store = newId();
        long guide = guide(store);
        loginNewMember();
        // The member's id is read from user_cookie through the ut that loginNewMember just set.
        long memberId = jdbc.queryForObject("SELECT user_id FROM user_cookie WHERE cookie_value = ?", Long.class, ut);

        JSONObject answer = bind(store, guide);

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(asLong(identity(memberId).get("guide_user_id"))).isEqualTo(guide);
        assertThat(asLong(identity(memberId).get("bound_store_id"))).isEqualTo(store);
    }

    @Test
    void bindGuideAndStoreRefusesAStoreOutOfTheGuideAndAnotherBinding() {
        long store = newId();
        long otherStore = newId();
        long guide = guide(store, otherStore);
        long otherGuide = guide(store);
        loginNewMember();
        long memberId = jdbc.queryForObject("SELECT user_id FROM user_cookie WHERE cookie_value = ?", Long.class, ut);

        // A store the guide does not list is refused with -4.
        assertThat(bind(newId(), guide).getString("code")).isEqualTo("-4");
        // This binding succeeds; the calls after it are refused.
        bind(store, guide);
        // The same store with another guide is refused with -2 once the member is bound.
        assertThat(bind(store, otherGuide).getString("code")).isEqualTo("-2");
        // The same guide with another store it does list is refused with -3.
        assertThat(bind(otherStore, guide).getString("code")).isEqualTo("-3");
        // A body with no guide id is refused too.
        assertThat(post("/employeeCustomer/bindGuideAndStore", new JSONObject().fluentPut("storeId", store)).getString("code")).isNotNull().isNotEqualTo("0");

        // None of the refusals changed the first binding.
        assertThat(asLong(identity(memberId).get("guide_user_id"))).isEqualTo(guide);
        assertThat(asLong(identity(memberId).get("bound_store_id"))).isEqualTo(store);
    }

    @Test
    void updateGuideByUserIdWithTxGivesTheMembersTheGuideAndStore() {
        // The guide lists no stores, yet the update still binds the members to a store.
        long guide = guide();
        long store = newId();
        long a = member();
        long b = member();

        JSONObject answer = post("/employeeCustomer/updateGuideByUserIdWithTx", new JSONObject().fluentPut("newGuideUserId", guide)
                .fluentPut("userIds", new long[] {a, b}).fluentPut("storeId", store).fluentPut("storeName", "S"));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(asLong(identity(a).get("guide_user_id"))).isEqualTo(guide);
        assertThat(asLong(identity(b).get("bound_store_id"))).isEqualTo(store);
    }

    @Test
    void guideChangesRefuseAnUnknownOrUnavailableGuideAndNoMembers() {
        long unavailable = guide();
        // The guide is made unavailable by setting is_available to 0 on its employee row.
        jdbc.update("UPDATE employee SET is_available = 0 WHERE id = ?", unavailable);
        long a = member();

        // An unknown id and an unavailable guide are each refused by both routes.
        for (long guideId : new long[] {newId(), unavailable}) {
            JSONObject body = new JSONObject().fluentPut("newGuideUserId", guideId).fluentPut("userIds", new long[] {a});
            assertThat(post("/employeeCustomer/updateGuideByUserIdWithTx", body).getString("code")).isNotNull().isNotEqualTo("0");
            assertThat(post("/employeeCustomer/checkNewGuideStatus", body).getString("code")).isNotNull().isNotEqualTo("0");
        }
        // A request with no userIds is refused, and member a keeps a null guide.
        assertThat(post("/employeeCustomer/updateGuideByUserIdWithTx", new JSONObject().fluentPut("newGuideUserId", guide())).getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(identity(a).get("guide_user_id")).isNull();

        // With an available guide and no userIds, checkNewGuideStatus succeeds, so unlike the
        // update it needs no members.
        assertThat(post("/employeeCustomer/checkNewGuideStatus", new JSONObject().fluentPut("newGuideUserId", guide())).getString("code")).isEqualTo("0");
    }

    @Test
    void queryUserCountByGuideUserIdCountsTheGuidesMembers() {
        long guide = guide();
        // This answer goes unchecked; the count asked for below shows whether the two members were
        // bound.
        post("/employeeCustomer/updateGuideByUserIdWithTx", new JSONObject().fluentPut("newGuideUserId", guide)
                .fluentPut("userIds", new long[] {member(), member()}));

        JSONObject answer = post("/employeeCustomer/queryUserCountByGuideUserId", new JSONObject().fluentPut("oldGuideUserId", guide));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(answer.getJSONObject("data").getIntValue("count")).isEqualTo(2);
        // A guide with no members is refused instead of being answered with a count of 0.
        assertThat(post("/employeeCustomer/queryUserCountByGuideUserId", new JSONObject().fluentPut("oldGuideUserId", newId())).getString("code"))
                .isNotNull().isNotEqualTo("0");
    }

    @Test
    void updateGuideByGuideUserIdWithTxMovesTheMembersToTheNewGuide() {
        long oldGuide = guide();
        long newGuide = guide();
        long a = member();
        long b = member();
        post("/employeeCustomer/updateGuideByUserIdWithTx", new JSONObject().fluentPut("newGuideUserId", oldGuide).fluentPut("userIds", new long[] {a, b}));

        JSONObject answer = post("/employeeCustomer/updateGuideByGuideUserIdWithTx", new JSONObject().fluentPut("oldGuideUserId", oldGuide)
                .fluentPut("newGuideUserId", newGuide));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(asLong(identity(a).get("guide_user_id"))).isEqualTo(newGuide);
        assertThat(asLong(identity(b).get("guide_user_id"))).isEqualTo(newGuide);
        // No identity is left on the old guide.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_user_identity WHERE guide_user_id = ?", Integer.class, oldGuide)).isZero();
    }

    @Test
    void queryUserGuideInfoListGivesTheMembersGuideAndStore() {
        long guide = guide();
        long store = newId();
        long a = member();
        post("/employeeCustomer/updateGuideByUserIdWithTx", new JSONObject().fluentPut("newGuideUserId", guide)
                .fluentPut("userIds", new long[] {a}).fluentPut("storeId", store).fluentPut("storeName", "S1"));

        JSONObject answer = post("/employeeCustomer/queryUserGuideInfoList", new JSONObject().fluentPut("userIds", new long[] {a}));

        assertThat(answer.getString("code")).isEqualTo("0");
        JSONObject info = answer.getJSONArray("data").getJSONObject(0);
        assertThat(info.getLongValue("userId")).isEqualTo(a);
        // The guide comes back as uEmployeeId.
        assertThat(info.getLongValue("uEmployeeId")).isEqualTo(guide);
        assertThat(info.getLongValue("boundStoreId")).isEqualTo(store);
        assertThat(info.getString("boundStoreName")).isEqualTo("S1");
    }
}
