/*
 * Checks UFavoriteWriteService writes against u_favorite. addUFavorite stores one favorite and
 * refuses a duplicate. addUFavoriteBatch stores a batch only when every item is acceptable,
 * refusing a batch with a duplicate or one of 101 items as a whole. updUFavorite soft-deletes
 * favorites matched either by member and entity or by a list of ids. Results are checked through
 * response codes and by reading the table with jdbc.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ody.soa.ouser.UFavoriteWriteService;
import org.junit.jupiter.api.Test;

class UFavoriteWriteServiceTest extends MemberTestBase {

    /**
     * Builds a favorite request; the service stores type as the row's entity_type, as the first
     * test confirms with entity_type 1.
     */
    private static JSONObject favorite(long userId, long entityId) {
        JSONObject f = new JSONObject();
        f.put("userId", userId);
        f.put("entityId", entityId);
        f.put("type", 1);
        return f;
    }

    @Test
    void addUFavoriteKeepsOneFavoriteOfAnEntity() {
        long userId = newId();
        long entityId = newId();

        JSONObject out = soa(UFavoriteWriteService.class, "addUFavorite", favorite(userId, entityId));

        assertThat(out.getString("code")).isEqualTo("0");
        // data is the value 1 here, not the new row's id.
        assertThat(out.getLong("data")).isEqualTo(1L);
        Map<String, Object> row = jdbc.queryForMap("SELECT entity_type, company_id, is_deleted FROM u_favorite WHERE user_id = ? AND entity_id = ?", userId, entityId);
        // company_id is filled in by the service, since the request does not carry it.
        assertThat(row).containsEntry("entity_type", 1).containsEntry("company_id", COMPANY_ID).containsEntry("is_deleted", 0);

        JSONObject again = soa(UFavoriteWriteService.class, "addUFavorite", favorite(userId, entityId));
        // A second add of the same member and entity fails with favorite-error-99 and the member
        // still has one row.
        assertThat(again.getString("code")).isEqualTo("favorite-error-99");
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM u_favorite WHERE user_id = ?", Integer.class, userId)).isEqualTo(1);

        JSONObject noUser = favorite(userId, newId());
        noUser.remove("userId");
        // Without userId the request is refused with a different code.
        assertThat(soa(UFavoriteWriteService.class, "addUFavorite", noUser).getString("code")).isEqualTo("000001");
    }

    @Test
    void addUFavoriteBatchAddsAllOrRefuses() {
        long userId = newId();
        long e1 = newId();
        long e2 = newId();
        JSONArray batch = new JSONArray();
        batch.add(favorite(userId, e1));
        batch.add(favorite(userId, e2));

        JSONObject out = soa(UFavoriteWriteService.class, "addUFavoriteBatch", batch);

        assertThat(out.getString("code")).isEqualTo("0");
        // data lists the ids of the new rows, which must equal the ids now stored for the member.
        List<Long> ids = out.getJSONArray("data").toJavaList(Long.class);
        assertThat(ids).hasSize(2);
        assertThat(jdbc.queryForList("SELECT entity_id FROM u_favorite WHERE user_id = ? ORDER BY entity_id", Long.class, userId))
                .containsExactly(Math.min(e1, e2), Math.max(e1, e2));
        assertThat(jdbc.queryForList("SELECT id FROM u_favorite WHERE user_id = ?", Long.class, userId)).containsExactlyInAnyOrderElementsOf(ids);

        JSONArray duplicate = new JSONArray();
        duplicate.add(favorite(userId, newId()));
        // One new entity and one already favored: the whole batch fails, and the final count of 2
        // shows the new entity was not stored either.
        duplicate.add(favorite(userId, e1));
        assertThat(soa(UFavoriteWriteService.class, "addUFavoriteBatch", duplicate).getString("code")).isEqualTo("favorite-error-99");

        List<JSONObject> tooMany = new ArrayList<>();
        // 101 new favorites, all refused together with code 100.
        for (int i = 0; i < 101; i++) {
            tooMany.add(favorite(userId, newId()));
        }
        assertThat(soa(UFavoriteWriteService.class, "addUFavoriteBatch", tooMany).getString("code")).isEqualTo("100");
        // Still 2 rows, so neither refused batch left any favorite behind.
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM u_favorite WHERE user_id = ?", Integer.class, userId)).isEqualTo(2);
    }

    @Test
    void updUFavoriteRemovesTheMatchingFavorites() {
        long userId = newId();
        long kept = newId();
        long removed = newId();
        soa(UFavoriteWriteService.class, "addUFavorite", favorite(userId, kept));
        soa(UFavoriteWriteService.class, "addUFavorite", favorite(userId, removed));

        // Matching member, entity and type soft-deletes that favorite and answers 1, leaving only
        // kept live.
        JSONObject out = soa(UFavoriteWriteService.class, "updUFavorite", favorite(userId, removed));

        assertThat(out.getString("code")).isEqualTo("0");
        assertThat(out.getInteger("data")).isEqualTo(1);
        assertThat(jdbc.queryForList("SELECT entity_id FROM u_favorite WHERE user_id = ? AND is_deleted = 0", Long.class, userId)).containsExactly(kept);

        JSONObject byId = new JSONObject();
        // listId names the rows by id, so a favorite can be removed without giving member or
        // entity.
        byId.put("listId", jdbc.queryForList("SELECT id FROM u_favorite WHERE user_id = ? AND entity_id = ?", Long.class, userId, kept));
        assertThat(soa(UFavoriteWriteService.class, "updUFavorite", byId).getInteger("data")).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM u_favorite WHERE user_id = ? AND is_deleted = 0", Integer.class, userId)).isZero();
    }
}
