/*
 * Fixed build constants for the video player module: id, release build type, version 1 (1.0) and
 * debug off.
 */
package com.ralbetec.jalnoren.videoplayer.core;

public final class VideoPlayerConfig {
  public static final String APPLICATION_ID = "com.ralbetec.jalnoren.videoplayer.core";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean DEBUG = false;
}
