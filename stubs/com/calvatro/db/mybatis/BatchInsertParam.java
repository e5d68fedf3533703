package com.calvatro.db.mybatis;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor framework's batch insert parameter (not available here): models
 * inserted with one multi-row statement, filled in as {@link InsertParam} does.
 */
public class BatchInsertParam<T> implements Serializable {

    private final List<T> list;
    private final transient Map<String, Object> bind = new HashMap<>();

    public BatchInsertParam(List<T> list) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public Map<String, Object> getBind() {
        return bind;
    }
}
