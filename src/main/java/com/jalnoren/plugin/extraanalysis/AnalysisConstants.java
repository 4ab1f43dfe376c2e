/*
 * Holds compile-time build metadata for the plugin: package name, version code and name, build
 * type and a debug flag, all set to release values.
 */
package com.jalnoren.plugin.extraanalysis;

public final class AnalysisConstants {

  // ===========================
  // 插件基础信息
  // ===========================
  /** 插件包名 */
  public static final String packageName = "com.jalnoren.plugin.extraanalysis";
  /** 插件版本号 */
  public static final int versionCode = 8640000;
  /** 插件版本名 */
  public static final String versionName = "8.64.00.00";
  /** 打包类型 */
  public static final String buildType = "release";
  /** 调试标记 */
  public static final boolean debug = false;

}
