package com.ralbetec.jalnoren.safe;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

    /**
     * Whether or not to enable C Anti dump.
     */
    public static final boolean ENABLE_C_ANTI_DUMP = false;

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.ralbetec.jalnoren.safe";

    public static final String sdkVersionName = "1.1.1";
}
