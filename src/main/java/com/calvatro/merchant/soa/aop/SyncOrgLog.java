package com.calvatro.merchant.soa.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 机构同步日志: 标注同步机构的接口, type 1 新增商家, 2 修改商家, 3 保存门店; value 为接口名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SyncOrgLog {

    int type() default 0;

    String value() default "";
}
