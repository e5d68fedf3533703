package golog.plugin;

import golog.plugin.model.LogQueryDTO;
import golog.plugin.model.LogResponseDTO;

import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Stand-in for the operation-log library's store (a log database in production, not here):
 * the latest records, newest first, kept in this JVM's memory.
 */
public final class LogStore {

    private static final int MAX_RECORDS = 10_000;
    private static final Deque<LogResponseDTO> RECORDS = new ConcurrentLinkedDeque<>();

    private LogStore() {
    }

    public static void add(LogResponseDTO record) {
        RECORDS.addFirst(record);
        while (RECORDS.size() > MAX_RECORDS) {
            RECORDS.pollLast();
        }
    }

    /** The records that meet the query, newest first. */
    static List<LogResponseDTO> find(LogQueryDTO q) {
        List<LogResponseDTO> found = new ArrayList<>();
        for (Iterator<LogResponseDTO> it = RECORDS.iterator(); it.hasNext();) {
            LogResponseDTO r = it.next();
            if (matches(r, q)) {
                found.add(r);
            }
        }
        return found;
    }

    private static boolean matches(LogResponseDTO r, LogQueryDTO q) {
        if (q.getModel() != null && !q.getModel().equals(r.getModel())) {
            return false;
        }
        // the recorder knows no model id nor related ids: a query by them finds nothing
        if (q.getRefid() != null || q.getRelationIds() != null) {
            return false;
        }
        if (q.getStartDate() != null && r.getCreateTimestamp().before(q.getStartDate())) {
            return false;
        }
        if (q.getEndDate() != null && r.getCreateTimestamp().after(q.getEndDate())) {
            return false;
        }
        if (q.getContext() != null) {
            for (Map.Entry<String, ?> e : q.getContext().entrySet()) {
                if (e.getValue() != null && !Objects.equals(String.valueOf(e.getValue()),
                        String.valueOf(r.getContext().get(e.getKey())))) {
                    return false;
                }
            }
        }
        return true;
    }
}
