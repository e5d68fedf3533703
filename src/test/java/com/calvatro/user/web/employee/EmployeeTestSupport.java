package com.calvatro.user.web.employee;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

/**
 * Rows the employee routes rest on (roles, functions, data permissions) and the login of an
 * employee that holds them.
 */
abstract class EmployeeTestSupport extends ApplicationTestBase {

    /** the platform of the back office (ouser.domain.platform-id) */
    static final int PLATFORM = 21;

    /** the answer, after checking that it is a success */
    static JSONObject ok(JSONObject answer) {
        // The code is compared as the string "0", and the whole answer goes into the failure
        // message.
        assertThat(answer.getString("code")).as(String.valueOf(answer)).isEqualTo("0");
        return answer;
    }

    /** the answer, after checking that the route refused the request */
    static JSONObject refused(JSONObject answer) {
        // Any code other than "0" passes, so a request that fails for an unrelated reason also
        // counts as refused.
        assertThat(answer.getString("code")).as(String.valueOf(answer)).isNotEqualTo("0");
        return answer;
    }

    /** the element of the list whose field has this value, or null */
    static JSONObject find(JSONArray list, String field, Object value) {
        // Both sides go through String.valueOf, so a long 42 matches a field holding 42 or "42". A
        // missing field reads as "null".
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(value).equals(String.valueOf(list.getJSONObject(i).get(field)))) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    long newRole(String name, int platformId) {
        long id = newId();
        // Every role is written with type 1, undeleted, in COMPANY_ID. Names are not checked for
        // uniqueness.
        jdbc.update("INSERT INTO u_role (id, company_id, is_deleted, name, platform_id, type, create_time) VALUES (?, ?, 0, ?, ?, 1, NOW())",
                id, COMPANY_ID, name, platformId);
        return id;
    }

    void giveRole(long userId, long roleId) {
        jdbc.update("INSERT INTO u_user_role (id, company_id, is_deleted, user_id, role_id, is_available, create_time) VALUES (?, ?, 0, ?, ?, 1, NOW())",
                newId(), COMPANY_ID, userId, roleId);
    }

    long newFunction(String code, int type, int platformId, String parentCode) {
        long id = newId();
        // Level is always 1, sort 1 and path "/" + code, whatever the parent. Tests that assert on
        // names rely on the name being "name " + code.
        jdbc.update("INSERT INTO u_function (id, company_id, is_deleted, code, name, parent_code, level, type, platform_id, path, sort_value, is_available, create_time) "
                + "VALUES (?, ?, 0, ?, ?, ?, 1, ?, ?, ?, 1, 1, NOW())", id, COMPANY_ID, code, "name " + code, parentCode, type, platformId, "/" + code);
        return id;
    }

    void giveFunction(long roleId, long functionId) {
        jdbc.update("INSERT INTO u_role_function (id, company_id, is_deleted, role_id, function_id, create_time) VALUES (?, ?, 0, ?, ?, NOW())",
                newId(), COMPANY_ID, roleId, functionId);
    }

    /** a data permission of the employee: entityType 1 merchants, 2 stores, 7 channels; authStr a JSON array */
    void giveAuth(long userId, int entityType, String authStr) {
        // authStr is stored exactly as given. Its shape differs by entityType: the merchant tests
        // use objects keyed by channel, the others use a plain array of ids.
        jdbc.update("INSERT INTO u_user_auth (id, company_id, is_deleted, user_id, entity_type, auth_str, create_time, update_time) VALUES (?, ?, 0, ?, ?, ?, NOW(), NOW())",
                newId(), COMPANY_ID, userId, entityType, authStr);
    }

    /** logs in through the back-office login route the employee with this username; sets the token */
    String login(String username) {
        JSONObject body = new JSONObject();
        body.put("username", username);
        body.put("password", PASSWORD);
        // The token is cleared first, so a failed login leaves no token of the previous employee
        // behind.
        ut = null;
        ut = ok(post("/mobileLogin/backendLogin", body)).getString("ut");
        return ut;
    }

    /** a new employee, administration level 1, with a role of the back-office platform, logged in; its id */
    long loginAdmin() {
        // newId() in the username keeps usernames apart across tests sharing one database.
        String username = "adm" + newId();
        long userId = newEmployee(username);
        // The level and the role are written before login(), so they are in place when the session
        // starts.
        jdbc.update("UPDATE employee SET administration_level = 1 WHERE id = ?", userId);
        giveRole(userId, newRole("role" + newId(), PLATFORM));
        login(username);
        return userId;
    }

    /** a node of the organisation tree (u_department) under the node with this path ("1-..." below the top) */
    long newDepartment(String code, String parentPath, int entityType, long entityId) {
        long id = newId();
        // The parent code is the last segment of the path. For "1-o5-o5a" it is "o5a", the new
        // path is "1-o5-o5a-c" and the level is 4 - 1 = 3. For "1", lastIndexOf gives -1, so the
        // parent code is "1" and the level is 1.
        String parentCode = parentPath.substring(parentPath.lastIndexOf('-') + 1);
        String path = parentPath + "-" + code;
        jdbc.update("INSERT INTO u_department (id, company_id, is_deleted, code, name, parent_code, full_code_path, level, sort, is_leaf, is_available, entity_id, entity_type, create_time) "
                + "VALUES (?, ?, 0, ?, ?, ?, ?, ?, 1, 1, 1, ?, ?, NOW())", id, COMPANY_ID, code, "name " + code, parentCode, path, path.split("-").length - 1, entityId, entityType);
        // The parent stops being a leaf. The update matches by code within the company, so every
        // row with that code is changed.
        jdbc.update("UPDATE u_department SET is_leaf = 0 WHERE code = ? AND company_id = ?", parentCode, COMPANY_ID);
        return id;
    }

    /** puts the employee into the department (u_department_user and employee.department_ids) */
    void joinDepartment(long userId, long departmentId) {
        jdbc.update("INSERT INTO u_department_user (id, company_id, is_deleted, department_id, user_id, is_director, create_time) VALUES (?, ?, 0, ?, ?, 0, NOW())",
                newId(), COMPANY_ID, departmentId, userId);
        // department_ids holds the ids as quoted strings.
        String ids = jdbc.queryForObject("SELECT department_ids FROM employee WHERE id = ?", String.class, userId);
        String entry = "\"" + departmentId + "\"";
        // A null or "[]" value starts a new array. Otherwise every ']' is replaced, which assumes
        // a flat array: ["5"] becomes ["5","9"].
        jdbc.update("UPDATE employee SET department_ids = ? WHERE id = ?", ids == null || ids.equals("[]") ? "[" + entry + "]" : ids.replace("]", "," + entry + "]"), userId);
    }

    /** a store (org_info, store_org_info) of the merchant, sold on the channel; its id */
    long newStore(String name, long merchantId, String channelCode) {
        long storeId = newId();
        // The store id is also the org_info id, with org code "s" + id and org_type '2'. The
        // merchant id is not checked against any row.
        jdbc.update("INSERT INTO org_info (id, company_id, is_deleted, org_code, org_name, org_type, is_available, create_time) VALUES (?, ?, 0, ?, ?, '2', 1, NOW())",
                storeId, COMPANY_ID, "s" + storeId, name);
        jdbc.update("INSERT INTO store_org_info (id, company_id, is_deleted, org_id, org_code, org_name, merchant_id, create_time) VALUES (?, ?, 0, ?, ?, ?, ?, NOW())",
                newId(), COMPANY_ID, storeId, "s" + storeId, name, merchantId);
        // The store is tied to its channel by channel code, not channel id.
        jdbc.update("INSERT INTO org_channel (id, company_id, is_deleted, org_id, channel_code, create_time) VALUES (?, ?, 0, ?, ?, NOW())",
                newId(), COMPANY_ID, storeId, channelCode);
        return storeId;
    }

    /** a node of the employees' organisation tree (u_orgnization) under the node with this path */
    long newOrgnization(String code, String parentPath) {
        long id = newId();
        String parentCode = parentPath.substring(parentPath.lastIndexOf('-') + 1);
        String path = parentPath + "-" + code;
        // Path, parent code and level are derived as in newDepartment, with no entity attached.
        jdbc.update("INSERT INTO u_orgnization (id, company_id, is_deleted, code, name, parent_code, full_code_path, level, sort, is_leaf, is_available, create_time) "
                + "VALUES (?, ?, 0, ?, ?, ?, ?, ?, 1, 1, 1, NOW())", id, COMPANY_ID, code, "name " + code, parentCode, path, path.split("-").length - 1);
        jdbc.update("UPDATE u_orgnization SET is_leaf = 0 WHERE code = ? AND company_id = ?", parentCode, COMPANY_ID);
        return id;
    }

    /** puts the employee into the organisation node (u_orgnization_user) */
    void joinOrgnization(long userId, long orgnizationId) {
        jdbc.update("INSERT INTO u_orgnization_user (id, company_id, is_deleted, orgnization_id, user_id, is_director, is_available, create_time) VALUES (?, ?, 0, ?, ?, 0, 1, NOW())",
                newId(), COMPANY_ID, orgnizationId, userId);
    }

    /** a channel with this code, made through the channel administration; its id */
    long newChannel(String code) {
        // Every channel made here is of type "B2C".
        return newSalesChannel(code, "channel " + code, "B2C");
    }
}
