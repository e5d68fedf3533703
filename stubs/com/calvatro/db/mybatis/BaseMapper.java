package com.calvatro.db.mybatis;

/**
 * Stand-in for the vendor framework's generic mapper (not available here): the same generic
 * statements as {@link BaseJdbcMapper} on the table of the model class T.
 *
 * @param <T>  the model class of the table
 * @param <ID> the id type
 */
public interface BaseMapper<T, ID> extends BaseJdbcMapper<T, ID> {
}
