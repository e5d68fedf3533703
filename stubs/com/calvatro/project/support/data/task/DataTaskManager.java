package com.calvatro.project.support.data.task;

import com.calvatro.project.support.config.code.ConfigManager;

import java.util.Date;

/**
 * Stand-in for the vendor framework's DataTaskManager (not available here): creates, updates and
 * finds the tasks of imports and exports through the task read/write stores.
 */
public class DataTaskManager {

    private final IDataTaskRead dataTaskRead;
    private final IDataTaskWrite dataTaskWrite;

    public DataTaskManager(IDataTaskRead dataTaskRead, IDataTaskWrite dataTaskWrite, ConfigManager configManager) {
        this.dataTaskRead = dataTaskRead;
        this.dataTaskWrite = dataTaskWrite;
    }

    public DataTask createTask(DataTask task) {
        dataTaskWrite.insert(task);
        return task;
    }

    public void updateTask(DataTask task) {
        dataTaskWrite.update(task);
    }

    /** The run is over (the task's status set): progress 100, finish time now. */
    public void finishTask(DataTask task) {
        task.setProgress(100);
        task.setFinishTime(new Date());
        updateTask(task);
    }

    /** The run failed as a whole. */
    public void failTask(DataTask task, Throwable e) {
        task.setStatus(DataTask.STATUS_FAIL);
        task.setMessage(e.getMessage() != null ? e.getMessage() : e.getClass().getName());
        finishTask(task);
    }

    public DataTask getTask(Long id) {
        return dataTaskRead.get(id);
    }
}
