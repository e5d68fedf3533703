package com.calvatro.project.support.data.impt;

import com.calvatro.project.support.data.CallerContext;
import com.calvatro.project.support.data.DataHandlers;
import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.support.data.model.ISheetRow;
import com.calvatro.project.support.session.SessionHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.ResolvableType;
import org.springframework.util.ClassUtils;
import org.springframework.util.StreamUtils;

/**
 * Stand-in for the vendor framework's DataImporter (not available here): runs an Excel import.
 * On the caller's thread it reads the upload, lets the handler's {@link IAsyncDataImportAware}
 * create the task (returned in the context as "task") and hands the rest to the async executor:
 * read the first sheet of the .xlsx/.xls with Apache POI, map the header titles to field names
 * as the import type's column config says (titles used as field names when the type has no
 * columns set), turn each row into the handler's row type ({@link DataImportItem} or a bean
 * implementing {@link ISheetRow}), run the handler and collect the refused rows.
 * Handlers are the Spring beans implementing {@link IAsyncDataImportHandler}, found by their
 * import type.
 */
public class DataImporter implements ApplicationContextAware {

    private static final Logger LOGGER = LoggerFactory.getLogger(DataImporter.class);

    private boolean checkColNameMapping;
    private IDataImportConfig dataImportConfig;
    private int maxRows = Integer.MAX_VALUE;
    private ExecutorService asyncExecutor;
    private ApplicationContext applicationContext;
    private final DataHandlers<IAsyncDataImportHandler<?>> handlers =
            new DataHandlers<>(IAsyncDataImportHandler.class, IAsyncDataImportHandler::getImportType, "import");

    private DataImporter() {
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    public ImportContext importData(String importType, DataImportParam param) throws Exception {
        return importData(handlers.get(applicationContext, importType), param);
    }

    public <T> ImportContext importData(IAsyncDataImportHandler<T> handler, DataImportParam param) throws Exception {
        byte[] content;
        try (InputStream in = param.getInputStream()) {
            content = StreamUtils.copyToByteArray(in);
        }
        String importType = handler.getImportType();
        param.setInsertSql(dataImportConfig.getInsertSql(importType));
        param.setUpdateSql(dataImportConfig.getUpdateSql(importType));
        Long userId = SessionHelper.getUserId();
        if (userId != null && !param.getParameters().containsKey("_userId")) {
            param.getParameters().put("_userId", userId);
        }
        ImportContext ctx = new ImportContext(handler, param);
        IAsyncDataImportAware<T> aware = handler.getAsyncDataImportAware();
        aware.beforeImport(ctx, content);
        CallerContext caller = CallerContext.capture();
        asyncExecutor.execute(() -> run(handler, aware, ctx, content, caller));
        return ctx;
    }

    private <T> void run(IAsyncDataImportHandler<T> handler, IAsyncDataImportAware<T> aware, ImportContext ctx,
            byte[] content, CallerContext caller) {
        caller.apply();
        try {
            List<DataImportItem> items = readSheet(content, handler.getImportType());
            aware.onStart(ctx, items.size());
            List<ExcelMsg> errors = new ArrayList<>();
            List<T> data = toRows(items, rowType(handler), errors);
            List<ExcelMsg> refused = handler.importData(data, ctx.getDataImportParam());
            if (refused != null) {
                errors.addAll(refused);
            }
            aware.afterImport(ctx, errors);
        } catch (Exception | LinkageError e) {
            LOGGER.error("import {} failed", handler.getImportType(), e);
            aware.onError(ctx, e);
        } finally {
            caller.release();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> toRows(List<DataImportItem> items, Class<?> rowType, List<ExcelMsg> errors) {
        List<T> rows = new ArrayList<>(items.size());
        for (DataImportItem item : items) {
            if (rowType == DataImportItem.class) {
                rows.add((T) item);
                continue;
            }
            try {
                Object row = item.toJavaObject(rowType);
                if (row instanceof ISheetRow) {
                    ((ISheetRow) row).setRow(item.getRow());
                }
                rows.add((T) row);
            } catch (RuntimeException e) {
                errors.add(new ExcelMsg(item.getRow(), "数据格式不正确: " + e.getMessage()));
            }
        }
        return rows;
    }

    /** The handler's row type: the type argument of IDataImportHandler, DataImportItem when open. */
    private static Class<?> rowType(IAsyncDataImportHandler<?> handler) {
        Class<?> type = ResolvableType.forClass(ClassUtils.getUserClass(handler)).as(IDataImportHandler.class)
                .resolveGeneric(0);
        return type == null || type.isAssignableFrom(DataImportItem.class) ? DataImportItem.class : type;
    }

    private List<DataImportItem> readSheet(byte[] content, String importType) throws IOException {
        List<DataImportItem> items = new ArrayList<>();
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(content))) {
            Sheet sheet = workbook.getSheetAt(0);
            Row header = sheet.getRow(sheet.getFirstRowNum());
            List<String> fields = header == null ? new ArrayList<>() : fieldsOf(header, importType);
            if (fields.stream().allMatch(Objects::isNull)) {
                throw new IllegalArgumentException("导入文件没有表头");
            }
            for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                if (row == null) {
                    continue;
                }
                DataImportItem item = new DataImportItem();
                for (int i = 0; i < fields.size(); i++) {
                    String value = fields.get(i) == null ? null : cellText(row.getCell(i));
                    if (value != null) {
                        item.put(fields.get(i), value);
                    }
                }
                if (item.isEmpty()) {
                    continue;
                }
                if (items.size() >= maxRows) {
                    throw new IllegalArgumentException("导入数据超过最大行数 " + maxRows);
                }
                item.setRow(r + 1);
                items.add(item);
            }
        }
        return items;
    }

    /** The field of each column, by the header's titles; null for a column left out. */
    private List<String> fieldsOf(Row header, String importType) {
        Map<String, String> columns = dataImportConfig.getColumns(importType);
        Map<String, String> fieldByTitle = new HashMap<>();
        columns.forEach((field, title) -> fieldByTitle.put(normalizeTitle(title), field));
        List<String> fields = new ArrayList<>();
        for (int i = 0; i < header.getLastCellNum(); i++) {
            String title = normalizeTitle(cellText(header.getCell(i)));
            String field = null;
            if (title != null) {
                field = columns.isEmpty() ? title : fieldByTitle.get(title);
                if (field == null && checkColNameMapping) {
                    throw new IllegalArgumentException("导入文件的列[" + title + "]不在导入模板中");
                }
            }
            fields.add(field);
        }
        return fields;
    }

    /** Title without spaces and the leading "*" of required columns. */
    private static String normalizeTitle(String title) {
        if (title == null) {
            return null;
        }
        String t = title.trim();
        while (t.startsWith("*")) {
            t = t.substring(1).trim();
        }
        return t.isEmpty() ? null : t;
    }

    /** A cell as text: numbers plain (no exponent, no ".0"), dates as yyyy-MM-dd[ HH:mm:ss]. */
    private static String cellText(Cell cell) {
        if (cell == null) {
            return null;
        }
        CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
        String text;
        switch (type) {
            case STRING:
                text = cell.getStringCellValue();
                break;
            case NUMERIC:
                double value = cell.getNumericCellValue();
                if (DateUtil.isCellDateFormatted(cell)) {
                    String pattern = value % 1 == 0 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss";
                    text = new SimpleDateFormat(pattern).format(cell.getDateCellValue());
                } else {
                    text = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
                }
                break;
            case BOOLEAN:
                text = String.valueOf(cell.getBooleanCellValue());
                break;
            default:
                text = null;
        }
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return text.trim();
    }

    /** Builds a {@link DataImporter}. */
    public static class Builder {

        private final DataImporter importer = new DataImporter();

        public static Builder create() {
            return new Builder();
        }

        /** Refuse a file whose header has a title that the type's column config does not hold. */
        public Builder checkColNameMapping(boolean checkColNameMapping) {
            importer.checkColNameMapping = checkColNameMapping;
            return this;
        }

        public Builder dataImportConfig(IDataImportConfig dataImportConfig) {
            importer.dataImportConfig = dataImportConfig;
            return this;
        }

        public Builder maxRows(int maxRows) {
            importer.maxRows = maxRows;
            return this;
        }

        public Builder asyncExecutor(ExecutorService asyncExecutor) {
            importer.asyncExecutor = asyncExecutor;
            return this;
        }

        public DataImporter build() {
            return importer;
        }
    }
}
