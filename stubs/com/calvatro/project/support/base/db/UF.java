package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.Filter;
import com.calvatro.db.mybatis.UpdateFieldParam;

import java.util.Collection;

/**
 * Stand-in for the vendor framework's field update shorthand (not available here): an
 * {@link UpdateFieldParam} whose builder methods return the UF itself, e.g.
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
    public UF<T> filter(Filter filter) {
        super.filter(filter);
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
    public UF<T> gt(String field, Object value) {
        super.gt(field, value);
        return this;
    }

    @Override
    public UF<T> gte(String field, Object value) {
        super.gte(field, value);
        return this;
    }

    @Override
    public UF<T> lt(String field, Object value) {
        super.lt(field, value);
        return this;
    }

    @Override
    public UF<T> lte(String field, Object value) {
        super.lte(field, value);
        return this;
    }

    @Override
    public UF<T> like(String field, Object value) {
        super.like(field, value);
        return this;
    }

    @Override
    public UF<T> likePrefix(String field, Object value) {
        super.likePrefix(field, value);
        return this;
    }

    @Override
    public UF<T> bt(String field, Object from, Object to) {
        super.bt(field, from, to);
        return this;
    }

    @Override
    public UF<T> in(String field, Collection<?> values) {
        super.in(field, values);
        return this;
    }

    @Override
    public UF<T> in(String field, Object... values) {
        super.in(field, values);
        return this;
    }

    @Override
    public UF<T> notIn(String field, Collection<?> values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public UF<T> notIn(String field, Object... values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public UF<T> nvl(String field) {
        super.nvl(field);
        return this;
    }

    @Override
    public UF<T> notNvl(String field) {
        super.notNvl(field);
        return this;
    }

    @Override
    public UF<T> or() {
        super.or();
        return this;
    }

    @Override
    public UF<T> leftBracket() {
        super.leftBracket();
        return this;
    }

    @Override
    public UF<T> rightBracket() {
        super.rightBracket();
        return this;
    }

    @Override
    public UF<T> orBracket(Filter... filters) {
        super.orBracket(filters);
        return this;
    }
}
