package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.BatchUpdateParam;

import java.util.List;

/**
 * Stand-in for the vendor framework's batch update shorthand (not available here): a
 * {@link BatchUpdateParam} of the given fields, e.g. {@code new BU(stores, "storeStatus").eqField("orgId")}
 * updates store_status of each store's row found by its orgId.
 */
public class BU extends BatchUpdateParam<Object> {

    @SuppressWarnings("unchecked")
    public BU(List<?> list, String... fields) {
        super((List<Object>) list);
        withUpdateFields(fields);
    }

    @Override
    public BU eqField(String field) {
        super.eqField(field);
        return this;
    }
}
