/*
 * Class-retained field annotation with an optional value and an optional dataType string; both
 * have defaults, so the bare annotation is legal.
 */
package com.ralbetec.android.apt_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BBFieldMonitor {

    String value() default "";

    String dataType() default "";
}
