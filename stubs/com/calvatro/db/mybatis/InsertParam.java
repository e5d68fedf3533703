package com.calvatro.db.mybatis;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor framework's insert parameter (not available here): one model inserted
 * into its mapper's table; its null fields are left out, so the column defaults apply. The id
 * (from the sequence), companyId, isDeleted and the times are filled in when null.
 */
public class InsertParam<T> implements Serializable {

    private final T entity;
    private final transient Map<String, Object> bind = new HashMap<>();

    public InsertParam(T entity) {
        this.entity = entity;
    }

    public T getEntity() {
        return entity;
    }

    public Map<String, Object> getBind() {
        return bind;
    }
}
