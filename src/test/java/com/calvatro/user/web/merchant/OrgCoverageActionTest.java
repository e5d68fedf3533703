/*
 * Tests a merchant's delivery coverage polygons. Before each test a merchant is created and an
 * employee who may manage it is logged in. update posts an optional list of polygons with an
 * optional clearAll flag, and pois reads the map back and checks that it belongs to the merchant.
 * The tests add, edit and clear polygons, are refused for a merchant outside the login, and are
 * refused when pulling coverage from the other service.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.web.OrgTestSupport;

import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OrgCoverageActionTest extends OrgTestSupport {

    /**
     * Three points stored as a JSON string. The map returns it unchanged, so tests compare it as
     * text.
     */
    private static final String POLYGON = "[{\"lat\":31.1,\"lng\":121.1},{\"lat\":31.2,\"lng\":121.2},{\"lat\":31.1,\"lng\":121.3}]";

    private long merchant;

    @BeforeEach
    void login() {
        merchant = newMerchant();
        loginWithMerchants(merchant);
    }

    /**
     * A null pois leaves out orgCoverageMapVO entirely rather than sending an empty list.
     */
    private JSONObject update(Long orgId, Object pois, Boolean clearAll) {
        return post("/orgCoverageAction/updateOrgCoverageInfo", json("orgId", orgId, "clearAll", clearAll,
                "orgCoverageMapVO", pois == null ? null : json("pois", pois)));
    }

    private JSONArray pois() {
        JSONObject data = ok(post("/orgCoverageAction/queryOrgCoverageMap", String.valueOf(merchant))).getJSONObject("data");
        assertThat(data.getLongValue("orgId")).isEqualTo(merchant);
        return data.getJSONArray("pois");
    }

    @Test
    void updateOrgCoverageInfoAddsAPolygonThatTheMapShows() {
        ok(update(merchant, Collections.singletonList(json("poi", POLYGON)), null));
        JSONArray pois = pois();
        assertThat(pois).hasSize(1);
        assertThat(pois.getJSONObject(0).getString("poi")).isEqualTo(POLYGON);
        assertThat(count("SELECT COUNT(*) FROM org_coverage WHERE org_id = ? AND is_deleted = 0 AND company_id = ?", merchant, COMPANY_ID)).isEqualTo(1);
    }

    @Test
    void updateOrgCoverageInfoChangesAGivenPolygonAndClearsAllWhenAsked() {
        ok(update(merchant, Collections.singletonList(json("poi", POLYGON)), null));
        long id = pois().getJSONObject(0).getLongValue("id");
        // Sending an existing id edits that polygon in place instead of adding a new one.
        ok(update(merchant, Collections.singletonList(json("id", id, "poi", "[]")), null));
        assertThat(pois().getJSONObject(0).getString("poi")).isEqualTo("[]");
        // An update without a map removes every polygon of the merchant.
        ok(update(merchant, null, null));
        assertThat(pois()).isEmpty();

        ok(update(merchant, Collections.singletonList(json("poi", POLYGON)), null));
        // With clearAll true, the earlier polygon goes and only the new one without an id is left.
        ok(update(merchant, Collections.singletonList(json("poi", "[]")), true));
        assertThat(pois()).extracting(p -> ((JSONObject) p).getString("poi")).containsExactly("[]");
    }

    @Test
    void updateOrgCoverageInfoRefusesAnOrgTheEmployeeMayNotManage() {
        // This merchant was not passed to loginWithMerchants, so the employee may not manage it.
        long other = newMerchant();
        refused(update(other, Collections.singletonList(json("poi", POLYGON)), null));
        assertThat(count("SELECT COUNT(*) FROM org_coverage WHERE org_id = ?", other)).isZero();
    }

    @Test
    void pullOrgCoverageInfoNeedsTheDeliveryAccountOfTheOtherService() {
        // Refused here, and it writes no coverage rows.
        refused(post("/orgCoverageAction/pullOrgCoverageInfo", String.valueOf(merchant)));
        assertThat(count("SELECT COUNT(*) FROM org_coverage WHERE org_id = ?", merchant)).isZero();
    }
}
