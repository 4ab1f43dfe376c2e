/*
 * Holds the five module key strings that BBGraftManager passes to isModuleEnabled and getManager;
 * with source retention the annotation itself is dropped at compile time.
 */
package com.ralbetec.jalnoren.graft.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GraftKeys {
    public static final String ABC = "GRAFT_ABC";
    public static final String HQY = "GRAFT_HQY";
    public static final String JIGSAW = "GRAFT_JIGSAW";
    public static final String MATH = "GRAFT_MATH";
    public static final String PRINCESS = "GRAFT_PRINCESS";
}
