/*
 * Type-level route string annotation, kept in class files but not readable by reflection at
 * runtime.
 */
package com.evtetia.route.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Description:界面路由属性</p>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Path {

    String value();

}
