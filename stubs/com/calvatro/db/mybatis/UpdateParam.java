package com.calvatro.db.mybatis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the vendor framework's model update parameter (not available here): SET the
 * columns of a model from its values, on the rows its conditions select. The columns are those
 * named by {@link #withUpdateFields} (else all but the id), less the excluded ones, less the
 * null ones when skipNullFields; {@link #eqField} adds "field = the model's value".
 */
public class UpdateParam<T> extends AbstractFilterParam<UpdateParam<T>> {

    private final T entity;
    private final boolean skipNullFields;
    private final List<String> updateFields = new ArrayList<>();
    private final List<String> excludeFields = new ArrayList<>();

    public UpdateParam(T entity) {
        this(entity, false);
    }

    public UpdateParam(T entity, boolean skipNullFields) {
        this.entity = entity;
        this.skipNullFields = skipNullFields;
    }

    public UpdateParam<T> withUpdateFields(String... fields) {
        updateFields.clear();
        updateFields.addAll(Arrays.asList(fields));
        return this;
    }

    public UpdateParam<T> withExcludeFields(String... fields) {
        excludeFields.addAll(Arrays.asList(fields));
        return this;
    }

    public UpdateParam<T> eqField(String field) {
        return eq(field, EntityMeta.read(entity, field));
    }

    @Override
    public UpdateParam<T> filter(Filter filter) {
        super.filter(filter);
        return this;
    }

    @Override
    public UpdateParam<T> eq(String field, Object value) {
        super.eq(field, value);
        return this;
    }

    @Override
    public UpdateParam<T> neq(String field, Object value) {
        super.neq(field, value);
        return this;
    }

    @Override
    public UpdateParam<T> gt(String field, Object value) {
        super.gt(field, value);
        return this;
    }

    @Override
    public UpdateParam<T> gte(String field, Object value) {
        super.gte(field, value);
        return this;
    }

    @Override
    public UpdateParam<T> lt(String field, Object value) {
        super.lt(field, value);
        return this;
    }

    @Override
    public UpdateParam<T> lte(String field, Object value) {
        super.lte(field, value);
        return this;
    }

    @Override
    public UpdateParam<T> like(String field, Object value) {
        super.like(field, value);
        return this;
    }

    @Override
    public UpdateParam<T> likePrefix(String field, Object value) {
        super.likePrefix(field, value);
        return this;
    }

    @Override
    public UpdateParam<T> bt(String field, Object from, Object to) {
        super.bt(field, from, to);
        return this;
    }

    @Override
    public UpdateParam<T> in(String field, Collection<?> values) {
        super.in(field, values);
        return this;
    }

    @Override
    public UpdateParam<T> in(String field, Object... values) {
        super.in(field, values);
        return this;
    }

    @Override
    public UpdateParam<T> notIn(String field, Collection<?> values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public UpdateParam<T> notIn(String field, Object... values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public UpdateParam<T> nvl(String field) {
        super.nvl(field);
        return this;
    }

    @Override
    public UpdateParam<T> notNvl(String field) {
        super.notNvl(field);
        return this;
    }

    @Override
    public UpdateParam<T> or() {
        super.or();
        return this;
    }

    @Override
    public UpdateParam<T> leftBracket() {
        super.leftBracket();
        return this;
    }

    @Override
    public UpdateParam<T> rightBracket() {
        super.rightBracket();
        return this;
    }

    @Override
    public UpdateParam<T> orBracket(Filter... filters) {
        super.orBracket(filters);
        return this;
    }

    public T getEntity() {
        return entity;
    }

    public boolean isSkipNullFields() {
        return skipNullFields;
    }

    public List<String> getUpdateFields() {
        return updateFields;
    }

    public List<String> getExcludeFields() {
        return excludeFields;
    }
}
