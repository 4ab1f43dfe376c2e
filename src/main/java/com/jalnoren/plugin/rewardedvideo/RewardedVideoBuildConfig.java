/*
 * Holds fixed build constants for the rewarded video library: its package name, release build
 * type, debug off, and version name and code.
 */
package com.jalnoren.plugin.rewardedvideo;

public final class RewardedVideoBuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.jalnoren.plugin.rewardedvideo";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "8.64.00.00";
  public static final int VERSION_CODE = 8640000;
}
