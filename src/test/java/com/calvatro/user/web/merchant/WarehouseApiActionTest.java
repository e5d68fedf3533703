/*
 * Checks that an employee's platform-authorised warehouse page is answered through the product
 * service and that the query leaves the employee's warehouse grants in the session.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.web.OrgTestSupport;

import org.junit.jupiter.api.Test;

/** The warehouses are the product service's, which is not here: its stand-in answers an empty page. */
class WarehouseApiActionTest extends OrgTestSupport {

    @Test
    void queryPlatformAuthWarehousePageAsksTheProductServiceForTheEmployeesWarehouses() {
        String username = "emp" + newId();
        // giveAuth with 3 and the ids 501 and 502 gives the new employee those two warehouses
        // before logging in.
        giveAuth(newEmployee(username), 3, 501L, 502L);
        login(username);
        JSONObject data = ok(post("/api/warehouse/queryPlatformAuthWarehousePage", json("currentPage", 1, "itemsPerPage", 10))).getJSONObject("data");
        assertThat(data.getIntValue("total")).isZero();
        assertThat(data.getJSONArray("listObj")).isEmpty();
        // After the page query the session key _emp_warehouse_auth lists the granted warehouse ids
        // in their given order.
        assertThat(ok(get("/api/session/getSession?key=_emp_warehouse_auth")).getJSONObject("data").getJSONObject("_emp_warehouse_auth")
                .getJSONArray("authWarehouseList")).extracting(w -> ((JSONObject) w).getLongValue("warehouseId")).containsExactly(501L, 502L);
    }
}
