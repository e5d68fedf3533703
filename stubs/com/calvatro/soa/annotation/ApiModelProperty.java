package com.calvatro.soa.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the vendor SOA framework's annotation (not available here): describes a
 * property of a SOA model.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ApiModelProperty {

    String desc() default "";

    boolean required() default false;
}
