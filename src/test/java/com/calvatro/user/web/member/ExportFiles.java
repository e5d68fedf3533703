/*
 * Helpers for tests of export routes. One helper polls the data task route until a task has ended;
 * the other downloads the task's file and turns its first sheet into lists of cell texts. rows
 * downloads at once without waiting, so it belongs after awaitTask.
 */
package com.calvatro.user.web.member;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.boot.test.web.client.TestRestTemplate;

/** Reads the result of an export task started by a route. */
public final class ExportFiles {

    private ExportFiles() {
    }

    /** waits (up to 10 s) for the task to end; the task */
    public static JSONObject awaitTask(TestRestTemplate rest, long taskId) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            JSONObject task = JSON.parseObject(rest.getForObject("/api/dataTask/get?taskId=" + taskId, String.class)).getJSONObject("data");
            int status = task.getIntValue("status");
            // Status 2 or above means the task has ended; past the deadline the last task is
            // returned unfinished, so callers should check its status.
            if (status >= 2 || System.currentTimeMillis() > end) {
                return task;
            }
            Thread.sleep(100);
        }
    }

    /** the rows of the exported sheet (heading first), each a list of cell texts */
    public static List<List<String>> rows(TestRestTemplate rest, long taskId) throws Exception {
        byte[] file = rest.getForObject("/api/dataTask/download?taskId=" + taskId, byte[].class);
        List<List<String>> rows = new ArrayList<>();
        // DataFormatter gives each cell its displayed text whatever its type, so numbers come back
        // as shown rather than as doubles.
        DataFormatter format = new DataFormatter();
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(file))) {
            Sheet sheet = book.getSheetAt(0);
            for (Row row : sheet) {
                List<String> cells = new ArrayList<>();
                // Iterating a POI row visits only cells that exist, so a row with a gap yields
                // fewer entries than it has columns.
                for (Cell cell : row) {
                    cells.add(format.formatCellValue(cell));
                }
                rows.add(cells);
            }
        }
        return rows;
    }
}
