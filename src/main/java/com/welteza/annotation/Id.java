package com.welteza.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 信息表中的唯一标识
 */
@Retention(RetentionPolicy.RUNTIME) // 注解会在class字节码文件中存在，在JVM中也存在
@Target({ElementType.FIELD}) // 目标是字段
public @interface Id {

}
