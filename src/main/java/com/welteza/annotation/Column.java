package com.welteza.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该注解作用于类字段上，声明该字段关联数据表的列
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Column {

    /**
     * 列名
     */
    String name();

    /**
     * 类型
     */
    String type() default "";

    /**
     * 长度
     */
    int length() default 0;

}
