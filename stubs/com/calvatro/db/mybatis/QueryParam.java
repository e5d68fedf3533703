package com.calvatro.db.mybatis;

/**
 * Stand-in for the vendor framework's query parameter (not available here): a query on the table
 * of the mapper it is passed to; {@code new QueryParam("id", "name")} selects those fields.
 */
public class QueryParam extends AbstractQueryFilterParam<QueryParam> {

    public QueryParam() {
    }

    public QueryParam(String... fields) {
        selects(fields);
    }
}
