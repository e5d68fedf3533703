package com.calvatro.project.support.data.task;

import com.calvatro.db.jdbc.JdbcDao;

import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * Stand-in for the vendor framework's DefaultDataTaskWrite (not available here), which writes
 * the task table of the misc database; here the tasks are kept in memory by this process, so the
 * JdbcDao and the transaction manager are not used. As a table row would, the store keeps a copy
 * of the task as written, so that a reader never sees a task half way through an update.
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
        DataTaskStore.TASKS.put(task.getId(), copy(task));
    }

    @Override
    public void update(DataTask task) {
        task.setUpdateTime(new Date());
        DataTaskStore.TASKS.put(task.getId(), copy(task));
    }

    private static DataTask copy(DataTask task) {
        DataTask copy = BeanUtils.instantiateClass(task.getClass());
        BeanUtils.copyProperties(task, copy);
        return copy;
    }
}
