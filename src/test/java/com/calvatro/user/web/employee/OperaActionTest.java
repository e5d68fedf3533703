/*
 * Drives the role-assignment routes over HTTP and then checks their effect directly in the
 * database through jdbc. Each test creates its own employee, roles and department ids, so the
 * tests share no rows. ids turns a response list into its id values, and rolesOf reads a user's
 * live role links from the database. The tests cover reading the roles of an employee or a
 * department, the narrower answer given to a caller with administration_level 2, and batch updates
 * that add and remove roles for an employee or a department.
 */
package com.calvatro.user.web.employee;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class OperaActionTest extends EmployeeTestSupport {

    /**
     * Reads the id field of each element. Every element must be a JSONObject, or the cast throws.
     */
    private static List<Long> ids(JSONArray list) {
        return list.stream().map(o -> ((JSONObject) o).getLong("id")).collect(Collectors.toList());
    }

    private List<Long> rolesOf(long userId) {
        // Only links with is_deleted = 0 count, so a role removed by soft delete drops out of the
        // result.
        return jdbc.queryForList("SELECT role_id FROM u_user_role WHERE user_id = ? AND is_deleted = 0", Long.class, userId);
    }

    @Test
    void queryRoleToOperateGivesTheRolesOfAnEmployeeOrADepartment() {
        loginAdmin();
        long employee = newEmployee("emp" + newId());
        long r1 = newRole("role" + newId(), PLATFORM);
        long r2 = newRole("role" + newId(), PLATFORM);
        giveRole(employee, r1);
        giveRole(employee, r2);
        long department = newId();
        // The department link is inserted straight into u_role_department under a fresh department
        // id, so that department holds r2 and nothing else.
        jdbc.update("INSERT INTO u_role_department (id, company_id, department_id, role_id, is_deleted, create_time) VALUES (?, ?, ?, ?, 0, NOW())",
                newId(), COMPANY_ID, department, r2);

        JSONObject body = new JSONObject();
        body.put("userId", employee);
        // Asked by userId, the route answers both roles in any order. A fresh body is then built
        // so userId does not ride along with the department query.
        assertThat(ids(ok(post("/user/queryRoleToOperate", body)).getJSONArray("data"))).containsExactlyInAnyOrder(r1, r2);
        body = new JSONObject();
        body.put("operaDepartmentId", department);
        assertThat(ids(ok(post("/user/queryRoleToOperate", body)).getJSONArray("data"))).containsExactly(r2);
    }

    @Test
    void queryRoleToOperateGivesAStoreAdministratorOnlyTheRolesHeCreated() {
        long admin = loginAdmin();
        // With level 2 set on the logged-in admin, only the role whose create_userid is this admin
        // is expected back, even though the employee holds two roles.
        jdbc.update("UPDATE employee SET administration_level = 2 WHERE id = ?", admin);
        long employee = newEmployee("emp" + newId());
        long own = newRole("role" + newId(), PLATFORM);
        jdbc.update("UPDATE u_role SET create_userid = ? WHERE id = ?", admin, own);
        giveRole(employee, own);
        giveRole(employee, newRole("role" + newId(), PLATFORM));

        JSONObject body = new JSONObject();
        body.put("userId", employee);
        assertThat(ids(ok(post("/user/queryRoleToOperate", body)).getJSONArray("data"))).containsExactly(own);
    }

    @Test
    void batchUpdateUserRoleAddsAndTakesRolesAndLogsTheEmployeeOut() {
        String username = "emp" + newId();
        long employee = newEmployee(username);
        long kept = newRole("role" + newId(), PLATFORM);
        long taken = newRole("role" + newId(), PLATFORM);
        long added = newRole("role" + newId(), PLATFORM);
        giveRole(employee, kept);
        giveRole(employee, taken);
        // The employee logs in before any update so that its token can be checked after the roles
        // change.
        String employeeUt = login(username);

        JSONObject body = new JSONObject();
        body.put("userId", employee);
        body.put("roleList", Arrays.asList(kept, added));
        body.put("delRoleList", Arrays.asList(taken));
        // The first post is made before loginAdmin, so it is expected to be refused, and the roles
        // stay kept and taken.
        refused(post("/userRole/batchUpdateUserRole", body));
        assertThat(rolesOf(employee)).containsExactlyInAnyOrder(kept, taken);
        loginAdmin();
        ok(post("/userRole/batchUpdateUserRole", body));

        assertThat(rolesOf(employee)).containsExactlyInAnyOrder(kept, added);
        // The admin's update soft-deletes the employee's cookie row, setting is_deleted to 1.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM employee_cookie WHERE cookie_value = ?", Integer.class, employeeUt)).isEqualTo(1);
        // Reusing the old token as ut shows the session is gone: getOperator still answers, but it
        // carries no userId.
        ut = employeeUt;
        assertThat(ok(post("/api/employee/getOperator", null)).getJSONObject("data").get("userId")).isNull();
    }

    @Test
    void batchUpdateUserRoleChangesTheRolesOfADepartment() {
        loginAdmin();
        long department = newId();
        long kept = newRole("role" + newId(), PLATFORM);
        long taken = newRole("role" + newId(), PLATFORM);
        long added = newRole("role" + newId(), PLATFORM);
        JSONObject body = new JSONObject();
        body.put("operaDepartmentId", department);
        body.put("roleList", Arrays.asList(kept, taken));
        // The first post gives the department kept and taken with no delRoleList. The second post
        // reuses the same body with kept and added, and removes taken.
        ok(post("/userRole/batchUpdateUserRole", body));

        body.put("roleList", Arrays.asList(kept, added));
        body.put("delRoleList", Arrays.asList(taken));
        ok(post("/userRole/batchUpdateUserRole", body));
        assertThat(jdbc.queryForList("SELECT role_id FROM u_role_department WHERE department_id = ? AND is_deleted = 0", Long.class, department))
                .containsExactlyInAnyOrder(kept, added);
    }
}
