package com.calvatro.project.support.data.task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the vendor framework's task store (not available here): the tasks of
 * this process, in memory, shared by {@link DefaultDataTaskRead} and {@link DefaultDataTaskWrite}.
 */
final class DataTaskStore {

    static final Map<Long, DataTask> TASKS = new ConcurrentHashMap<>();
    static final AtomicLong IDS = new AtomicLong();

    private DataTaskStore() {
    }
}
