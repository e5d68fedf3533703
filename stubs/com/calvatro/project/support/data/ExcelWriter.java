package com.calvatro.project.support.data;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

/**
 * Part of the stand-in for the vendor framework's import/export support (not available here):
 * writes one sheet of an .xlsx with Apache POI's streaming workbook, a title row then the rows.
 * Long numbers (ids) are written as text, dates as "yyyy-MM-dd HH:mm:ss".
 */
public class ExcelWriter implements Closeable {

    private final SXSSFWorkbook workbook = new SXSSFWorkbook(500);
    private final Sheet sheet;
    private int rowIndex;

    public ExcelWriter(String sheetName, List<String> titles) {
        this.sheet = workbook.createSheet(sheetName);
        addRow(titles);
    }

    public void addRow(List<?> values) {
        Row row = sheet.createRow(rowIndex++);
        for (int i = 0; i < values.size(); i++) {
            setValue(row.createCell(i), values.get(i));
        }
    }

    /** The rows written so far, title row excluded. */
    public int getRowCount() {
        return rowIndex - 1;
    }

    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        return out.toByteArray();
    }

    @Override
    public void close() throws IOException {
        workbook.dispose();
        workbook.close();
    }

    private static void setValue(Cell cell, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Number && !(value instanceof Long) && !(value instanceof BigInteger)
                && !(value instanceof BigDecimal && ((BigDecimal) value).precision() > 15)) {
            cell.setCellValue(((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            cell.setCellValue((Boolean) value);
        } else if (value instanceof Date) {
            cell.setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value));
        } else {
            cell.setCellValue(value.toString());
        }
    }
}
