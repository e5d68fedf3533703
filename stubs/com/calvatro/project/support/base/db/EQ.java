package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.EntityQueryParam;

/**
 * Stand-in for the vendor framework's entity query shorthand (not available here): an
 * {@link EntityQueryParam} on the table of a model class (optionally under a table alias, e.g.
 * {@code new EQ(UFavoriteVO.class, "f")}), whose builder methods that the code chains return the EQ itself.
 *
 * @param <T> the model the query is meant for (documentation only)
 */
public class EQ<T> extends EntityQueryParam {

    public EQ(Class<?> entityClass) {
        super(entityClass);
    }

    public EQ(Class<?> entityClass, String tableAlias) {
        super(entityClass, tableAlias);
    }

    @Override
    public EQ<T> eq(String field, Object value) {
        super.eq(field, value);
        return this;
    }

    @Override
    public EQ<T> in(String field, Object... values) {
        super.in(field, values);
        return this;
    }

    @Override
    public EQ<T> selects(String... fields) {
        super.selects(fields);
        return this;
    }

    @Override
    public EQ<T> select(String field) {
        super.select(field);
        return this;
    }

    @Override
    public EQ<T> asc(String field) {
        super.asc(field);
        return this;
    }

    @Override
    public EQ<T> withResultClass(Class<?> resultClass) {
        super.withResultClass(resultClass);
        return this;
    }
}
