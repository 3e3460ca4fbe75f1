/*
 * Kept at run time for reflective reads, allowed only on types, and name has no default, so each
 * use must set it.
 */
package com.welteza.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记类为数据表注解，name表示表名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Table {
    String name();
}
