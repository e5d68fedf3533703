package com.calvatro.user.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Rows the merchant, store and back-office routes rest on (merchants, stores, data permissions)
 * and the login of an employee that holds them.
 */
public abstract class OrgTestSupport extends ApplicationTestBase {

    /** the answer, after checking that it is a success */
    protected static JSONObject ok(JSONObject answer) {
        assertThat(answer.getString("code")).as(String.valueOf(answer)).isEqualTo("0");
        return answer;
    }

    /** the answer, after checking that the route refused the request */
    protected static JSONObject refused(JSONObject answer) {
        assertThat(answer.getString("code")).as(String.valueOf(answer)).isNotEqualTo("0");
        return answer;
    }

    protected static JSONObject json(Object... keyValues) {
        // true keeps the keys in insertion order.
        JSONObject o = new JSONObject(true);
        // Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException,
        // and a key that is not a String throws ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    protected int count(String sql, Object... args) {
        // queryForObject expects exactly one row and throws when there are none or several.
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    protected String string(String sql, Object... args) {
        return jdbc.queryForObject(sql, String.class, args);
    }

    /** a merchant (org_info of type 1 and its merchant_org_info); its id */
    protected long newMerchant() {
        long id = newId();
        // org_info and merchant_org_info share the org code "M" + id as well as the org id.
        jdbc.update("INSERT INTO org_info (id, company_id, is_deleted, is_available, org_code, org_name, org_type, create_time, update_time) "
                + "VALUES (?, ?, 0, 1, ?, ?, '1', NOW(), NOW())", id, COMPANY_ID, "M" + id, "merchant " + id);
        jdbc.update("INSERT INTO merchant_org_info (id, company_id, is_deleted, org_id, org_code, allow_prescription, create_time, update_time) "
                + "VALUES (?, ?, 0, ?, ?, 0, NOW(), NOW())",
                newId(), COMPANY_ID, id, "M" + id);
        return id;
    }

    /** a store of the merchant (org_info of type 2 and its store_org_info), enabled; its id */
    protected long newStore(long merchantId) {
        long id = newId();
        jdbc.update("INSERT INTO org_info (id, company_id, is_deleted, is_available, org_code, org_name, org_type, create_time, update_time) "
                + "VALUES (?, ?, 0, 1, ?, ?, '2', NOW(), NOW())", id, COMPANY_ID, "S" + id, "store " + id);
        // This row links the store to its merchant. store_status '1' is what the javadoc calls
        // enabled.
        jdbc.update("INSERT INTO store_org_info (id, company_id, is_deleted, org_id, merchant_id, org_code, store_status, store_type, create_time, update_time) "
                + "VALUES (?, ?, 0, ?, ?, ?, '1', '2', NOW(), NOW())", newId(), COMPANY_ID, id, merchantId, "S" + id);
        return id;
    }

    /** a store of the merchant with this name, added through the store route by a new employee who may manage the merchant
     *  (logged in after); its id */
    protected long addStore(long merchantId, String name) {
        // The employee is logged in before the post. The department is a root tied to the merchant
        // through entity type 1.
        loginWithMerchants(merchantId);
        return ok(post("/storeAction/addStoreOrgInfo", json("orgCode", "S" + newId(), "orgName", name, "orgType", "2", "storeType", "1",
                "channelCode", "110001", "merchantId", merchantId, "departmentId", newDepartment(null, 1, merchantId)))).getLongValue("data");
    }

    /** a data permission of the employee: entityType 1 merchants, 2 stores, 3 warehouses */
    protected void giveAuth(long userId, int entityType, Long... ids) {
        // auth_str is a bracketed list, e.g. ids 3 and 7 give "[3,7]" and no ids give "[]".
        String authStr = "[" + Arrays.stream(ids).map(String::valueOf).collect(Collectors.joining(",")) + "]";
        jdbc.update("INSERT INTO u_user_auth (id, company_id, is_deleted, user_id, entity_type, auth_str, create_time, update_time) "
                + "VALUES (?, ?, 0, ?, ?, ?, NOW(), NOW())", newId(), COMPANY_ID, userId, entityType, authStr);
    }

    /** logs a new employee in that may manage these stores; its id */
    protected long loginWithStores(Long... storeIds) {
        String username = "emp" + newId();
        long userId = newEmployee(username);
        giveAuth(userId, 2, storeIds);
        login(username);
        return userId;
    }

    /** logs a new employee in that may manage these merchants; its id */
    protected long loginWithMerchants(Long... merchantIds) {
        String username = "emp" + newId();
        long userId = newEmployee(username);
        giveAuth(userId, 1, merchantIds);
        login(username);
        return userId;
    }

    protected void login(String username) {
        // ut is cleared first so a failed login leaves no earlier employee's token behind: ok()
        // throws before ut is set again.
        ut = null;
        ut = ok(post("/mobileLogin/backendLogin", json("username", username, "password", PASSWORD))).getString("ut");
    }

    /** a department node (code = its id) under the parent (null for a root); its id */
    protected long newDepartment(Long parentId, int entityType, Long entityId) {
        long id = newId();
        // A root's path is its own id. A child's path is the parent's path plus "-" and its id,
        // e.g. parent path "5" and id 9 give "5-9". level is 1 for a root and 2 for every child.
        String parentPath = parentId == null ? null : string("SELECT full_code_path FROM u_department WHERE id = ?", parentId);
        jdbc.update("INSERT INTO u_department (id, company_id, is_deleted, code, name, parent_code, full_code_path, level, entity_type, entity_id, "
                + "main_part_id, is_available, is_leaf, sort, create_time) VALUES (?, ?, 0, ?, ?, ?, ?, ?, ?, ?, ?, 1, 1, 1, NOW())",
                id, COMPANY_ID, String.valueOf(id), "dept " + id, parentId == null ? "0" : String.valueOf(parentId),
                parentPath == null ? String.valueOf(id) : parentPath + "-" + id, parentPath == null ? 1 : 2, entityType, entityId, id);
        return id;
    }

    protected void putInDepartment(long userId, long departmentId) {
        jdbc.update("INSERT INTO u_department_user (id, company_id, is_deleted, department_id, user_id, create_time) VALUES (?, ?, 0, ?, ?, NOW())",
                newId(), COMPANY_ID, departmentId, userId);
    }

    /** the data task once it has ended (polled for up to 20 s) */
    protected JSONObject awaitTask(long taskId) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            JSONObject task = ok(get("/api/dataTask/get?taskId=" + taskId)).getJSONObject("data");
            // Status 2 or above counts as ended. On timeout the last task is answered as it is, so
            // callers must check its status.
            if (task.getIntValue("status") >= 2 || System.currentTimeMillis() > end) {
                return task;
            }
            Thread.sleep(100);
        }
    }

    /** the rows (header first) of the first sheet of the task's file */
    protected List<List<String>> downloadRows(long taskId) throws Exception {
        HttpHeaders headers = new HttpHeaders();
        // The ut header is sent only when an employee is logged in.
        if (ut != null) {
            headers.add("ut", ut);
        }
        byte[] bytes = rest.exchange("/api/dataTask/download?taskId=" + taskId, HttpMethod.GET, new HttpEntity<>(headers), byte[].class).getBody();
        List<List<String>> rows = new ArrayList<>();
        DataFormatter formatter = new DataFormatter();
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(bytes))) {
            for (Row row : workbook.getSheetAt(0)) {
                List<String> cells = new ArrayList<>();
                // getLastCellNum is one past the last cell, or -1 for a row without cells. Absent
                // cells become "" so that later columns keep their index.
                for (int i = 0; i < row.getLastCellNum(); i++) {
                    cells.add(row.getCell(i) == null ? "" : formatter.formatCellValue(row.getCell(i)));
                }
                rows.add(cells);
            }
        }
        return rows;
    }

    /** POSTs an .xlsx of these rows (header first) as the multipart "file"; the answer */
    protected JSONObject upload(String path, String[]... rows) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet("sheet1");
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            // The workbook is written to out before it is closed by the try block.
            workbook.write(out);
        }
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // ByteArrayResource has no file name of its own, and without one the part is not sent as a
        // file.
        form.add("file", new ByteArrayResource(out.toByteArray()) {
            @Override
            public String getFilename() {
                return "import.xlsx";
            }
        });
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        if (ut != null) {
            headers.add("ut", ut);
        }
        return com.alibaba.fastjson.JSON.parseObject(rest.exchange(path, HttpMethod.POST, new HttpEntity<>(form, headers), String.class).getBody());
    }

    /** the third-party delivery channel (dictionary THIRD_DISTRIBUTION_CHANNEL of the pool ouser), when missing */
    protected void ensureDeliveryChannel(String code, String name) {
        // The row is inserted only when no row with is_deleted 0 has this code, so repeated calls
        // add at most one row.
        jdbc.update("INSERT INTO code_info (company_id, is_deleted, pool, category, code, name, language, data_type, create_time) "
                + "SELECT -1, 0, 'ouser', 'THIRD_DISTRIBUTION_CHANNEL', ?, ?, 'zh_CN', 'string', NOW() FROM DUAL WHERE NOT EXISTS "
                + "(SELECT 1 FROM code_info WHERE pool = 'ouser' AND category = 'THIRD_DISTRIBUTION_CHANNEL' AND code = ? AND is_deleted = 0)",
                code, name, code);
    }
}
