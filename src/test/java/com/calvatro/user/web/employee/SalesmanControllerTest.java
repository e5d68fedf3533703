/*
 * Exercises the salesman routes over HTTP and checks each answer against the salesman table read
 * through the JDBC template. Before each test, login creates a merchant and a store beneath it,
 * then logs in an employee granted only those two organisations. Salesmen are written through
 * /salesman/save and read back through the list routes or the database. The import test uploads a
 * generated workbook, then polls the data task route until the background import has ended.
 */
package com.calvatro.user.web.employee;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

class SalesmanControllerTest extends EmployeeTestSupport {

    private long merchant;
    private long store;

    /** an employee allowed to see one merchant and one store */
    @BeforeEach
    void login() {
        merchant = newId();
        jdbc.update("INSERT INTO org_info (id, company_id, is_deleted, org_code, org_name, org_type, create_time) VALUES (?, ?, 0, ?, ?, '1', NOW())",
                merchant, COMPANY_ID, "m" + merchant, "merchant " + merchant);
        store = newStore("store " + merchant, merchant, "110001");
        String username = "emp" + newId();
        long userId = newEmployee(username);
        // Two grants, one naming the merchant id and one naming the store id in bracketed list
        // form; a salesman under any other organisation must stay hidden from this employee.
        giveAuth(userId, 1, "[" + merchant + "]");
        giveAuth(userId, 2, "[" + store + "]");
        login(username);
    }

    /**
     * Request body for /salesman/save with a fresh mobile on each call, so two salesmen may share
     * a name without sharing a mobile; orgType and type are both 1.
     */
    private JSONObject salesman(String name, long orgId) {
        JSONObject body = new JSONObject();
        body.put("name", name);
        body.put("mobile", newMobile());
        body.put("orgId", orgId);
        body.put("orgType", 1);
        body.put("type", 1);
        return body;
    }

    private JSONObject listPage(String path, String name) {
        JSONObject body = new JSONObject();
        body.put("page", 1);
        body.put("limit", 10);
        body.put("filters", Collections.singletonMap("name", name));
        return ok(post(path, body));
    }

    @Test
    void saveWritesAnAvailableSalesman() {
        String name = "sales" + newId();
        JSONObject body = salesman(name, merchant);
        ok(post("/salesman/save", body));
        Map<String, Object> row = jdbc.queryForMap("SELECT mobile, org_id, org_type, type, is_available, company_id FROM salesman WHERE name = ?", name);
        assertThat(row.get("mobile")).isEqualTo(body.getString("mobile"));
        assertThat(((Number) row.get("org_id")).longValue()).isEqualTo(merchant);
        // A new salesman starts available even though the body never sets isAvailable.
        assertThat(row.get("is_available")).isEqualTo(1);
        assertThat(((Number) row.get("company_id")).longValue()).isEqualTo(COMPANY_ID);
    }

    @Test
    void listPageGivesTheSalesmenOfTheAllowedOrganisationsWithTheirNames() {
        String name = "sales" + newId();
        ok(post("/salesman/save", salesman(name, merchant)));
        // Same name, but under a fresh organisation id that the employee holds no grant for, so it
        // must be left out of the list.
        JSONObject other = salesman(name, newId());
        ok(post("/salesman/save", other));

        // The admin route and the /api route are held to the same result.
        for (String path : new String[] {"/salesman/listPage", "/api/salesman/listPage"}) {
            JSONObject answer = listPage(path, name);
            assertThat(answer.getIntValue("total")).isEqualTo(1);
            JSONObject row = answer.getJSONArray("data").getJSONObject(0);
            assertThat(row.getLongValue("orgId")).isEqualTo(merchant);
            assertThat(row.getString("orgNameStr")).isEqualTo("merchant " + merchant);
            // With type 1 and orgType 1 from salesman, the list gives these labels; the import
            // test expects its other two labels to map to 2.
            assertThat(row.getString("typeStr")).isEqualTo("销售员");
            assertThat(row.getString("orgTypeStr")).isEqualTo("销售部");
            assertThat(row.getString("isAvailableStr")).isEqualTo("启用");
        }
    }

    @Test
    void updateChangesTheSalesman() {
        String name = "sales" + newId();
        ok(post("/salesman/save", salesman(name, merchant)));
        long id = jdbc.queryForObject("SELECT id FROM salesman WHERE name = ?", Long.class, name);
        JSONObject body = new JSONObject();
        body.put("id", id);
        // Only id, availability and name are sent; org_id is checked below to show that fields
        // left out of the body keep their stored values.
        body.put("isAvailable", 0);
        body.put("name", name + "x");
        ok(post("/salesman/update", body));
        Map<String, Object> row = jdbc.queryForMap("SELECT name, is_available, org_id FROM salesman WHERE id = ?", id);
        assertThat(row.get("name")).isEqualTo(name + "x");
        assertThat(row.get("is_available")).isEqualTo(0);
        assertThat(((Number) row.get("org_id")).longValue()).isEqualTo(merchant);
    }

    @Test
    void importDataAddsTheValidRowsOfTheSheet() throws Exception {
        String name = "sales" + newId();
        String mobile = newMobile();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet();
            // A heading row, then one valid row, one with a three-digit mobile, and one naming an
            // organisation code that no organisation has; the store is expected under code "s"
            // followed by its id.
            String[][] rows = {
                    {"name", "mobile", "typeStr", "orgTypeStr", "orgCode"},
                    {name, mobile, "推广员", "推广部", "s" + store},
                    {name + "bad", "123", "推广员", "推广部", "s" + store},
                    {name + "none", newMobile(), "推广员", "推广部", "none"}};
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            workbook.write(out);
        }
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // Spring writes a multipart part as a file upload only when the resource reports a
        // filename, and a plain ByteArrayResource reports none, hence the override.
        form.add("file", new ByteArrayResource(out.toByteArray()) {
            @Override
            public String getFilename() {
                return "salesmen.xlsx";
            }
        });
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        // The multipart call bypasses the post helper, so the login token is added by hand as the
        // ut header.
        headers.add("ut", ut);
        JSONObject answer = JSONObject.parseObject(rest.exchange("/salesman/importData", HttpMethod.POST, new HttpEntity<>(form, headers), String.class).getBody());
        long taskId = ok(answer).getLongValue("data");

        JSONObject task = null;
        // Polls every 100 ms for at most 20 s; a status of 2 or above counts as finished, and on
        // timeout the last polled task is checked as it stands.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            task = ok(get("/api/dataTask/get?taskId=" + taskId)).getJSONObject("data");
            if (task.getIntValue("status") >= 2) {
                break;
            }
            Thread.sleep(100);
        }
        // Both bad rows count as errors while the valid row is still written, so the import
        // carries on past failed rows.
        assertThat(task.getIntValue("errorCount")).isEqualTo(2);
        Map<String, Object> row = jdbc.queryForMap("SELECT mobile, org_id, org_type, type, is_available FROM salesman WHERE name = ?", name);
        assertThat(row.get("mobile")).isEqualTo(mobile);
        assertThat(((Number) row.get("org_id")).longValue()).isEqualTo(store);
        // The sheet's labels became org type 2 and type 2, and org_id is the store that was found
        // by its code.
        assertThat(row.get("org_type")).isEqualTo(2);
        assertThat(row.get("type")).isEqualTo(2);
        assertThat(row.get("is_available")).isEqualTo(1);
        JSONArray listed = listPage("/salesman/listPage", name).getJSONArray("data");
        assertThat(listed).hasSize(1);
    }
}
