package com.ralbetec.jalnoren.agreement.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.ralbetec.jalnoren.agreement.core";

  /**
   * Is the build type debug?
   */
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 30100;
  public static final String VERSION_NAME = "3.1.0";
  // Custom fields from library build info.
  public static final String BUILD_TIME = "1640568358";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "normal";
}
