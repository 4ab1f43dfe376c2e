/*
 * Marks methods only and is kept at run time, so reflection can read it; type falls back to -1
 * when omitted.
 */
package com.ralbetec.android.config.library.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {
    /**
     * 业务type值
     */
    int type() default -1;
}
