package com.calvatro.db.mybatis;

/**
 * Stand-in for the vendor framework's root mapper interface (not available here): what an entity
 * service's {@code getMapper()} returns; the generic statements are on {@link BaseJdbcMapper}.
 */
public interface BaseSelectMapper {
}
