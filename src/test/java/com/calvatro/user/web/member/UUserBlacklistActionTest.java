/*
 * Exercises the member blacklist routes end to end against the running application and checks
 * their effect straight in the database. Each test logs in a fresh employee and inserts members
 * with an encrypted mobile. It then drives the add, listPage, getById, update, delete, exportData
 * and importData routes and reads the u_user_blacklist row back. Export and import run as tasks,
 * so those tests poll the task until it finishes and then check its status. The import tests build
 * a real XLSX workbook in memory and send it as a multipart upload.
 */
package com.calvatro.user.web.member;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;
import com.calvatro.user.model.utils.AESUtil3;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;

class UUserBlacklistActionTest extends ApplicationTestBase {

    /**
     * Id of the logged-in employee, read back from employee_cookie so tests can check that
     * create_userid and update_userid record who made the change.
     */
    private long employeeId;

    @BeforeEach
    void login() {
        loginNewEmployee();
        // Finds the employee whose cookie value equals the session token ut; LIMIT 1 keeps
        // queryForObject from failing if the token matched more than one row.
        employeeId = jdbc.queryForObject("SELECT user_id FROM employee_cookie WHERE cookie_value = ? LIMIT 1", Long.class, ut);
    }

    /**
     * Inserts an available, undeleted member for the test company straight into u_user and returns
     * its id; the nickname "nick" + id lets listPage results be matched exactly.
     */
    private long newMember(String mobile) {
        long id = newId();
        // The mobile is stored through AESUtil3.encrypt, so the blacklist routes must find the
        // member by the encrypted value when given the plain number.
        jdbc.update("INSERT INTO u_user (id, company_id, mobile, nickname, is_available, is_deleted, create_time) VALUES (?, ?, ?, ?, 1, 0, NOW())",
                id, COMPANY_ID, AESUtil3.encrypt(mobile), "nick" + id);
        return id;
    }

    /**
     * Posts an add request that sets only the activity limit (limitActivity 1, coupon and order 0)
     * with reason "r"; tests that check values rely on these exact settings.
     */
    private JSONObject add(String mobile) {
        return post("/uUserBlacklist/add", new JSONObject().fluentPut("mobile", mobile).fluentPut("limitActivity", 1)
                .fluentPut("limitCoupon", 0).fluentPut("limitSubmitOrder", 0).fluentPut("limitReason", "r"));
    }

    /**
     * Reads the id of the member's live entry; queryForObject throws unless exactly one undeleted
     * row exists, so this also asserts the entry is unique.
     */
    private long entryOf(long userId) {
        return jdbc.queryForObject("SELECT id FROM u_user_blacklist WHERE user_id = ? AND is_deleted = 0", Long.class, userId);
    }

    @Test
    void addPutsTheMemberOnTheBlacklist() {
        String mobile = newMobile();
        long userId = newMember(mobile);

        JSONObject answer = add(mobile);

        assertThat(answer.getString("code")).isEqualTo("0");
        Map<String, Object> row = jdbc.queryForMap("SELECT limit_activity, limit_coupon, limit_reason, create_userid FROM u_user_blacklist "
                + "WHERE user_id = ? AND is_deleted = 0", userId);
        assertThat(((Number) row.get("limit_activity")).intValue()).isEqualTo(1);
        assertThat(((Number) row.get("limit_coupon")).intValue()).isZero();
        assertThat(row.get("limit_reason")).isEqualTo("r");
        // The route fills create_userid from the logged-in session rather than from the request
        // body.
        assertThat(((Number) row.get("create_userid")).longValue()).isEqualTo(employeeId);
    }

    @Test
    void addRefusesAnUnknownMobileAndAMemberAlreadyListed() {
        String mobile = newMobile();
        long userId = newMember(mobile);
        add(mobile);

        // Code "0" means success in every response these tests read, so any other non-null code
        // counts as a refusal.
        assertThat(add(mobile).getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(add(newMobile()).getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(post("/uUserBlacklist/add", new JSONObject().fluentPut("limitActivity", 1)).getString("code")).isNotNull().isNotEqualTo("0");
        // The count ignores is_deleted, so exactly one row proves the repeated add wrote nothing,
        // not even a deleted row.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_user_blacklist WHERE user_id = ?", Integer.class, userId)).isEqualTo(1);
    }

    @Test
    void listPageAndGetByIdFindTheEntry() {
        String mobile = newMobile();
        long userId = newMember(mobile);
        add(mobile);
        long id = entryOf(userId);

        JSONObject page = post("/uUserBlacklist/listPage", new JSONObject().fluentPut("mobile", mobile).fluentPut("page", 1).fluentPut("limit", 10));
        assertThat(page.getString("code")).isEqualTo("0");
        assertThat(page.getLongValue("total")).isEqualTo(1);
        JSONObject entry = page.getJSONArray("data").getJSONObject(0);
        assertThat(entry.getLongValue("userId")).isEqualTo(userId);
        assertThat(entry.getString("nickname")).isEqualTo("nick" + userId);
        // Only limitActivity was set, so behavior holds the single label for that limit, with the
        // trailing comma the route appends after each label.
        assertThat(entry.getString("behavior")).isEqualTo("限制参与营销活动,");

        // Filtering by behavior "2" returns nothing for this entry, whose only set limit is the
        // activity one.
        JSONObject limited = post("/uUserBlacklist/listPage", new JSONObject().fluentPut("mobile", mobile).fluentPut("behavior", "2"));
        assertThat(limited.getLongValue("total")).isZero();

        JSONObject byId = get("/uUserBlacklist/getById?id=" + id);
        assertThat(byId.getString("code")).isEqualTo("0");
        assertThat(byId.getJSONObject("data").getLongValue("userId")).isEqualTo(userId);
    }

    @Test
    void updateChangesTheLimits() {
        String mobile = newMobile();
        long userId = newMember(mobile);
        add(mobile);
        long id = entryOf(userId);

        // The body leaves out limitActivity; the check below that it is still 1 shows that fields
        // missing from an update keep their stored value.
        JSONObject answer = post("/uUserBlacklist/update", new JSONObject().fluentPut("id", id).fluentPut("userId", userId)
                .fluentPut("limitCoupon", 1).fluentPut("limitReason", "again"));

        assertThat(answer.getString("code")).isEqualTo("0");
        Map<String, Object> row = jdbc.queryForMap("SELECT limit_activity, limit_coupon, limit_reason, update_userid FROM u_user_blacklist WHERE id = ?", id);
        assertThat(((Number) row.get("limit_activity")).intValue()).isEqualTo(1);
        assertThat(((Number) row.get("limit_coupon")).intValue()).isEqualTo(1);
        assertThat(row.get("limit_reason")).isEqualTo("again");
        assertThat(((Number) row.get("update_userid")).longValue()).isEqualTo(employeeId);
    }

    @Test
    void deleteTakesTheEntriesOff() {
        String mobile = newMobile();
        long userId = newMember(mobile);
        add(mobile);
        long id = entryOf(userId);

        // Delete takes a JSON array of entry ids rather than an object.
        assertThat(post("/uUserBlacklist/delete", new long[] {id}).getString("code")).isEqualTo("0");

        // The row stays in the table with is_deleted set to 1, and listPage then no longer counts
        // it.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM u_user_blacklist WHERE id = ?", Integer.class, id)).isEqualTo(1);
        assertThat(post("/uUserBlacklist/listPage", new JSONObject().fluentPut("mobile", mobile)).getLongValue("total")).isZero();
        // An empty id array is refused.
        assertThat(post("/uUserBlacklist/delete", new long[0]).getString("code")).isNotNull().isNotEqualTo("0");
    }

    @Test
    void exportDataWritesTheEntriesToAFile() throws Exception {
        String mobile = newMobile();
        long userId = newMember(mobile);
        add(mobile);

        // The export is filtered by userId, so only this member's entry should be written.
        JSONObject answer = post("/uUserBlacklist/exportData", new JSONObject().fluentPut("filters", new JSONObject().fluentPut("userId", userId)));

        assertThat(answer.getString("code")).isEqualTo("0");
        long taskId = answer.getJSONObject("data").getLongValue("id");
        // awaitTask polls until the task ends; status 2 is what every successful task in this file
        // ends with.
        assertThat(ExportFiles.awaitTask(rest, taskId).getIntValue("status")).isEqualTo(2);
        List<List<String>> rows = ExportFiles.rows(rest, taskId);
        // Two rows come back, and the second holds this member's user id.
        assertThat(rows).hasSize(2);
        assertThat(rows.get(1)).contains(String.valueOf(userId));
    }

    /**
     * Builds an XLSX workbook whose row 0 holds the Chinese column headings (mobile, limit
     * marketing, limit coupon, limit order, limit reason), uploads it to importData and waits for
     * the import task to finish.
     */
    private JSONObject importFile(String[]... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XSSFWorkbook book = new XSSFWorkbook()) {
            Sheet sheet = book.createSheet();
            String[] heading = {"手机号", "限制营销", "限制领券", "限制下单", "限制原因"};
            // Rows run from 0 to lines.length inclusive because row 0 is the heading; for two
            // lines, rows 0, 1 and 2 are written, and row r takes lines[r - 1].
            for (int r = 0; r <= lines.length; r++) {
                Row row = sheet.createRow(r);
                String[] cells = r == 0 ? heading : lines[r - 1];
                for (int c = 0; c < cells.length; c++) {
                    row.createCell(c).setCellValue(cells[c]);
                }
            }
            // The workbook must be written before try-with-resources closes it; out then holds the
            // complete file.
            book.write(out);
        }
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // A plain ByteArrayResource has no filename, so the multipart writer would not send the
        // part as a file upload; overriding getFilename makes it one.
        form.add("file", new ByteArrayResource(out.toByteArray()) {
            @Override
            public String getFilename() {
                return "blacklist.xlsx";
            }
        });
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        // The session token travels in the "ut" header, since this request bypasses the post
        // helper.
        headers.add("ut", ut);
        JSONObject answer = JSON.parseObject(rest.postForObject("/uUserBlacklist/importData", new HttpEntity<>(form, headers), String.class));
        // The upload is accepted with code "0" even for files that are later refused; problems
        // with rows show only in the task status that awaitTask returns.
        assertThat(answer.getString("code")).isEqualTo("0");
        return ExportFiles.awaitTask(rest, answer.getJSONObject("data").getLongValue("id"));
    }

    @Test
    void importDataListsTheMembersOfTheFile() throws Exception {
        String mobile = newMobile();
        long userId = newMember(mobile);

        // In the file's cells "是" means yes and "否" means no, so this row sets the activity and
        // order limits and clears the coupon limit.
        JSONObject task = importFile(new String[] {mobile, "是", "否", "是", "imported"});

        assertThat(task.getIntValue("status")).isEqualTo(2);
        Map<String, Object> row = jdbc.queryForMap("SELECT limit_activity, limit_coupon, limit_submit_order, limit_reason FROM u_user_blacklist "
                + "WHERE user_id = ? AND is_deleted = 0", userId);
        assertThat(((Number) row.get("limit_activity")).intValue()).isEqualTo(1);
        assertThat(((Number) row.get("limit_coupon")).intValue()).isZero();
        assertThat(((Number) row.get("limit_submit_order")).intValue()).isEqualTo(1);
        assertThat(row.get("limit_reason")).isEqualTo("imported");
    }

    @Test
    void importDataRefusesTheWholeFileWhenARowIsWrong() throws Exception {
        String mobile = newMobile();
        long userId = newMember(mobile);
        String listed = newMobile();
        newMember(listed);
        add(listed);

        JSONObject unknown = importFile(new String[] {mobile, "是", "否", "否", ""}, new String[] {newMobile(), "是", "否", "否", ""});
        JSONObject again = importFile(new String[] {mobile, "是", "否", "否", ""}, new String[] {listed, "是", "否", "否", ""});
        JSONObject blank = importFile(new String[] {mobile, "", "否", "否", ""});
        JSONObject noMobile = importFile(new String[] {mobile, "是", "否", "否", ""}, new String[] {"", "是", "否", "否", ""});

        assertThat(unknown.getIntValue("status")).isEqualTo(3);
        assertThat(again.getIntValue("status")).isEqualTo(3);
        assertThat(blank.getIntValue("status")).isEqualTo(3);
        assertThat(noMobile.getIntValue("status")).isEqualTo(3);
        // The valid member is absent from every file's result, which proves that one faulty row
        // stops the whole file rather than only that row.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_user_blacklist WHERE user_id = ?", Integer.class, userId)).isZero();
    }
}
