/*
 * Tests the member favourite routes: the form-based add, check, countFavorite and delete, and the
 * .do routes with their paged listings. Entity type 1 stands for a product and 3 for a store. Each
 * test logs in a new member, keeps that member's user id from user_cookie, and counts its live
 * rows in u_favorite directly. Several tests switch identity by calling loginNewMember and then
 * restoring the saved ut, which sets up a second member's rows to show whether a route works
 * across members or only for the caller.
 */
package com.calvatro.user.web.member;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FavoriteActionTest extends ApplicationTestBase {

    private static final int PRODUCT = 1;
    private static final int STORE = 3;

    private long memberId;

    @BeforeEach
    void login() {
        loginNewMember();
        memberId = jdbc.queryForObject("SELECT user_id FROM user_cookie WHERE cookie_value = ?", Long.class, ut);
    }

    /**
     * Builds a form from alternating keys and values; keys must be strings, an odd count throws,
     * and a repeated key keeps its last value.
     */
    private static Map<String, Object> form(Object... keyValues) {
        Map<String, Object> form = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.put((String) keyValues[i], keyValues[i + 1]);
        }
        return form;
    }

    /**
     * Counts the live rows of memberId, fixed at setup rather than taken from the session, for one
     * entity and type.
     */
    private int favourites(long entityId, int type) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM u_favorite WHERE user_id = ? AND entity_id = ? AND entity_type = ? AND is_deleted = 0",
                Integer.class, memberId, entityId, type);
    }

    @Test
    void addRecordsTheFavourite() {
        long product = newId();

        JSONObject answer = postForm("/api/favorite/add", form("entityId", product, "type", PRODUCT));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(favourites(product, PRODUCT)).isEqualTo(1);
    }

    @Test
    void checkTellsWhetherTheMemberFavoursTheEntity() {
        long product = newId();
        postForm("/api/favorite/add", form("entityId", product, "type", PRODUCT));
        long favouriteId = jdbc.queryForObject("SELECT id FROM u_favorite WHERE user_id = ? AND entity_id = ?", Long.class, memberId, product);

        JSONObject yes = postForm("/api/favorite/check", form("entityId", product, "type", PRODUCT));
        assertThat(yes.getString("code")).isEqualTo("0");
        assertThat(yes.getIntValue("isFavorite")).isEqualTo(1);
        // favoriteId is the id of the row that add wrote.
        assertThat(yes.getLongValue("favoriteId")).isEqualTo(favouriteId);

        JSONObject no = postForm("/api/favorite/check", form("entityId", newId(), "type", PRODUCT));
        assertThat(no.getIntValue("isFavorite")).isZero();

        // Without type, check answers code 1.
        assertThat(postForm("/api/favorite/check", form("entityId", product)).getString("code")).isEqualTo("1");
    }

    @Test
    void countFavoriteCountsTheMembersFavouringTheEntity() {
        long product = newId();
        postForm("/api/favorite/add", form("entityId", product, "type", PRODUCT));
        // The session now belongs to a second member, so the next add is that member's.
        loginNewMember();
        postForm("/api/favorite/add", form("entityId", product, "type", PRODUCT));

        JSONObject answer = postForm("/api/favorite/countFavorite", form("entityId", product, "type", PRODUCT));

        assertThat(answer.getString("code")).isEqualTo("0");
        // countFavorite counts across members: one add each gives 2.
        assertThat(answer.getIntValue("data")).isEqualTo(2);
        // Without entityId the answer is -1.
        assertThat(postForm("/api/favorite/countFavorite", form("type", PRODUCT)).getString("code")).isEqualTo("-1");
    }

    @Test
    void deleteRemovesTheFavouriteOfTheTypeAndEntity() {
        long product = newId();
        long other = newId();
        postForm("/api/favorite/add", form("entityId", product, "type", PRODUCT));
        postForm("/api/favorite/add", form("entityId", other, "type", PRODUCT));

        JSONObject answer = postForm("/api/favorite/delete", form("entityId", product, "type", PRODUCT));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(favourites(product, PRODUCT)).isZero();
        assertThat(favourites(other, PRODUCT)).isEqualTo(1);

        // A missing entityId, and an ids list with a non-numeric entry under type 0, both answer
        // code 2.
        assertThat(postForm("/api/favorite/delete", form("type", PRODUCT)).getString("code")).isEqualTo("2");
        assertThat(postForm("/api/favorite/delete", form("type", 0, "ids", "1,x")).getString("code")).isEqualTo("2");
    }

    @Test
    void deleteByIdsRemovesTheFavouritesOfThoseEntities() {
        long a = newId();
        long b = newId();
        String member = ut;
        // The saved ut is restored after the other member adds a, so the next two adds belong to
        // memberId.
        loginNewMember();
        postForm("/api/favorite/add", form("entityId", a, "type", PRODUCT));
        ut = member;
        postForm("/api/favorite/add", form("entityId", a, "type", PRODUCT));
        postForm("/api/favorite/add", form("entityId", b, "type", PRODUCT));

        // With type 0, the ids field names the entities to remove.
        JSONObject answer = postForm("/api/favorite/delete", form("type", 0, "ids", a + "," + b));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(favourites(a, PRODUCT)).isZero();
        assertThat(favourites(b, PRODUCT)).isZero();
        // The other member's favourite of a survives, so deleting by ids touches only the caller's
        // rows.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_favorite WHERE entity_id = ? AND is_deleted = 0", Integer.class, a)).isEqualTo(1);
    }

    @Test
    void addDoAddsOnceAndQueryIsFavoriteSeesIt() {
        long product = newId();

        assertThat(postForm("/api/favorite/add.do", form("entityId", product, "entityType", PRODUCT)).getString("code")).isEqualTo("0");
        // A repeated add.do still answers 0 but leaves a single row.
        assertThat(postForm("/api/favorite/add.do", form("entityId", product, "entityType", PRODUCT)).getString("code")).isEqualTo("0");
        assertThat(favourites(product, PRODUCT)).isEqualTo(1);

        JSONObject yes = postForm("/api/favorite/queryIsFavorite.do", form("entityId", product, "entityType", PRODUCT));
        assertThat(yes.getString("code")).isEqualTo("0");
        // queryIsFavorite.do nests its flag under data, whereas check puts isFavorite at the top
        // level.
        assertThat(yes.getJSONObject("data").getIntValue("isFavorite")).isEqualTo(1);
        JSONObject no = postForm("/api/favorite/queryIsFavorite.do", form("entityId", newId(), "entityType", PRODUCT));
        assertThat(no.getJSONObject("data").getIntValue("isFavorite")).isZero();

        // Without entityType, add.do answers any code but 0.
        assertThat(postForm("/api/favorite/add.do", form("entityId", product)).getString("code")).isNotNull().isNotEqualTo("0");
    }

    @Test
    void deleteDoRemovesTheListedEntities() {
        long a = newId();
        long b = newId();
        postForm("/api/favorite/add.do", form("entityId", a, "entityType", PRODUCT));
        postForm("/api/favorite/add.do", form("entityId", b, "entityType", PRODUCT));

        // A single id in entityIds removes just that favourite.
        JSONObject answer = postForm("/api/favorite/delete.do", form("entityType", PRODUCT, "entityIds", a));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(favourites(a, PRODUCT)).isZero();
        assertThat(favourites(b, PRODUCT)).isEqualTo(1);
        assertThat(postForm("/api/favorite/delete.do", form("entityType", PRODUCT)).getString("code")).isNotNull().isNotEqualTo("0");
    }

    @Test
    void queryFavoriteDetailPageListsTheMembersProducts() {
        long a = newId();
        long b = newId();
        postForm("/api/favorite/add.do", form("entityId", a, "entityType", PRODUCT));
        postForm("/api/favorite/add.do", form("entityId", b, "entityType", PRODUCT));

        JSONObject answer = postForm("/api/favorite/queryFavoriteDetailPage.do", form("entityType", PRODUCT, "currentPage", 1, "itemsPerPage", 10));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(answer.getJSONObject("data").getLongValue("total")).isEqualTo(2);
        // Each listed product carries its entity id as mpId.
        assertThat(answer.getJSONObject("data").getJSONArray("listObj")).extracting(o -> ((JSONObject) o).getLongValue("mpId"))
                .containsExactlyInAnyOrder(a, b);

        // With the store type and no paging fields, the detail page answers code 1.
        assertThat(postForm("/api/favorite/queryFavoriteDetailPage.do", form("entityType", STORE)).getString("code")).isEqualTo("1");
    }

    @Test
    void storeListPageListsTheFavouredStoresWithTheirFavouriteCounts() {
        long store = newId();
        // An org_info row with org type 3 and a store_org_info row give the listing its name and
        // logo.
        jdbc.update("INSERT INTO org_info (id, company_id, is_deleted, org_code, org_name, org_type, is_available, create_time) VALUES (?, ?, 0, ?, ?, 3, 1, NOW())",
                store, COMPANY_ID, "S" + store, "store" + store);
        jdbc.update("INSERT INTO store_org_info (id, company_id, is_deleted, org_id, org_name, logo_url, latitude, longitude, contact_mobile_no, create_time) "
                + "VALUES (?, ?, 0, ?, ?, 'logo.png', '31.2', '121.4', '13900000000', NOW())", newId(), COMPANY_ID, store, "store" + store);
        postForm("/api/favorite/add.do", form("entityId", store, "entityType", STORE));
        String member = ut;
        loginNewMember();
        postForm("/api/favorite/add.do", form("entityId", store, "entityType", STORE));
        ut = member;

        JSONObject answer = postForm("/api/favorite/storeListPage", form("entityType", STORE, "currentPage", 1, "itemsPerPage", 10));

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(answer.getJSONObject("data").getIntValue("total")).isEqualTo(1);
        JSONObject one = answer.getJSONObject("data").getJSONArray("listObj").getJSONObject(0);
        assertThat(one.getLongValue("storeId")).isEqualTo(store);
        assertThat(one.getString("storeName")).isEqualTo("store" + store);
        assertThat(one.getString("logoUrl")).isEqualTo("logo.png");
        // favoriteNum counts both members, although only one of them asks for the listing.
        assertThat(one.getIntValue("favoriteNum")).isEqualTo(2);

        // Asking storeListPage for the product type answers code 1.
        assertThat(postForm("/api/favorite/storeListPage", form("entityType", PRODUCT)).getString("code")).isEqualTo("1");
    }
}
