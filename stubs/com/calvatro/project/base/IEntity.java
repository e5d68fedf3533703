package com.calvatro.project.base;

import java.io.Serializable;

/**
 * Stand-in for the vendor framework's entity marker (not available here): a model that the
 * entity services take as input; an entity that carries an id overrides these two.
 */
public interface IEntity extends Serializable {

    default Long getId() {
        return null;
    }

    default void setId(Long id) {
    }
}
