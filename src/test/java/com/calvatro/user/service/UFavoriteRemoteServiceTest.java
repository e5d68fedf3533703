/*
 * Tests UFavoriteRemoteService, whose add, list, pageList and deleteBy work on the same u_favorite
 * table used by UFavoriteWriteService and UFavoriteReadService. Requests here describe a favorite
 * by entityType, while the write service's requests carry a type field. One test mixes all three
 * services to show that rows written by one are seen and removed by another. add answers the
 * favorite's id, and deletes are soft, setting is_deleted.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

import ody.soa.ouser.UFavoriteReadService;
import ody.soa.ouser.UFavoriteRemoteService;
import ody.soa.ouser.UFavoriteWriteService;
import org.junit.jupiter.api.Test;

class UFavoriteRemoteServiceTest extends MemberTestBase {

    /**
     * Builds the body shared by add and deleteBy; it sets entityType and no type field.
     */
    private static JSONObject favorite(long userId, long entityId, int entityType) {
        JSONObject f = new JSONObject();
        f.put("userId", userId);
        f.put("entityId", entityId);
        f.put("entityType", entityType);
        return f;
    }

    /**
     * Adds through the remote service, requires code 0 and answers the favorite id taken from
     * data.
     */
    private long add(long userId, long entityId, int entityType) {
        JSONObject out = soa(UFavoriteRemoteService.class, "add", favorite(userId, entityId, entityType));
        assertThat(out.getString("code")).isEqualTo("0");
        return out.getLongValue("data");
    }

    @Test
    void addKeepsOneFavoriteAndAnswersItsId() {
        long userId = newId();
        long entityId = newId();

        long id = add(userId, entityId, 2);

        assertThat(jdbc.queryForMap("SELECT user_id, entity_id, entity_type, is_deleted FROM u_favorite WHERE id = ?", id))
                .containsEntry("user_id", userId).containsEntry("entity_id", entityId).containsEntry("entity_type", 2).containsEntry("is_deleted", 0);
        // A repeated add of the same member, entity and type answers the first id, and the count
        // below confirms no second row was written.
        assertThat(add(userId, entityId, 2)).isEqualTo(id);
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM u_favorite WHERE user_id = ?", Integer.class, userId)).isEqualTo(1);
    }

    @Test
    void listFiltersByMemberAndTypes() {
        long userId = newId();
        long product = newId();
        long store = newId();
        add(userId, product, 1);
        add(userId, store, 2);
        // Type 5 lies outside the filter below, so it must be left out of the list.
        add(userId, newId(), 5);

        JSONObject q = new JSONObject();
        q.put("userId", userId);
        q.put("entityTypeList", Arrays.asList(1, 2));
        JSONObject out = soa(UFavoriteRemoteService.class, "list", q);

        assertThat(out.getString("code")).isEqualTo("0");
        JSONArray list = out.getJSONArray("data");
        assertThat(list.toJavaList(JSONObject.class)).extracting(o -> o.getLong("entityId")).containsExactlyInAnyOrder(product, store);
        assertThat(list.getJSONObject(0).getLong("userId")).isEqualTo(userId);
    }

    @Test
    void pageListAddsTheMembersNamesAndPagesAfterTheLastId() {
        // pageList joins member data, so this member is made with newMember; the name assertions
        // expect nickname "nick" plus the id and username "u" plus the id.
        long userId = newMember(newMobile());
        long first = add(userId, newId(), 1);
        long second = add(userId, newId(), 1);
        JSONObject q = new JSONObject();
        q.put("userId", userId);
        q.put("currentPage", 1);
        q.put("itemsPerPage", 10);

        JSONObject out = soa(UFavoriteRemoteService.class, "pageList", q);

        assertThat(out.getString("code")).isEqualTo("0");
        JSONObject page = out.getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(2L);
        JSONObject item = page.getJSONArray("listObj").getJSONObject(0);
        // The first page begins with the smaller id, so pages run in ascending id order.
        assertThat(item.getLong("id")).isEqualTo(Math.min(first, second));
        assertThat(item.getString("nickname")).isEqualTo("nick" + userId);
        assertThat(item.getString("username")).isEqualTo("u" + userId);

        // With preLastId set to the smaller id, only favorites with a larger id come back, so the
        // next page holds just the other favorite.
        q.put("preLastId", Math.min(first, second));
        JSONArray after = soa(UFavoriteRemoteService.class, "pageList", q).getJSONObject("data").getJSONArray("listObj");
        assertThat(after.toJavaList(JSONObject.class)).extracting(o -> o.getLong("id")).containsExactly(Math.max(first, second));
    }

    @Test
    void aFavoriteAddedByOneSideIsListedAndRemovedByTheOther() {
        long userId = newId();
        long remote = newId();
        long written = newId();
        add(userId, remote, 3);
        // Written through the write service, which takes type rather than entityType; both
        // requests use 3 so the two rows match the same filter.
        JSONObject byWriter = new JSONObject().fluentPut("userId", userId).fluentPut("entityId", written).fluentPut("type", 3);
        assertThat(soa(UFavoriteWriteService.class, "addUFavorite", byWriter).getString("code")).isEqualTo("0");
        // Carries entityType for the remote list and type for the read count, so one object serves
        // both calls.
        JSONObject byType = new JSONObject().fluentPut("userId", userId).fluentPut("entityType", 3).fluentPut("type", 3);

        JSONArray list = soa(UFavoriteRemoteService.class, "list", byType).getJSONArray("data");
        assertThat(list.toJavaList(JSONObject.class)).extracting(o -> o.getLong("entityId")).containsExactlyInAnyOrder(remote, written);
        assertThat(soa(UFavoriteReadService.class, "countFavoriteByParam", byType).getInteger("data")).isEqualTo(2);

        byWriter.put("entityId", remote);
        // updUFavorite in the write-service shape removes the favorite added by the remote service
        // and answers 1; deleteBy then removes the one added by the write service, which brings
        // the count to 0.
        assertThat(soa(UFavoriteWriteService.class, "updUFavorite", byWriter).getInteger("data")).isEqualTo(1);
        assertThat(soa(UFavoriteRemoteService.class, "deleteBy", favorite(userId, written, 3)).getString("code")).isEqualTo("0");
        assertThat(soa(UFavoriteReadService.class, "countFavoriteByParam", byType).getInteger("data")).isZero();
    }

    @Test
    void deleteByRemovesTheFavorite() {
        long userId = newId();
        long entityId = newId();
        long id = add(userId, entityId, 1);
        long other = add(userId, newId(), 1);

        JSONObject out = soa(UFavoriteRemoteService.class, "deleteBy", favorite(userId, entityId, 1));

        assertThat(out.getString("code")).isEqualTo("0");
        // deleteBy matches member, entity and type and sets is_deleted to 1 rather than removing
        // the row; the member's other favorite keeps is_deleted 0.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM u_favorite WHERE id = ?", Integer.class, id)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM u_favorite WHERE id = ?", Integer.class, other)).isZero();
    }
}
