package golog.plugin;

import golog.plugin.model.LogQueryDTO;
import golog.plugin.model.LogResponseDTO;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

/**
 * Stand-in for the operation-log library's query API (not available here): pages of the
 * records in {@link LogStore}, handed back in the caller's page type through the given
 * factory and setters.
 *
 * @param <R> the caller's page type
 */
public class LogQueryFacade<R> {

    private static final int DEFAULT_PAGE_SIZE = 10;

    private final Supplier<R> pageFactory;
    private final BiConsumer<R, Integer> totalSetter;
    private final BiConsumer<R, List<LogResponseDTO>> dataSetter;

    public LogQueryFacade(Supplier<R> pageFactory, BiConsumer<R, Integer> totalSetter,
            BiConsumer<R, List<LogResponseDTO>> dataSetter) {
        this.pageFactory = pageFactory;
        this.totalSetter = totalSetter;
        this.dataSetter = dataSetter;
    }

    /** A page of the operations recorded. */
    public R queryOperationByPage(LogQueryDTO query) {
        return page(LogStore.find(query), query);
    }

    /** A page of the records with their operations and notes (the same records here). */
    public R queryDetailByPage(LogQueryDTO query) {
        return page(LogStore.find(query), query);
    }

    private R page(List<LogResponseDTO> found, LogQueryDTO query) {
        int size = query.getPageSize() == null || query.getPageSize() <= 0 ? DEFAULT_PAGE_SIZE : query.getPageSize();
        int pageNo = query.getPageNo() == null || query.getPageNo() <= 0 ? 1 : query.getPageNo();
        int from = Math.min((pageNo - 1) * size, found.size());
        int to = Math.min(from + size, found.size());
        R page = pageFactory.get();
        totalSetter.accept(page, found.size());
        dataSetter.accept(page, found.subList(from, to));
        return page;
    }
}
