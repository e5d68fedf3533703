package com.calvatro.project.support.data.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.project.support.data.ExcelWriter;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.data.task.DataTaskManager;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the vendor framework's DataTaskImportAware (not available here): keeps the
 * {@link DataTask} of an import in the {@link DataTaskManager}: created (with the uploaded file
 * stored) before the run, then running, then finished; the refused rows go to an error .xlsx
 * (row number, message) in the data storage.
 */
public class DataTaskImportAware<T> implements IAsyncDataImportAware<T> {

    private static final Logger LOGGER = LoggerFactory.getLogger(DataTaskImportAware.class);

    private final DataTaskManager dataTaskManager;
    private IDataStorage dataStorage;

    public DataTaskImportAware(DataTaskManager dataTaskManager) {
        this.dataTaskManager = dataTaskManager;
    }

    public void setDataStorage(IDataStorage dataStorage) {
        this.dataStorage = dataStorage;
    }

    /** The task object to record; a subclass may return a subtype carrying more fields. */
    protected DataTask createTask(ImportContext ctx) {
        return new DataTask();
    }

    @Override
    public void beforeImport(ImportContext ctx, byte[] content) {
        DataImportParam param = ctx.getDataImportParam();
        DataTask task = createTask(ctx);
        task.setCategory(DataTask.CATEGORY_IMPORT);
        task.setTaskType(ctx.getHandler().getTaskType(param));
        task.setStatus(DataTask.STATUS_CREATED);
        task.setProgress(0);
        task.setFileName(param.getFileName());
        Object userId = param.getParameters().get("_userId");
        task.setUserId(userId instanceof Long ? (Long) userId : null);
        task.setCompanyId(SystemContext.getCompanyId());
        if (dataStorage != null) {
            try {
                task.setFilePath(dataStorage.save(param.getFileName(), content));
            } catch (Exception e) {
                LOGGER.warn("storing the uploaded file {} of an import failed", param.getFileName(), e);
            }
        }
        dataTaskManager.createTask(task);
        ctx.put("task", task);
    }

    @Override
    public void onStart(ImportContext ctx, int rows) {
        DataTask task = (DataTask) ctx.get("task");
        task.setStatus(DataTask.STATUS_RUNNING);
        task.setTotalCount(rows);
        dataTaskManager.updateTask(task);
    }

    @Override
    public void afterImport(ImportContext ctx, List<ExcelMsg> errors) {
        DataTask task = (DataTask) ctx.get("task");
        long errorRows = errors.stream().map(ExcelMsg::getRow).distinct().count();
        task.setErrorCount((int) errorRows);
        if (errors.isEmpty()) {
            task.setStatus(DataTask.STATUS_SUCCESS);
        } else {
            task.setStatus(DataTask.STATUS_PARTIAL);
            task.setMessage(errorRows + " 行导入失败");
            storeErrors(task, errors);
        }
        dataTaskManager.finishTask(task);
    }

    @Override
    public void onError(ImportContext ctx, Throwable e) {
        dataTaskManager.failTask((DataTask) ctx.get("task"), e);
    }

    private void storeErrors(DataTask task, List<ExcelMsg> errors) {
        if (dataStorage == null) {
            return;
        }
        List<ExcelMsg> sorted = errors.stream()
                .sorted(Comparator.comparing(ExcelMsg::getRow, Comparator.nullsFirst(Comparator.naturalOrder())))
                .collect(Collectors.toList());
        try (ExcelWriter writer = new ExcelWriter("errors", Arrays.asList("行号", "错误信息"))) {
            for (ExcelMsg msg : sorted) {
                writer.addRow(Arrays.asList(msg.getRow(), msg.getMsg()));
            }
            String name = Objects.toString(task.getFileName(), "import.xlsx").replaceAll("\\.[^.]*$", "");
            task.setErrorFilePath(dataStorage.save(name + "_errors.xlsx", writer.toBytes()));
        } catch (Exception e) {
            LOGGER.warn("storing the error file of import task {} failed", task.getId(), e);
        }
    }
}
