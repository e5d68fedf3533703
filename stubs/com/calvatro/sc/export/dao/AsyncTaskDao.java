package com.calvatro.sc.export.dao;

import com.calvatro.sc.export.AsyncExportManager;
import com.calvatro.sc.export.model.AsyncTaskDTO;
import com.calvatro.sc.export.model.AsyncTaskPO;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Stand-in for the vendor export service's task DAO (not available here), which reads the task
 * table of the export service: here the tasks recorded by {@link AsyncExportManager}.
 */
@Repository
public class AsyncTaskDao {

    public List<AsyncTaskPO> asyncTaskPageList(AsyncTaskDTO query) {
        List<AsyncTaskPO> all = AsyncExportManager.getInstance().find(query);
        int start = query.getLimitClauseStart() == null ? 0 : Math.min(all.size(), Math.max(0, query.getLimitClauseStart()));
        int count = query.getLimitClauseCount() == null ? all.size() : Math.max(0, query.getLimitClauseCount());
        return all.subList(start, (int) Math.min(all.size(), (long) start + count));
    }

    public int asyncTaskCount(AsyncTaskDTO query) {
        return AsyncExportManager.getInstance().find(query).size();
    }
}
