/*
 * Builds .xlsx uploads in memory, posts them to import routes as multipart files, polls the data
 * task each route returns until it ends, and downloads the task's result or refused-row file as
 * lists of cell strings. A test chains them: xlsx gives the bytes for upload, whose task object
 * goes to finished, whose ended task goes to rows.
 */
package com.calvatro.user.business.support.data;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.merchant.soa.impl.SoaTestSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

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

/** Starts imports with an .xlsx made here, follows their data task and reads the files back. */
abstract class DataTaskTestSupport extends SoaTestSupport {

    /** an .xlsx whose first sheet holds these rows (the first one the header) */
    protected static byte[] xlsx(String[]... rows) throws Exception {
        // Both resources close when the block ends; the workbook is written before the stream's
        // bytes are taken, so the array holds the whole file.
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet("sheet1");
            // Rows may differ in length, and each value is stored as a string cell, so numbers are
            // sent as text.
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            workbook.write(out);
            return out.toByteArray();
        }
    }

    /** posts the file as the multipart field to the route; the task the route started */
    protected JSONObject upload(String path, String field, byte[] file) {
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // ByteArrayResource has no filename of its own; without one, Spring's form writer sends
        // the part as a plain field rather than a file upload.
        form.add(field, new ByteArrayResource(file) {
            @Override
            public String getFilename() {
                return "import.xlsx";
            }
        });
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        // The ut header goes out only when ut is not null.
        if (ut != null) {
            headers.add("ut", ut);
        }
        String answer = rest.exchange(path, HttpMethod.POST, new HttpEntity<>(form, headers), String.class).getBody();
        return ok(JSON.parseObject(answer)).getJSONObject("data");
    }

    /** the task once it has ended (polled for up to 20 s) */
    protected JSONObject finished(JSONObject task) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        JSONObject current = task;
        // Status 2 or more counts as ended, so a task that has already ended makes no request. At
        // 100 ms per round, the 20 s limit allows about 200 polls, each fetching the task by the
        // first object's id.
        while (current.getIntValue("status") < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            current = ok(get("/api/dataTask/get?taskId=" + task.getLongValue("id"))).getJSONObject("data");
        }
        // The current task's JSON is the assertion's description, so a timeout shows the last
        // state seen.
        assertThat(current.getIntValue("status")).as(current.toJSONString()).isGreaterThanOrEqualTo(2);
        return current;
    }

    /** the cells of the task's file (the export's result, or with error the import's refused rows) */
    protected List<List<String>> rows(JSONObject task, boolean error) throws Exception {
        byte[] file = rest.getForObject("/api/dataTask/download?taskId=" + task.getLongValue("id") + (error ? "&error=true" : ""), byte[].class);
        List<List<String>> rows = new ArrayList<>();
        DataFormatter formatter = new DataFormatter();
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(file))) {
            for (Row row : workbook.getSheetAt(0)) {
                List<String> cells = new ArrayList<>();
                // getLastCellNum is one past the last cell index (-1 for a row with no cells), and
                // gaps become empty strings, so column positions match the sheet; the sheet
                // iterator skips rows that were never written.
                for (int c = 0; c < row.getLastCellNum(); c++) {
                    cells.add(row.getCell(c) == null ? "" : formatter.formatCellValue(row.getCell(c)));
                }
                rows.add(cells);
            }
        }
        return rows;
    }
}
