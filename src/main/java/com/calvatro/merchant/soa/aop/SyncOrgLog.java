package com.calvatro.merchant.soa.aop;

public @interface SyncOrgLog {

    int type() default 0;

    String value() default "";
}
