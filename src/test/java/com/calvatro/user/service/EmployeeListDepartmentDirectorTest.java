/*
 * Checks that listDepartmentDirector returns every department node on the path down to a store,
 * both when the store is addressed by its department id and when it is addressed by its entity id.
 * Only the region node carries its director.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import ody.soa.ouser.EmployeeListDepartmentDirector;

import org.junit.jupiter.api.Test;

class EmployeeListDepartmentDirectorTest extends EmployeeSoaTestBase {

    /**
     * Indexes the returned nodes by their departmentId so that the assertions can pick nodes
     * regardless of answer order; a later node with the same id replaces an earlier one in the
     * map.
     */
    private static Map<Long, JSONObject> byDepartment(JSONArray nodes) {
        Map<Long, JSONObject> map = new HashMap<>();
        nodes.forEach(n -> map.put(((JSONObject) n).getLong("departmentId"), (JSONObject) n));
        return map;
    }

    @Test
    void listDepartmentDirectorGivesEveryNodeOnThePathWithItsDirectors() {
        String region = "r" + newId();
        String store = "s" + newId();
        long storeEntity = newId();
        long regionId = department("1", region, 0, -1L, "region");
        // The root has path "1", so the region gets path "1-r…" and level 2, and the store gets
        // path "1-r…-s…" and level "1-r…".split("-").length + 1 = 3.
        long storeId = department(region, store, 2, storeEntity, "store");
        String mobile = newMobile();
        long director = employee("dir" + newId(), mobile);
        member(regionId, director, true);
        member(storeId, newEmployee("clerk" + newId()), false);

        // Both ways of naming the store must yield the same nodes, directors and levels.
        for (JSONObject request : new JSONObject[] {body("departmentId", storeId), body("entityId", storeEntity)}) {
            Map<Long, JSONObject> nodes = byDepartment(ok(soa(EmployeeListDepartmentDirector.class, "listDepartmentDirector", request))
                    .getJSONArray("data"));

            assertThat(nodes).containsKeys(regionId, storeId);
            assertThat(nodes.get(storeId).getInteger("level")).isEqualTo(3);
            // The store node has only a non-director clerk, and its directorInfoList is expected
            // to be absent rather than an empty array.
            assertThat(nodes.get(storeId).get("directorInfoList")).isNull();
            JSONArray directors = nodes.get(regionId).getJSONArray("directorInfoList");
            assertThat(directors).hasSize(1);
            assertThat(directors.getJSONObject(0).getLong("id")).isEqualTo(director);
            assertThat(directors.getJSONObject(0).getString("mobile")).isEqualTo(mobile);
        }
    }
}
