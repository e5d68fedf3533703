package com.calvatro.project.base;

import com.calvatro.db.mybatis.UpdateParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the vendor framework's update builder (not available here): which fields find the
 * row ({@link #eqFields}, with the model's values) and which fields are not written
 * ({@link #excludeFields}), for {@code IBaseService.updateWithTx(entity, builder)}.
 */
public class UpdateParamBuilder {

    private final List<String> eqFields = new ArrayList<>();
    private final List<String> excludeFields = new ArrayList<>();

    public UpdateParamBuilder eqFields(String... fields) {
        eqFields.addAll(Arrays.asList(fields));
        return this;
    }

    public UpdateParamBuilder excludeFields(String... fields) {
        excludeFields.addAll(Arrays.asList(fields));
        return this;
    }

    /** The update of this model: its (non-null, when skipNullFields) fields, on the rows its eq fields find. */
    public <T> UpdateParam<T> build(T entity, boolean skipNullFields) {
        UpdateParam<T> param = new UpdateParam<>(entity, skipNullFields);
        param.withExcludeFields(excludeFields.toArray(new String[0]));
        for (String f : eqFields) {
            param.eqField(f);
        }
        return param;
    }
}
