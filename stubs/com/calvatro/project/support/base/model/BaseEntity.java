package com.calvatro.project.support.base.model;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import java.io.Serializable;

/**
 * Stand-in for the vendor framework's model root (not available here): a model with a Long id,
 * the base of {@link BasePO} and {@link BaseVO}.
 */
public class BaseEntity implements IBaseId<Long>, IEntity, Serializable {

    private Long id;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }
}
