package com.calvatro.db.mybatis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the vendor framework's batch update parameter (not available here): each model of
 * the list updates its row, found by the {@link #eqField} fields (the model's own values); the
 * columns are chosen per model as {@link UpdateParam} does.
 */
public class BatchUpdateParam<T> implements Serializable {

    private final List<T> list;
    private final boolean skipNullFields;
    private final List<String> updateFields = new ArrayList<>();
    private final List<String> eqFields = new ArrayList<>();

    public BatchUpdateParam(List<T> list) {
        this(list, false);
    }

    public BatchUpdateParam(List<T> list, boolean skipNullFields) {
        this.list = list;
        this.skipNullFields = skipNullFields;
    }

    public BatchUpdateParam<T> withUpdateFields(String... fields) {
        updateFields.clear();
        updateFields.addAll(Arrays.asList(fields));
        return this;
    }

    public BatchUpdateParam<T> eqField(String field) {
        eqFields.add(field);
        return this;
    }

    public List<T> getList() {
        return list;
    }

    /** The update of one model of the list. */
    public UpdateParam<T> toUpdateParam(T entity) {
        UpdateParam<T> p = new UpdateParam<>(entity, skipNullFields);
        if (!updateFields.isEmpty()) {
            p.withUpdateFields(updateFields.toArray(new String[0]));
        }
        p.withExcludeFields(eqFields.toArray(new String[0]));
        for (String f : eqFields) {
            p.eqField(f);
        }
        return p;
    }
}
