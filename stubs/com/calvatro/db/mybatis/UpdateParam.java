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
    public UpdateParam<T> eq(String field, Object value) {
        super.eq(field, value);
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
