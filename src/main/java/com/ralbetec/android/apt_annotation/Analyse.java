/*
 * Class-retained type annotation with four optional string codes; CLASS retention keeps it in
 * bytecode, but runtime reflection cannot read it.
 */
package com.ralbetec.android.apt_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Analyse {

    String navCode() default "";

    String pageCode() default "";

    String sectionCode() default "";

    String areaCode() default "";
}
