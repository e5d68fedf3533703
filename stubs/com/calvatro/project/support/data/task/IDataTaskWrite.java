package com.calvatro.project.support.data.task;

/**
 * Stand-in for the vendor framework's IDataTaskWrite (not available here): saves tasks.
 */
public interface IDataTaskWrite {

    /** Saves a new task and gives it its id. */
    void insert(DataTask task);

    void update(DataTask task);
}
