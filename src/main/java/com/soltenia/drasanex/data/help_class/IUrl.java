/*
 * Field annotation kept at runtime, so reflection can read its one required string while the app
 * runs.
 */
package com.soltenia.drasanex.data.help_class;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface IUrl {
    String direct(); // 直接赋值
}
