package com.calvatro.project.support.data.expt;

import com.calvatro.project.support.data.CallerContext;
import com.calvatro.project.support.data.DataHandlers;
import com.calvatro.project.support.data.ExcelWriter;
import com.calvatro.project.support.data.model.DataExportParam;

import java.beans.PropertyDescriptor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeansException;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Stand-in for the vendor framework's DataExporter (not available here): runs an Excel export.
 * On the caller's thread it lets the handler's {@link IAsyncDataExportAware} create the task
 * (returned in the context as "task") and hands the rest to the async executor: ask the handler
 * for its rows a page at a time (up to maxRows), write them to an .xlsx with Apache POI in the
 * columns of the export type's config (a map row's keys or a bean's properties when the type has
 * no columns set), and store the file through the handler. Handlers are the Spring beans
 * implementing {@link IDataExportHandler}, found by their export type.
 */
public class DataExporter implements ApplicationContextAware {

    private static final Logger LOGGER = LoggerFactory.getLogger(DataExporter.class);
    private static final int PAGE_SIZE = 1000;

    private IDataExportConfig dataExportConfig;
    private int maxRows = Integer.MAX_VALUE;
    private ExecutorService asyncExecutor;
    private ApplicationContext applicationContext;
    private final DataHandlers<IDataExportHandler<?>> handlers =
            new DataHandlers<>(IDataExportHandler.class, IDataExportHandler::getExportType, "export");

    private DataExporter() {
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    public ExportContext exportData(String exportType, DataExportParam param) throws Exception {
        return exportData(handlers.get(applicationContext, exportType), param);
    }

    public ExportContext exportData(IDataExportHandler<?> handler, DataExportParam param) throws Exception {
        String exportType = handler.getExportType();
        param.setSelectSql(dataExportConfig.getSelectSql(exportType));
        if (param.getFileName() == null) {
            param.setFileName(exportType + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".xlsx");
        }
        ExportContext ctx = new ExportContext(handler, param);
        IAsyncDataExportAware aware = handler.getAsyncDataExportAware();
        aware.beforeExport(ctx);
        CallerContext caller = CallerContext.capture();
        asyncExecutor.execute(() -> run(handler, aware, ctx, caller));
        return ctx;
    }

    private void run(IDataExportHandler<?> handler, IAsyncDataExportAware aware, ExportContext ctx, CallerContext caller) {
        caller.apply();
        DataExportParam param = ctx.getDataExportParam();
        ExcelWriter writer = null;
        try {
            Map<String, String> columns = dataExportConfig.getColumns(handler.getExportType());
            int start = 0;
            while (start < maxRows) {
                int limit = Math.min(PAGE_SIZE, maxRows - start);
                List<?> rows = handler.listExportData(start, limit, param);
                if (rows == null || rows.isEmpty()) {
                    break;
                }
                if (writer == null) {
                    if (columns.isEmpty()) {
                        columns = columnsOf(rows);
                    }
                    writer = new ExcelWriter("sheet1", new ArrayList<>(columns.values()));
                }
                for (Object row : rows.subList(0, Math.min(rows.size(), limit))) {
                    writer.addRow(valuesOf(row, columns));
                }
                start += rows.size();
                aware.onProgress(ctx, writer.getRowCount());
                if (rows.size() < limit) {
                    break;
                }
            }
            if (writer == null) {
                writer = new ExcelWriter("sheet1", new ArrayList<>(columns.values()));
            }
            String path = handler.storeFile(param.getFileName(), writer.toBytes());
            aware.afterExport(ctx, path, writer.getRowCount());
        } catch (Exception | LinkageError e) {
            LOGGER.error("export {} failed", handler.getExportType(), e);
            aware.onError(ctx, e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    LOGGER.warn("closing the export workbook failed", e);
                }
            }
            caller.release();
        }
    }

    /** Columns when none are set: the keys of the map rows, or the bean's readable properties. */
    private static Map<String, String> columnsOf(List<?> rows) {
        Map<String, String> columns = new LinkedHashMap<>();
        Object first = rows.get(0);
        if (first instanceof Map) {
            for (Object row : rows) {
                for (Object key : ((Map<?, ?>) row).keySet()) {
                    columns.put(String.valueOf(key), String.valueOf(key));
                }
            }
        } else {
            for (PropertyDescriptor pd : BeanUtils.getPropertyDescriptors(first.getClass())) {
                if (pd.getReadMethod() != null && !"class".equals(pd.getName())) {
                    columns.put(pd.getName(), pd.getName());
                }
            }
        }
        return columns;
    }

    private static List<Object> valuesOf(Object row, Map<String, String> columns) {
        List<Object> values = new ArrayList<>(columns.size());
        if (row instanceof Map) {
            for (String field : columns.keySet()) {
                values.add(((Map<?, ?>) row).get(field));
            }
        } else {
            BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(row);
            for (String field : columns.keySet()) {
                values.add(bean.isReadableProperty(field) ? bean.getPropertyValue(field) : null);
            }
        }
        return values;
    }

    /** Builds a {@link DataExporter}. */
    public static class Builder {

        private final DataExporter exporter = new DataExporter();

        public static Builder create() {
            return new Builder();
        }

        public Builder dataExportConfig(IDataExportConfig dataExportConfig) {
            exporter.dataExportConfig = dataExportConfig;
            return this;
        }

        public Builder maxRows(int maxRows) {
            exporter.maxRows = maxRows;
            return this;
        }

        public Builder asyncExecutor(ExecutorService asyncExecutor) {
            exporter.asyncExecutor = asyncExecutor;
            return this;
        }

        public DataExporter build() {
            return exporter;
        }
    }
}
