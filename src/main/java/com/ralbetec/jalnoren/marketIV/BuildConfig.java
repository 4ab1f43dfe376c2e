package com.ralbetec.jalnoren.marketIV;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.ralbetec.jalnoren.marketIV";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 8731000;
    public static final String VERSION_NAME = "8.73.10.00";
}
