/*
 * Compile-time constants describing a release build with debugging off; Java inlines these static
 * final primitive and string values wherever they are used.
 */
package com.jalnoren.baseservice;

public final class BaseServiceBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.jalnoren.baseservice";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 8640000;
    public static final String VERSION_NAME = "8.64.00.00";
}
