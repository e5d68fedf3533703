package com.calvatro.db.mybatis.base;

/**
 * Stand-in for the vendor framework's identified-entity interface (not available here).
 */
public interface IBaseId<ID> {

    ID getId();
}
