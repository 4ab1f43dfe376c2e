package com.jalnoren.plugin.interstitial;

public final class BuildInfo {
  /**
   * Indicates whether the code was compiled with Debug.
   * true：测试包
   * false：正式发布包
   */
  public static final boolean DEBUG = false;
  /**
   * Build constants for this plugin; DEBUG false marks a release package.
   */
  public static final String APPLICATION_ID = "com.jalnoren.plugin.interstitial";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 8640000;
  public static final String VERSION_NAME = "8.64.00.00";
}
