/*
 * Before each test, builds a chain of department nodes under code 1: region, then merchant, then
 * store. It then checks DepartmentRemoteService over SOA for four things: listing a user's nodes
 * with their subtree, attaching an entity under a node and granting it to a user, finding the
 * nearest merchant node above a node, and telling whether a user sits in a root node.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import ody.soa.ouser.DepartmentRemoteService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DepartmentRemoteServiceTest extends EmployeeSoaTestBase {

    private String region;
    private String merchant;
    private String store;
    private long merchantId;
    private long storeId;
    /**
     * Entity id of the merchant node, which getNearlyMerchantNode must give back.
     */
    private long merchantEntity;

    @BeforeEach
    void tree() {
        region = "r" + newId();
        merchant = "m" + newId();
        store = "s" + newId();
        merchantEntity = newId();
        department("1", region, 0, -1L, "region");
        // Each node is created under the code of the one before, so the store's code path is 1,
        // region, merchant, store.
        merchantId = department(region, merchant, 1, merchantEntity, "merchant");
        storeId = department(merchant, store, 2, newId(), "store");
    }

    @Test
    void listGivesTheNodesOfTheUserAndTheirSubtree() {
        long userId = newEmployee("dep" + newId());
        member(merchantId, userId, false);

        JSONArray nodes = ok(soa(DepartmentRemoteService.class, "list", userId)).getJSONArray("data");

        // The user is only in the merchant node, yet the store below it is listed too, in that
        // order; the merchant is reported with parent code 0 rather than its region's code.
        assertThat(nodes).extracting(n -> ((JSONObject) n).getString("code")).containsExactly(merchant, store);
        assertThat(nodes.getJSONObject(0).getString("parentCode")).isEqualTo("0");
        assertThat(nodes.getJSONObject(1).getString("parentCode")).isEqualTo(merchant);
        assertThat(nodes.getJSONObject(1).getLong("id")).isEqualTo(storeId);
        // A user in no node gets an empty list.
        assertThat(ok(soa(DepartmentRemoteService.class, "list", newId())).getJSONArray("data")).isEmpty();
    }

    @Test
    void relDepartmentToOrgAddsTheEntityUnderTheNodeAndGrantsItToTheUser() {
        long userId = newEmployee("dep" + newId());
        long entityId = newId();

        ok(soa(DepartmentRemoteService.class, "relDepartmentToOrg",
                body("id", storeId, "entityName", "counter", "entityId", entityId, "entityType", 2, "userId", userId)));

        Map<String, Object> node = jdbc.queryForMap("SELECT * FROM u_department WHERE entity_id = ?", entityId);
        assertThat(node.get("parent_code")).isEqualTo(store);
        assertThat(node.get("name")).isEqualTo("counter");
        // Five codes make up the path (root, region, merchant, store and the new node), matching
        // level 5.
        assertThat(node.get("full_code_path")).isEqualTo("1-" + region + "-" + merchant + "-" + store + "-" + node.get("code"));
        assertThat(node.get("level")).isEqualTo(5);
        assertThat(node.get("is_leaf")).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT is_leaf FROM u_department WHERE id = ?", Integer.class, storeId)).isZero();
        // The auth string must be exactly this one entity id in brackets.
        assertThat(jdbc.queryForObject("SELECT auth_str FROM u_user_auth WHERE user_id = ? AND entity_type = 2", String.class, userId))
                .isEqualTo("[" + entityId + "]");
    }

    @Test
    void relDepartmentToOrgRefusesAnIncompleteRequestAndAnUnknownNode() {
        JSONObject full = body("id", storeId, "entityName", "x", "entityId", 1L, "entityType", 2, "userId", 1L);
        for (String field : new String[] {"entityName", "id", "entityId", "entityType"}) {
            // Each round removes one field from a copy, so every request lacks only that field,
            // and full stays intact for the unknown-node case.
            JSONObject request = (JSONObject) full.clone();
            request.remove(field);
            refused(soa(DepartmentRemoteService.class, "relDepartmentToOrg", request), field + " is null");
        }
        full.put("id", newId());
        // With every field present but an id that matches no node, the refusal carries code
        // 010023.
        refused(soa(DepartmentRemoteService.class, "relDepartmentToOrg", full), "010023");
    }

    @Test
    void getNearlyMerchantNodeGivesTheNearestMerchantOnThePath() {
        JSONObject node = ok(soa(DepartmentRemoteService.class, "getNearlyMerchantNode", body("id", storeId))).getJSONObject("data");

        assertThat(node.getLong("id")).isEqualTo(merchantId);
        assertThat(node.getLong("entityId")).isEqualTo(merchantEntity);
        assertThat(node.getString("code")).isEqualTo(merchant);
        refused(soa(DepartmentRemoteService.class, "getNearlyMerchantNode", body()), "id is null");
    }

    @Test
    void checkUserInRootTellsWhetherTheUserIsInTheRootNode() {
        long inRoot = newEmployee("dep" + newId());
        long elsewhere = newEmployee("dep" + newId());
        // All live nodes with code 1 are taken, so the user is in whichever of them the service
        // looks at.
        List<Long> roots = jdbc.queryForList("SELECT id FROM u_department WHERE code = '1' AND is_deleted = 0", Long.class);
        roots.forEach(root -> member(root, inRoot, false));
        member(merchantId, elsewhere, false);

        assertThat(ok(soa(DepartmentRemoteService.class, "checkUserInRoot", inRoot)).getBoolean("data")).isTrue();
        // Membership in a node below the root does not count.
        assertThat(ok(soa(DepartmentRemoteService.class, "checkUserInRoot", elsewhere)).getBoolean("data")).isFalse();
    }
}
