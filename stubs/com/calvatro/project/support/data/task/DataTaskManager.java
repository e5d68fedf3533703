package com.calvatro.project.support.data.task;

import com.calvatro.project.support.config.code.ConfigManager;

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

    public DataTask getTask(Long id) {
        return dataTaskRead.get(id);
    }
}
