package com.calvatro.db.mybatis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor framework's filtered statement parameter (not available here): the
 * WHERE part of a generic statement, built in builder style. Conditions are joined with AND;
 * {@code or()} joins the next one with OR; {@code leftBracket()}/{@code rightBracket()} group
 * them; {@code orBracket(f1, f2)} adds "AND (f1 OR f2)". Field names are camelCase (or
 * snake_case) and become snake_case columns; the values are bound as statement parameters.
 *
 * @param <T> the concrete parameter type, returned by the builder methods
 */
public abstract class AbstractFilterParam<T extends AbstractFilterParam<T>> implements Serializable {

    /** A WHERE item: a condition, a group of conditions joined by OR, or a bracket. */
    public static final class Cond implements Serializable {
        public static final int FILTER = 0;
        public static final int OR_GROUP = 1;
        public static final int LEFT = 2;
        public static final int RIGHT = 3;

        private final int kind;
        private final boolean or;
        private final List<Filter> filters;

        Cond(int kind, boolean or, List<Filter> filters) {
            this.kind = kind;
            this.or = or;
            this.filters = filters;
        }

        public int getKind() {
            return kind;
        }

        public boolean isOr() {
            return or;
        }

        public List<Filter> getFilters() {
            return filters;
        }
    }

    private final List<Cond> where = new ArrayList<>();
    private boolean nextOr;
    /** Values bound by the statement built from this parameter (#{bind.pN}). */
    private final transient Map<String, Object> bind = new HashMap<>();

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    private T filter(Filter filter) {
        where.add(new Cond(Cond.FILTER, nextOr, Arrays.asList(filter)));
        nextOr = false;
        return self();
    }

    public T eq(String field, Object value) {
        return filter(Filter.eq(field, value));
    }

    public T neq(String field, Object value) {
        return filter(Filter.neq(field, value));
    }

    public T gt(String field, Object value) {
        return filter(Filter.gt(field, value));
    }

    public T gte(String field, Object value) {
        return filter(Filter.gte(field, value));
    }

    public T lt(String field, Object value) {
        return filter(Filter.lt(field, value));
    }

    public T lte(String field, Object value) {
        return filter(Filter.lte(field, value));
    }

    public T like(String field, Object value) {
        return filter(Filter.like(field, value));
    }

    public T likePrefix(String field, Object value) {
        return filter(Filter.likePrefix(field, value));
    }

    public T bt(String field, Object from, Object to) {
        return filter(Filter.bt(field, from, to));
    }

    public T in(String field, Collection<?> values) {
        return filter(Filter.in(field, values));
    }

    public T in(String field, Object... values) {
        return filter(Filter.in(field, single(values)));
    }

    public T notIn(String field, Collection<?> values) {
        return filter(Filter.notIn(field, values));
    }

    /** A collection or array passed as the only vararg stands for the values themselves. */
    private static Object single(Object[] values) {
        if (values != null && values.length == 1 && values[0] != null
                && (values[0] instanceof Collection || values[0].getClass().isArray())) {
            return values[0];
        }
        return values;
    }

    /** field IS NOT NULL */
    public T notNvl(String field) {
        return filter(Filter.notNvl(field));
    }

    /** Joins the next condition (or bracket) with OR instead of AND. */
    public T or() {
        nextOr = true;
        return self();
    }

    public T leftBracket() {
        where.add(new Cond(Cond.LEFT, nextOr, null));
        nextOr = false;
        return self();
    }

    public T rightBracket() {
        where.add(new Cond(Cond.RIGHT, false, null));
        return self();
    }

    /** Adds "(f1 OR f2 ...)" as one condition. */
    public T orBracket(Filter... filters) {
        where.add(new Cond(Cond.OR_GROUP, nextOr, Arrays.asList(filters)));
        nextOr = false;
        return self();
    }

    public List<Cond> getWhere() {
        return where;
    }

    public boolean hasConditions() {
        return !where.isEmpty();
    }

    /** Whether some condition names this field (camelCase or snake_case). */
    public boolean hasCondition(String field) {
        String column = EntityMeta.toColumn(field);
        for (Cond c : where) {
            if (c.getFilters() != null) {
                for (Filter f : c.getFilters()) {
                    if (column.equals(EntityMeta.toColumn(f.getField()))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public Map<String, Object> getBind() {
        return bind;
    }
}
