package com.calvatro.project.support.data.task;

import com.calvatro.db.jdbc.JdbcDao;

import java.util.Date;

import org.springframework.transaction.PlatformTransactionManager;

/**
 * Stand-in for the vendor framework's DefaultDataTaskWrite (not available here), which writes
 * the task table of the misc database; here the tasks are kept in memory by this process, so the
 * JdbcDao and the transaction manager are not used.
 */
public class DefaultDataTaskWrite implements IDataTaskWrite {

    public DefaultDataTaskWrite(JdbcDao jdbcDao, PlatformTransactionManager transactionManager) {
    }

    @Override
    public void insert(DataTask task) {
        Date now = new Date();
        task.setId(DataTaskStore.IDS.incrementAndGet());
        task.setCreateTime(now);
        task.setUpdateTime(now);
        DataTaskStore.TASKS.put(task.getId(), task);
    }

    @Override
    public void update(DataTask task) {
        task.setUpdateTime(new Date());
        DataTaskStore.TASKS.put(task.getId(), task);
    }
}
