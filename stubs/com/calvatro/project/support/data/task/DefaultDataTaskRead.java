package com.calvatro.project.support.data.task;

import com.calvatro.db.jdbc.JdbcDao;

/**
 * Stand-in for the vendor framework's DefaultDataTaskRead (not available here), which reads the
 * task table of the misc database; here the tasks are kept in memory by this process, so the
 * JdbcDao is not used.
 */
public class DefaultDataTaskRead implements IDataTaskRead {

    public DefaultDataTaskRead(JdbcDao jdbcDao) {
    }

    @Override
    public DataTask get(Long id) {
        return id == null ? null : DataTaskStore.TASKS.get(id);
    }
}
