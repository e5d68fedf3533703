package com.calvatro.db.mybatis;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the vendor framework's field update parameter (not available here): SET
 * field = value for the given fields, on the rows its conditions select, e.g.
 * {@code new UpdateFieldParam("status", 1).in("orgId", ids)}.
 */
public class UpdateFieldParam extends AbstractFilterParam<UpdateFieldParam> {

    private final Map<String, Object> updates = new LinkedHashMap<>();

    public UpdateFieldParam() {
    }

    public UpdateFieldParam(String field, Object value) {
        updates.put(field, value);
    }

    public UpdateFieldParam update(String field, Object value) {
        updates.put(field, value);
        return this;
    }

    public Map<String, Object> getUpdates() {
        return updates;
    }
}
