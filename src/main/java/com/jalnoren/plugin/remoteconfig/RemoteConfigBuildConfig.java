/*
 * Holds fixed build constants for the remote config library: its package name, release build type,
 * debug off, and version name and code.
 */
package com.jalnoren.plugin.remoteconfig;

public final class RemoteConfigBuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.jalnoren.plugin.remoteconfig";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "8.64.00.00";
  public static final int VERSION_CODE = 8640000;
}
