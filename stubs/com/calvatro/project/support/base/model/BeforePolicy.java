package com.calvatro.project.support.base.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the vendor framework's annotation (not available here): how the id of a new
 * row of this model is made before it is inserted. The one policy the code names,
 * {@link com.calvatro.project.support.db.SeqIdInsertPolicy}, is what the generic insert does for
 * every model, so nothing reads it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BeforePolicy {

    Class<?> idInsertPolicy();
}
