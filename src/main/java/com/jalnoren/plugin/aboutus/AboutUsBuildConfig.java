package com.jalnoren.plugin.aboutus;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class AboutUsBuildConfig {
  /**
   * Generated values; edits are lost when the build regenerates this file.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalnoren.plugin.aboutus";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final String VERSION_NAME = "8.64.00.00";
  public static final int VERSION_CODE = 8640000;
}
