package com.calvatro.common.exception;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 异常异常处理注册
 * @ClassName: EnableSoaException
 */
/*
 * Target: 表示注解的位置
 * TYPE:注解使用class、interface(包括注解类型)或者enum、ElementType.METHOD注解使用方法
 * FIELD:注解使用字段(包括enum常量),PARAMETER注解使用参数。
 */
@Target(value={ElementType.TYPE})

/*
 * Retention: 表示注解存活时间
 * SOURCE:注释将被编译器丢弃。
 * CLASS:注释在class文件中可用，但是会被JVM丢弃
 * RUNTIME:JVM将在下载注释为运行时可见，那么可以通过反射读取注解。
 */
@Retention(RetentionPolicy.RUNTIME)

@Documented
@Import({BusinessExceptionHandler.class})
public @interface EnableSoaException {

}
