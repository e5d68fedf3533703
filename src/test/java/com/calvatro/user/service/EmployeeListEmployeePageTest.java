/*
 * Checks listEmployeePage filtering and paging over a fixed userIds set, comparing the reported
 * total with the page contents.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

import ody.soa.ouser.EmployeeListEmployeePage;

import org.junit.jupiter.api.Test;

class EmployeeListEmployeePageTest extends EmployeeSoaTestBase {

    @Test
    void listEmployeePageGivesAPageOfTheEmployeesFound() {
        // Only the first two employees share this prefix, so the userName filter should match two
        // of the three ids.
        String prefix = "page" + newId();
        long first = newEmployee(prefix + "a");
        long second = newEmployee(prefix + "b");
        long other = newEmployee("other" + newId());

        // With itemsPerPage 1 only one of the two matches is returned, while total still counts
        // both.
        JSONObject page = ok(soa(EmployeeListEmployeePage.class, "listEmployeePage",
                body("userIds", Arrays.asList(first, second, other), "userName", prefix, "offset", 0, "itemsPerPage", 1)))
                .getJSONObject("data");

        assertThat(page.getLong("total")).isEqualTo(2);
        assertThat(page.getJSONArray("listObj")).hasSize(1);
        JSONObject newest = page.getJSONArray("listObj").getJSONObject(0);
        // The later-created employee comes first, so the answers are expected to be ordered newest
        // first.
        assertThat(newest.getLong("userId")).isEqualTo(second);
        assertThat(newest.getString("userName")).isEqualTo(prefix + "b");

        // With no name filter all three ids match, giving total 3. In newest-first order they are
        // other, second, first; startItem 1 skips one entry and leaves second then first.
        page = ok(soa(EmployeeListEmployeePage.class, "listEmployeePage",
                body("userIds", Arrays.asList(first, second, other), "startItem", 1, "itemsPerPage", 5))).getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(3);
        assertThat(page.getJSONArray("listObj")).extracting(e -> ((JSONObject) e).getLong("userId")).containsExactly(second, first);
    }
}
