package com.calvatro.sc.export;

import com.calvatro.sc.export.model.AsyncTaskDTO;
import com.calvatro.sc.export.model.AsyncTaskPO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the vendor export service's client (not available here), which hands an export
 * or import by template to the remote export service. That service is not here: the task is
 * recorded (waiting) for the user's task list and the request is logged.
 */
public final class AsyncExportManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(AsyncExportManager.class);
    private static final AsyncExportManager INSTANCE = new AsyncExportManager();

    private final List<AsyncTaskPO> tasks = new CopyOnWriteArrayList<>();
    private final AtomicLong ids = new AtomicLong();

    private AsyncExportManager() {
    }

    public static AsyncExportManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param maps    "template_code", "userId" (and what only the export service reads)
     * @param jsonTxt the template's query as JSON text
     */
    public void asyncExportExcel(Map<String, String> maps, String jsonTxt) {
        AsyncTaskPO task = new AsyncTaskPO();
        task.setId(ids.incrementAndGet());
        task.setTaskType(maps.get("template_code"));
        task.setAsyncStatus(AsyncTaskPO.STATUS_WAITING);
        task.setRecords(0);
        String userId = maps.get("userId");
        task.setCreateUserid(StringUtils.isNumeric(userId) ? Long.valueOf(userId) : null);
        task.setCreateTime(new Date());
        tasks.add(task);
        LOGGER.info("export service not here: task {} of template {} for user {} recorded, query {}", task.getId(),
                task.getTaskType(), userId, StringUtils.abbreviate(jsonTxt, 500));
    }

    /** The tasks matching the query, newest first, without paging. */
    public List<AsyncTaskPO> find(AsyncTaskDTO query) {
        return tasks.stream()
                .filter(t -> query.getCreateUserid() == null || query.getCreateUserid().equals(t.getCreateUserid()))
                .filter(t -> StringUtils.isEmpty(query.getTaskType()) || query.getTaskType().equals(t.getTaskType()))
                .filter(t -> query.getTaskTypeList() == null || query.getTaskTypeList().contains(t.getTaskType()))
                .sorted(Comparator.comparing(AsyncTaskPO::getId).reversed())
                .collect(Collectors.toCollection(ArrayList::new));
    }
}
