package com.ralbetec.jalnoren.bbnetwork;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ralbetec.jalnoren.bbnetwork";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 303003;
  public static final String VERSION_NAME = "3.3.3";
}
