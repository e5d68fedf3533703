/*
 * Checks that queryUserFollowIds returns the entity ids of a member's live favourites of entity
 * type 6 and nothing else. Rows are seeded straight into u_favorite through favourite, the SOA
 * call is made, and the ids that come back are compared as a set.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;

import ody.soa.ouser.FollowService;

import org.junit.jupiter.api.Test;

class FollowServiceTest extends EmployeeSoaTestBase {

    private long favourite(long userId, int type, int isDeleted) {
        long entityId = newId();
        jdbc.update("INSERT INTO u_favorite (id, company_id, is_deleted, user_id, entity_id, entity_type) VALUES (?, ?, ?, ?, ?, ?)",
                newId(), COMPANY_ID, isDeleted, userId, entityId, type);
        return entityId;
    }

    @Test
    void queryUserFollowIdsGivesTheEntitiesTheUserFollows() {
        long userId = newId();
        long first = favourite(userId, 6, 0);
        long second = favourite(userId, 6, 0);
        // None of the three rows below may come back: one has another entity type, one is deleted,
        // and one belongs to another member.
        favourite(userId, 1, 0);
        favourite(userId, 6, 1);
        favourite(newId(), 6, 0);

        JSONArray ids = ok(soa(FollowService.class, "queryUserFollowIds", userId)).getJSONArray("data");

        assertThat(ids.toJavaList(Long.class)).containsExactlyInAnyOrder(first, second);
        assertThat(ok(soa(FollowService.class, "queryUserFollowIds", newId())).getJSONArray("data")).isEmpty();
    }
}
