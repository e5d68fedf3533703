package com.calvatro.soa.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the vendor SOA framework's annotation (not available here): this bean serves
 * the SOA interface {@link #interfaceClass()} to the other services.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface SoaServiceRegister {

    Class<?> interfaceClass();
}
