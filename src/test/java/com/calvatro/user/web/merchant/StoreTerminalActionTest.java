/*
 * Tests the store terminal routes: POS terminals, cameras and store locations, each written
 * through the HTTP routes and then checked in terminal_info, store_terminal, camera_terminal_info
 * and store_location. Before each test a new store under a new merchant is created and the
 * employee is logged in with access to that store alone. Helper methods add a POS, a camera or a
 * location and return its database id, so later steps can start, stop, update, page or delete it.
 * A store from a second merchant, outside the login, is used to show that routes refuse stores the
 * employee may not manage.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.web.OrgTestSupport;

import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StoreTerminalActionTest extends OrgTestSupport {

    /**
     * The one store the logged-in employee may manage; every successful request targets it.
     */
    private long store;

    @BeforeEach
    void login() {
        store = newStore(newMerchant());
        loginWithStores(store);
    }

    /**
     * Adds a POS terminal (terminalType "1"); this route takes the store as orgId, while the
     * camera and location routes take storeId.
     */
    private long addPos(String code) {
        ok(post("/storeTerminalAction/addTerminalInfo", json("orgId", store, "terminalCode", code, "terminalType", "1")));
        // The terminal code carries newId, so the lookup by code finds only this test's row.
        return jdbc.queryForObject("SELECT id FROM terminal_info WHERE terminal_code = ? AND is_deleted = 0", Long.class, code);
    }

    /**
     * Adds a camera (terminalType "2") with supplier code "hik", which the camera tests read back
     * from camera_terminal_info.
     */
    private long addCamera(String code) {
        ok(post("/storeTerminalAction/addCamera", json("storeId", store, "terminalCode", code, "terminalName", "door cam",
                "terminalType", "2", "terminalSupplierCode", "hik")));
        return jdbc.queryForObject("SELECT id FROM terminal_info WHERE terminal_code = ? AND is_deleted = 0", Long.class, code);
    }

    private long addLocation(String name) {
        // The route returns the new location's id directly in data.
        return ok(post("/storeTerminalAction/addStoreLocation", json("storeId", store, "locationName", name))).getLongValue("data");
    }

    @Test
    void addTerminalInfoWritesTheDeviceAndItsTieToTheStore() {
        String code = "pos" + newId();
        long terminalId = addPos(code);
        assertThat(string("SELECT terminal_type FROM terminal_info WHERE id = ?", terminalId)).isEqualTo("1");
        // A new terminal is linked to the store with status 0, meaning not started;
        // startAndStopTerminalSetItsStatus shows start sets 1.
        assertThat(count("SELECT COUNT(*) FROM store_terminal WHERE terminal_info_id = ? AND org_id = ? AND status = 0", terminalId, store)).isEqualTo(1);
        JSONArray listed = ok(post("/storeTerminalAction/queryTerminalsByLocation", json("storeId", store))).getJSONArray("data");
        assertThat(listed).extracting(t -> ((JSONObject) t).getLongValue("id")).containsExactly(terminalId);
    }

    @Test
    void queryPosInfoCountsThePosOfTheStoreAndTheStartedOnes() {
        long first = addPos("pos" + newId());
        addPos("pos" + newId());
        // Starting one of two POS terminals gives the counts checked below: addTotal 2, and 1 in
        // the field spelled avaliableTotal as the route returns it.
        ok(post("/storeTerminalAction/startTerminal", json("storeId", store, "terminalInfoId", first)));
        JSONObject data = ok(post("/storeTerminalAction/queryPosInfo", json("orgId", store))).getJSONObject("data");
        assertThat(data.getLongValue("addTotal")).isEqualTo(2);
        assertThat(data.getLongValue("avaliableTotal")).isEqualTo(1);
        assertThat(data.getJSONArray("terminalVOS")).hasSize(2);
    }

    @Test
    void startAndStopTerminalSetItsStatus() {
        long terminalId = addPos("pos" + newId());
        ok(post("/storeTerminalAction/startTerminal", json("storeId", store, "terminalInfoId", terminalId)));
        // count reads the single numeric column, so here it yields the status value rather than a
        // row count.
        assertThat(count("SELECT status FROM store_terminal WHERE terminal_info_id = ?", terminalId)).isEqualTo(1);
        ok(post("/storeTerminalAction/stopTerminal", json("storeId", store, "terminalInfoId", terminalId)));
        assertThat(count("SELECT status FROM store_terminal WHERE terminal_info_id = ?", terminalId)).isEqualTo(0);
    }

    @Test
    void routesRefuseAStoreTheEmployeeMayNotManage() {
        long other = newStore(newMerchant());
        long terminalId = addPos("pos" + newId());
        refused(post("/storeTerminalAction/startTerminal", json("storeId", other, "terminalInfoId", terminalId)));
        refused(post("/storeTerminalAction/addCamera", json("storeId", other, "terminalCode", "c" + newId(), "terminalType", "2")));
        refused(post("/storeTerminalAction/addStoreLocation", json("storeId", other, "locationName", "hall")));
        refused(post("/storeTerminalAction/addTerminalInfo", json("orgId", other, "terminalCode", "pos" + newId(), "terminalType", "1")));
        // The earlier terminal still has status 0, and the two counts show no location and no
        // terminal link was written for the other store.
        assertThat(count("SELECT status FROM store_terminal WHERE terminal_info_id = ?", terminalId)).isEqualTo(0);
        assertThat(count("SELECT COUNT(*) FROM store_location WHERE store_id = ?", other)).isZero();
        assertThat(count("SELECT COUNT(*) FROM store_terminal WHERE org_id = ?", other)).isZero();
    }

    @Test
    void addCameraWritesTheCameraAndRefusesARepeatedCode() {
        String code = "cam" + newId();
        long terminalId = addCamera(code);
        assertThat(string("SELECT terminal_supplier_code FROM camera_terminal_info WHERE terminal_info_id = ? AND is_deleted = 0", terminalId)).isEqualTo("hik");
        assertThat(count("SELECT COUNT(*) FROM store_terminal WHERE terminal_info_id = ? AND org_id = ?", terminalId, store)).isEqualTo(1);
        // A second camera with the same code is refused; counting without is_deleted shows only
        // one terminal row exists for the code.
        refused(post("/storeTerminalAction/addCamera", json("storeId", store, "terminalCode", code, "terminalType", "2")));
        assertThat(count("SELECT COUNT(*) FROM terminal_info WHERE terminal_code = ?", code)).isEqualTo(1);
    }

    @Test
    void updateCameraChangesItsNameAndSupplier() {
        String code = "cam" + newId();
        long terminalId = addCamera(code);
        // The update is matched by id and must name the owning store; it changes both
        // terminal_info and camera_terminal_info.
        ok(post("/storeTerminalAction/updateCamera", json("id", terminalId, "storeId", store, "terminalCode", code,
                "terminalName", "till cam", "terminalSupplierCode", "dahua")));
        assertThat(string("SELECT terminal_name FROM terminal_info WHERE id = ?", terminalId)).isEqualTo("till cam");
        assertThat(string("SELECT terminal_supplier_code FROM camera_terminal_info WHERE terminal_info_id = ?", terminalId)).isEqualTo("dahua");
    }

    @Test
    void queryCameraListPagesTheCamerasOfTheStores() {
        long terminalId = addCamera("cam" + newId());
        JSONObject data = ok(post("/storeTerminalAction/queryCameraList", json("storeId", store, "storeIds", Collections.singletonList(store)))).getJSONObject("data");
        assertThat(data.getIntValue("total")).isEqualTo(1);
        assertThat(data.getJSONArray("listObj").getJSONObject(0).getLongValue("id")).isEqualTo(terminalId);
        assertThat(data.getJSONArray("listObj").getJSONObject(0).getString("terminalSupplierCode")).isEqualTo("hik");
        // Without storeIds the list is empty, even though storeId names the store that holds the
        // camera.
        JSONObject none = ok(post("/storeTerminalAction/queryCameraList", json("storeId", store))).getJSONObject("data");
        assertThat(none.getIntValue("total")).isZero();
    }

    @Test
    void batchDeletedCameraDeletesTheCamerasAndNeedsTheirIds() {
        long terminalId = addCamera("cam" + newId());
        // A request without terminalIds is refused before anything is deleted.
        refused(post("/storeTerminalAction/batchDeletedCamera", json("storeId", store)));
        ok(post("/storeTerminalAction/batchDeletedCamera", json("storeId", store, "terminalIds", Collections.singletonList(terminalId))));
        // Deleting sets is_deleted to 1 in all three tables that hold the camera: terminal_info,
        // store_terminal and camera_terminal_info.
        assertThat(count("SELECT is_deleted FROM terminal_info WHERE id = ?", terminalId)).isEqualTo(1);
        assertThat(count("SELECT is_deleted FROM store_terminal WHERE terminal_info_id = ?", terminalId)).isEqualTo(1);
        assertThat(count("SELECT is_deleted FROM camera_terminal_info WHERE terminal_info_id = ?", terminalId)).isEqualTo(1);
    }

    @Test
    void addStoreLocationWritesItWithACodeAndRefusesARepeatedName() {
        long id = addLocation("hall");
        assertThat(string("SELECT location_name FROM store_location WHERE id = ? AND store_id = ?", id, store)).isEqualTo("hall");
        // Each location gets a generated code of 32 characters.
        assertThat(string("SELECT code FROM store_location WHERE id = ?", id)).hasSize(32);
        // Names are unique within a store: the repeat is refused and only one location remains.
        refused(post("/storeTerminalAction/addStoreLocation", json("storeId", store, "locationName", "hall")));
        assertThat(count("SELECT COUNT(*) FROM store_location WHERE store_id = ?", store)).isEqualTo(1);
    }

    @Test
    void updateStoreLocationRenamesItUnlessAnotherHasTheName() {
        long hall = addLocation("hall");
        addLocation("door");
        ok(post("/storeTerminalAction/updateStoreLocation", json("id", hall, "storeId", store, "locationName", "front")));
        assertThat(string("SELECT location_name FROM store_location WHERE id = ?", hall)).isEqualTo("front");
        // Renaming to "door", which another location of the same store already uses, is refused
        // and leaves the name unchanged.
        refused(post("/storeTerminalAction/updateStoreLocation", json("id", hall, "storeId", store, "locationName", "door")));
        assertThat(string("SELECT location_name FROM store_location WHERE id = ?", hall)).isEqualTo("front");
    }

    @Test
    void queryStoreLocationListListsTheLocationsOfTheStores() {
        long id = addLocation("hall");
        JSONArray list = ok(post("/storeTerminalAction/queryStoreLocationList", json("storeIds", Collections.singletonList(store)))).getJSONArray("data");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getLongValue("id")).isEqualTo(id);
        // Without storeIds the route returns an empty list rather than every location.
        assertThat(ok(post("/storeTerminalAction/queryStoreLocationList", json())).getJSONArray("data")).isEmpty();
    }

    @Test
    void queryStoreLocationPagePagesTheLocations() {
        addLocation("hall");
        long door = addLocation("door");
        // With one item per page, total still counts both locations, and the first page holds
        // door, the one added second.
        JSONObject data = ok(post("/storeTerminalAction/queryStoreLocationPage", json("storeId", store,
                "storeIds", Collections.singletonList(store), "currentPage", 1, "itemsPerPage", 1))).getJSONObject("data");
        assertThat(data.getIntValue("total")).isEqualTo(2);
        assertThat(data.getJSONArray("listObj")).hasSize(1);
        assertThat(data.getJSONArray("listObj").getJSONObject(0).getLongValue("id")).isEqualTo(door);
    }

    @Test
    void queryTerminalsByLocationListsTheTerminalsAtTheLocation() {
        long till = addLocation("till");
        // This camera is placed at the till location, while the one added next has no location, so
        // only the first should be listed.
        ok(post("/storeTerminalAction/addCamera", json("storeId", store, "terminalCode", "cam" + newId(), "terminalType", "2", "storeLocationId", till)));
        addCamera("cam" + newId());
        JSONArray list = ok(post("/storeTerminalAction/queryTerminalsByLocation", json("storeId", store, "id", till))).getJSONArray("data");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getLongValue("storeLocationId")).isEqualTo(till);
    }

    @Test
    void queryLocationTypeListListsTheTypes() {
        JSONArray types = ok(post("/storeTerminalAction/queryLocationTypeList", json())).getJSONArray("data");
        // The location types come back in a fixed order: cashier area, entrance, shelf area.
        assertThat(types).extracting(t -> ((JSONObject) t).getString("locationTypeName")).containsExactly("收银区", "出入口", "货架区");
    }
}
