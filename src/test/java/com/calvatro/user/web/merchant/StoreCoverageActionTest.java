/*
 * Exercises the store coverage endpoints over HTTP and checks the results both in the answers and
 * in the database. Each test first creates a new merchant with one store and logs in an employee
 * who may manage that store. update posts a coverage map of polygons, with an optional clearAll
 * flag, and pois reads the map back. The tests cover adding a polygon, editing it, removing
 * polygons, refusing a store the employee may not manage, and pulling the area from a delivery
 * account set up through another endpoint.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.web.OrgTestSupport;

import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StoreCoverageActionTest extends OrgTestSupport {

    /**
     * A JSON array of three lat/lng points that is stored as given, so the tests compare it as an
     * exact string.
     */
    private static final String POLYGON = "[{\"lat\":31.1,\"lng\":121.1},{\"lat\":31.2,\"lng\":121.2},{\"lat\":31.1,\"lng\":121.3}]";

    private long store;

    @BeforeEach
    void login() {
        store = newStore(newMerchant());
        loginWithStores(store);
    }

    /**
     * A null pois sends coverageMapVO as null rather than as an empty map, and the second test
     * relies on that call dropping every polygon of the store.
     */
    private JSONObject update(Object pois, Boolean clearAll) {
        return post("/storeCoverageAction/updateStoreCoverageInfo", json("orgId", store, "clearAll", clearAll,
                "coverageMapVO", pois == null ? null : json("pois", pois)));
    }

    /**
     * Every read also asserts that the answer's orgId is the logged-in store, so each check of the
     * map is a check of that store's map.
     */
    private JSONArray pois() {
        JSONObject data = ok(post("/storeCoverageAction/queryStoreCoverageMap", json("id", store))).getJSONObject("data");
        assertThat(data.getLongValue("orgId")).isEqualTo(store);
        return data.getJSONArray("pois");
    }

    @Test
    void updateStoreCoverageInfoAddsAPolygonThatTheMapShows() {
        ok(update(Collections.singletonList(json("poi", POLYGON)), null));
        JSONArray pois = pois();
        assertThat(pois).hasSize(1);
        assertThat(pois.getJSONObject(0).getString("poi")).isEqualTo(POLYGON);
        assertThat(count("SELECT COUNT(*) FROM store_coverage WHERE org_id = ? AND is_deleted = 0", store)).isEqualTo(1);
    }

    @Test
    void updateStoreCoverageInfoChangesAGivenPolygonAndClearsAllWhenAsked() {
        ok(update(Collections.singletonList(json("poi", POLYGON)), null));
        // The stored polygon's id is read back so the next update can name it: an entry with an id
        // changes that row, and one without an id adds a row.
        long id = pois().getJSONObject(0).getLongValue("id");
        ok(update(Collections.singletonList(json("id", id, "poi", "[]")), null));
        assertThat(pois().getJSONObject(0).getString("poi")).isEqualTo("[]");
        // Sending no coverage map drops the store's polygons, and the row is marked is_deleted = 1
        // rather than removed, as the count below shows.
        ok(update(null, null));
        assertThat(pois()).isEmpty();
        assertThat(count("SELECT COUNT(*) FROM store_coverage_poi WHERE id = ? AND is_deleted = 1", id)).isEqualTo(1);

        ok(update(Collections.singletonList(json("poi", POLYGON)), null));
        // With clearAll true the earlier polygon is dropped before the new one is written, so only
        // the "[]" entry is left.
        ok(update(Collections.singletonList(json("poi", "[]")), true));
        assertThat(pois()).extracting(p -> ((JSONObject) p).getString("poi")).containsExactly("[]");
    }

    @Test
    void updateStoreCoverageInfoRefusesAStoreTheEmployeeMayNotManage() {
        long other = newStore(newMerchant());
        refused(post("/storeCoverageAction/updateStoreCoverageInfo", json("orgId", other, "coverageMapVO",
                json("pois", Collections.singletonList(json("poi", POLYGON))))));
        // No is_deleted filter here, so the zero means nothing at all was written for the other
        // store.
        assertThat(count("SELECT COUNT(*) FROM store_coverage WHERE org_id = ?", other)).isZero();
    }

    @Test
    void pullStoreCoverageInfoWritesTheAreaOfTheStoresMeituanShop() {
        // The store's delivery setting, with its shop code, has to exist before the pull can fetch
        // an area.
        ok(post("/sysNewStoreSetting/add", json("storeId", store, "thirdDeliveryChannelCode", "meituan", "secretType", 1, "appKey", "k",
                "appSecret", "s", "pickUpCode", MEITUAN_SHOP)));
        ok(post("/storeCoverageAction/pullStoreCoverageInfo", json("orgId", store)));
        JSONArray pois = pois();
        assertThat(pois).hasSize(1);
        // Both sides are parsed as JSON arrays, so only the points must match and the spacing of
        // the stored text does not matter.
        assertThat(JSON.parseArray(pois.getJSONObject(0).getString("poi"))).isEqualTo(JSON.parseArray(MEITUAN_SHOP_AREA));
    }

    @Test
    void pullStoreCoverageInfoNeedsTheStoreAndTheDeliveryAccountOfTheOtherService() {
        // The first call has no orgId; the second names the store, but this test never added its
        // delivery setting, so both are refused and nothing is written.
        refused(post("/storeCoverageAction/pullStoreCoverageInfo", json()));
        refused(post("/storeCoverageAction/pullStoreCoverageInfo", json("orgId", store)));
        assertThat(count("SELECT COUNT(*) FROM store_coverage WHERE org_id = ?", store)).isZero();
    }
}
