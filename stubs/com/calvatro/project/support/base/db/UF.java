package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.UpdateFieldParam;

import java.util.Collection;

/**
 * Stand-in for the vendor framework's field update shorthand (not available here): an
 * {@link UpdateFieldParam} whose builder methods that the code chains return the UF itself, e.g.
 * {@code new UF("warehouseType", 1).eq("orgId", orgId)}.
 *
 * @param <T> the model the update is meant for (documentation only)
 */
public class UF<T> extends UpdateFieldParam {

    public UF() {
    }

    public UF(String field, Object value) {
        super(field, value);
    }

    @Override
    public UF<T> update(String field, Object value) {
        super.update(field, value);
        return this;
    }

    @Override
    public UF<T> eq(String field, Object value) {
        super.eq(field, value);
        return this;
    }

    @Override
    public UF<T> neq(String field, Object value) {
        super.neq(field, value);
        return this;
    }

    @Override
    public UF<T> in(String field, Collection<?> values) {
        super.in(field, values);
        return this;
    }
}
