package com.calvatro.project.support.data.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.data.task.DataTaskController;
import com.calvatro.project.support.data.task.DataTaskManager;
import com.calvatro.project.support.session.SessionHelper;

/**
 * Stand-in for the vendor framework's DataTaskExportAware (not available here): keeps the
 * {@link DataTask} of an export in the {@link DataTaskManager}: created before the run, its row
 * count while it runs, then the stored file (downloadable through {@link DataTaskController}).
 */
public class DataTaskExportAware implements IAsyncDataExportAware {

    private final DataTaskManager dataTaskManager;

    public DataTaskExportAware(DataTaskManager dataTaskManager) {
        this.dataTaskManager = dataTaskManager;
    }

    @Override
    public void beforeExport(ExportContext ctx) {
        DataTask task = new DataTask();
        task.setCategory(DataTask.CATEGORY_EXPORT);
        task.setTaskType(ctx.getHandler().getExportType());
        task.setStatus(DataTask.STATUS_CREATED);
        task.setProgress(0);
        task.setFileName(ctx.getDataExportParam().getFileName());
        task.setUserId(SessionHelper.getUserId());
        task.setCompanyId(SystemContext.getCompanyId());
        dataTaskManager.createTask(task);
        ctx.put("task", task);
    }

    @Override
    public void onProgress(ExportContext ctx, int rows) {
        DataTask task = (DataTask) ctx.get("task");
        task.setStatus(DataTask.STATUS_RUNNING);
        task.setTotalCount(rows);
        dataTaskManager.updateTask(task);
    }

    @Override
    public void afterExport(ExportContext ctx, String filePath, int rows) {
        DataTask task = (DataTask) ctx.get("task");
        task.setStatus(DataTask.STATUS_SUCCESS);
        task.setTotalCount(rows);
        task.setFilePath(filePath);
        dataTaskManager.finishTask(task);
    }

    @Override
    public void onError(ExportContext ctx, Throwable e) {
        dataTaskManager.failTask((DataTask) ctx.get("task"), e);
    }
}
