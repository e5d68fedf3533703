package com.calvatro.db.mybatis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the vendor framework's query parameter base (not available here): the WHERE part
 * of {@link AbstractFilterParam} plus the selected fields (none = all columns) and the sort order.
 *
 * @param <T> the concrete parameter type, returned by the builder methods
 */
public abstract class AbstractQueryFilterParam<T extends AbstractQueryFilterParam<T>> extends AbstractFilterParam<T> {

    private final List<String> selects = new ArrayList<>();
    private final List<String> excludes = new ArrayList<>();
    private final List<Sort> sorts = new ArrayList<>();

    public T selects(String... fields) {
        selects.addAll(Arrays.asList(fields));
        return self();
    }

    public T select(String field) {
        selects.add(field);
        return self();
    }

    /** Selects every column. */
    public T selectAll() {
        selects.clear();
        excludes.clear();
        return self();
    }

    /** Selects every column of the model but these. */
    public T excludeSelectFields(String... fields) {
        selects.clear();
        excludes.addAll(Arrays.asList(fields));
        return self();
    }

    public T asc(String field) {
        sorts.add(new Sort(field, true));
        return self();
    }

    public T desc(String field) {
        sorts.add(new Sort(field, false));
        return self();
    }

    public boolean hasAnySort() {
        return !sorts.isEmpty();
    }

    public List<String> getSelects() {
        return selects;
    }

    public List<String> getExcludes() {
        return excludes;
    }

    public List<Sort> getSorts() {
        return sorts;
    }
}
