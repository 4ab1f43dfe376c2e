/*
 * Holds a shared string constant, PARENT, for the main module.
 */
package com.ralbetec.jalnoren.pc.main.common;

/**
 * 常量
 */
public class MainConst {

    public static final String PARENT = "parent";

}
