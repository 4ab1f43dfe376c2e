package com.ralbetec.jalnoren.analysis.aiolos;

/**
 * Build values of this analysis library (its generated BuildConfig): the SDK version 2.2.5 as a
 * number.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.ralbetec.jalnoren.analysis.aiolos";
    public static final int sdkVersionCode = 20205;
    public static final String sdkVersionName = "2.2.5";
}
