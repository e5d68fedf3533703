package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.Filter;

import java.util.Collection;

/**
 * Stand-in for the vendor framework's entity query shorthand (not available here): an
 * {@link EntityQueryParam} on the table of a model class (optionally under a table alias, e.g.
 * {@code new EQ(UFavoriteVO.class, "f")}), whose builder methods return the EQ itself.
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
    public EQ<T> filter(Filter filter) {
        super.filter(filter);
        return this;
    }

    @Override
    public EQ<T> eq(String field, Object value) {
        super.eq(field, value);
        return this;
    }

    @Override
    public EQ<T> neq(String field, Object value) {
        super.neq(field, value);
        return this;
    }

    @Override
    public EQ<T> gt(String field, Object value) {
        super.gt(field, value);
        return this;
    }

    @Override
    public EQ<T> gte(String field, Object value) {
        super.gte(field, value);
        return this;
    }

    @Override
    public EQ<T> lt(String field, Object value) {
        super.lt(field, value);
        return this;
    }

    @Override
    public EQ<T> lte(String field, Object value) {
        super.lte(field, value);
        return this;
    }

    @Override
    public EQ<T> like(String field, Object value) {
        super.like(field, value);
        return this;
    }

    @Override
    public EQ<T> likePrefix(String field, Object value) {
        super.likePrefix(field, value);
        return this;
    }

    @Override
    public EQ<T> bt(String field, Object from, Object to) {
        super.bt(field, from, to);
        return this;
    }

    @Override
    public EQ<T> in(String field, Collection<?> values) {
        super.in(field, values);
        return this;
    }

    @Override
    public EQ<T> in(String field, Object... values) {
        super.in(field, values);
        return this;
    }

    @Override
    public EQ<T> notIn(String field, Collection<?> values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public EQ<T> notIn(String field, Object... values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public EQ<T> nvl(String field) {
        super.nvl(field);
        return this;
    }

    @Override
    public EQ<T> notNvl(String field) {
        super.notNvl(field);
        return this;
    }

    @Override
    public EQ<T> or() {
        super.or();
        return this;
    }

    @Override
    public EQ<T> leftBracket() {
        super.leftBracket();
        return this;
    }

    @Override
    public EQ<T> rightBracket() {
        super.rightBracket();
        return this;
    }

    @Override
    public EQ<T> orBracket(Filter... filters) {
        super.orBracket(filters);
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
    public EQ<T> selectAll() {
        super.selectAll();
        return this;
    }

    @Override
    public EQ<T> excludeSelectFields(String... fields) {
        super.excludeSelectFields(fields);
        return this;
    }

    @Override
    public EQ<T> asc(String field) {
        super.asc(field);
        return this;
    }

    @Override
    public EQ<T> desc(String field) {
        super.desc(field);
        return this;
    }

    @Override
    public EQ<T> alias(String field, String alias) {
        super.alias(field, alias);
        return this;
    }

    @Override
    public EQ<T> withResultClass(Class<?> resultClass) {
        super.withResultClass(resultClass);
        return this;
    }
}
