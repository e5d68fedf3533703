/*
 * Covers the read queries of UFavoriteReadService: paging, counting by member, counting by entity
 * and listing the members who favor an entity. Each test writes its favorites through
 * UFavoriteWriteService.addUFavorite with type 3, using fresh ids from newId so rows from other
 * tests do not change the counts. Responses are then read back and checked through their code
 * field, where 0 means success.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;

import ody.soa.ouser.UFavoriteReadService;
import ody.soa.ouser.UFavoriteWriteService;
import org.junit.jupiter.api.Test;

class UFavoriteReadServiceTest extends MemberTestBase {

    /**
     * Adds one favorite of type 3 and fails the test at once unless the write answers code 0, so
     * the read assertions never run against missing data.
     */
    private void favor(long userId, long entityId) {
        JSONObject f = new JSONObject();
        f.put("userId", userId);
        f.put("entityId", entityId);
        f.put("type", 3);
        assertThat(soa(UFavoriteWriteService.class, "addUFavorite", f).getString("code")).isEqualTo("0");
    }

    @Test
    void queryFavoriteListByParamPagesAMembersFavorites() {
        long userId = newId();
        long e1 = newId();
        long e2 = newId();
        favor(userId, e1);
        favor(userId, e2);
        JSONObject q = new JSONObject();
        q.put("userId", userId);
        q.put("currentPage", 1);
        // One item per page against two favorites: total must still be 2 while listObj holds one
        // entry, and since order is not asserted either entity may come first.
        q.put("itemsPerPage", 1);

        JSONObject out = soa(UFavoriteReadService.class, "queryFavoriteListByParam", q);

        assertThat(out.getString("code")).isEqualTo("0");
        JSONObject page = out.getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(2L);
        JSONArray list = page.getJSONArray("listObj");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getLong("userId")).isEqualTo(userId);
        assertThat(list.getJSONObject(0).getLong("entityId")).isIn(e1, e2);
        assertThat(list.getJSONObject(0).getInteger("type")).isEqualTo(3);
    }

    @Test
    void countsFavorites() {
        long u1 = newId();
        long u2 = newId();
        long entityId = newId();
        favor(u1, entityId);
        favor(u2, entityId);
        // u1 now has two favorites and the shared entity has two favoring members, so both counts
        // below are 2 for different reasons.
        favor(u1, newId());

        JSONObject byUser = new JSONObject();
        byUser.put("userId", u1);
        JSONObject count = soa(UFavoriteReadService.class, "countFavoriteByParam", byUser);
        assertThat(count.getString("code")).isEqualTo("0");
        assertThat(count.getInteger("data")).isEqualTo(2);

        JSONObject entity = new JSONObject();
        entity.put("entityId", entityId);
        entity.put("type", 3);
        // getMerFavoriteNum takes a list of entity and type pairs rather than one object and
        // answers a list of count entries.
        JSONObject nums = soa(UFavoriteReadService.class, "getMerFavoriteNum", Collections.singletonList(entity));
        assertThat(nums.getString("code")).isEqualTo("0");
        JSONObject num = nums.getJSONArray("data").getJSONObject(0);
        assertThat(num.getLong("entityId")).isEqualTo(entityId);
        assertThat(num.getInteger("favoriteCount")).isEqualTo(2);

        long none = newId();
        JSONObject byEntities = new JSONObject();
        // none was never favored; the count map still holds it with 0, and the map keys are the
        // entity ids as strings.
        byEntities.put("entityIds", Arrays.asList(entityId, none));
        byEntities.put("type", 3);
        JSONObject counts = soa(UFavoriteReadService.class, "getFavoriteCount", byEntities);
        // The whole response is attached as the assertion description, so a failure shows the
        // error details.
        assertThat(counts.getString("code")).as(String.valueOf(counts)).isEqualTo("0");
        assertThat(counts.getJSONObject("data").getJSONObject("resultCountMap")).containsEntry(String.valueOf(entityId), 2)
                .containsEntry(String.valueOf(none), 0);
    }

    @Test
    void selectUserByEntityIdListsTheMembersWhoFavorAnEntity() {
        long u1 = newId();
        long u2 = newId();
        long entityId = newId();
        favor(u1, entityId);
        favor(u2, entityId);
        JSONObject q = new JSONObject();
        q.put("entityId", entityId);
        q.put("type", 3);
        // channelCode is required here; the same query without it is refused below.
        q.put("channelCode", "110001");
        q.put("currentPage", 1);
        q.put("itemsPerPage", 10);

        JSONObject out = soa(UFavoriteReadService.class, "selectUserByEntityId", q);

        assertThat(out.getString("code")).isEqualTo("0");
        // Only membership is asserted, not order.
        assertThat(out.getJSONArray("data").toJavaList(JSONObject.class)).extracting(o -> o.getLong("userId")).containsExactlyInAnyOrder(u1, u2);

        // Without channelCode the same query is refused with flag false and an error message
        // rather than a code.
        q.remove("channelCode");
        JSONObject refused = soa(UFavoriteReadService.class, "selectUserByEntityId", q);
        assertThat(refused.getBoolean("flag")).isFalse();
        assertThat(refused.getString("errorMessage")).isEqualTo("入参有误");
    }
}
