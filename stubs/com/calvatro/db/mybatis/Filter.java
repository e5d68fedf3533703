package com.calvatro.db.mybatis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the vendor framework's query condition (not available here): one field, an
 * operator and its value(s), e.g. {@code Filter.eq("destroyStatus", 0)}, {@code Filter.nvl("destroyStatus")}
 * (is null). The value is bound as a statement parameter, never written into the SQL.
 */
public class Filter implements Serializable {

    public enum Op {
        EQ("="), NEQ("<>"), GT(">"), GTE(">="), LT("<"), LTE("<="), LIKE("LIKE"), IN("IN"), NOT_IN("NOT IN"),
        BETWEEN("BETWEEN"), NULL("IS NULL"), NOT_NULL("IS NOT NULL");

        private final String sql;

        Op(String sql) {
            this.sql = sql;
        }

        public String getSql() {
            return sql;
        }
    }

    private final String field;
    private final Op op;
    private final List<Object> values;

    public Filter(String field, Op op, List<Object> values) {
        this.field = field;
        this.op = op;
        this.values = values;
    }

    public String getField() {
        return field;
    }

    public Op getOp() {
        return op;
    }

    public List<Object> getValues() {
        return values;
    }

    public static Filter eq(String field, Object value) {
        return new Filter(field, Op.EQ, Collections.singletonList(value));
    }

    public static Filter neq(String field, Object value) {
        return new Filter(field, Op.NEQ, Collections.singletonList(value));
    }

    public static Filter gt(String field, Object value) {
        return new Filter(field, Op.GT, Collections.singletonList(value));
    }

    public static Filter gte(String field, Object value) {
        return new Filter(field, Op.GTE, Collections.singletonList(value));
    }

    public static Filter lt(String field, Object value) {
        return new Filter(field, Op.LT, Collections.singletonList(value));
    }

    public static Filter lte(String field, Object value) {
        return new Filter(field, Op.LTE, Collections.singletonList(value));
    }

    /** field LIKE %value% */
    public static Filter like(String field, Object value) {
        return new Filter(field, Op.LIKE, Collections.singletonList("%" + value + "%"));
    }

    /** field LIKE value% */
    public static Filter likePrefix(String field, Object value) {
        return new Filter(field, Op.LIKE, Collections.singletonList(value + "%"));
    }

    public static Filter in(String field, Object values) {
        return new Filter(field, Op.IN, toList(values));
    }

    public static Filter notIn(String field, Object values) {
        return new Filter(field, Op.NOT_IN, toList(values));
    }

    public static Filter bt(String field, Object from, Object to) {
        return new Filter(field, Op.BETWEEN, Arrays.asList(from, to));
    }

    /** field IS NULL */
    public static Filter nvl(String field) {
        return new Filter(field, Op.NULL, Collections.emptyList());
    }

    /** field IS NOT NULL */
    public static Filter notNvl(String field) {
        return new Filter(field, Op.NOT_NULL, Collections.emptyList());
    }

    /** A collection, an array or a single value as a list. */
    static List<Object> toList(Object values) {
        List<Object> list = new ArrayList<>();
        if (values instanceof Collection) {
            list.addAll((Collection<?>) values);
        } else if (values != null && values.getClass().isArray()) {
            int n = java.lang.reflect.Array.getLength(values);
            for (int i = 0; i < n; i++) {
                list.add(java.lang.reflect.Array.get(values, i));
            }
        } else if (values != null) {
            list.add(values);
        }
        return list;
    }
}
