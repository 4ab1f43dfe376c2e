/*
 * Class-retained type annotation with one optional alias string, kept in class files but not
 * visible to runtime reflection.
 */
package com.ralbetec.android.apt_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface BBClassMonitor {

    String alias() default "";

}
