package com.jalnoren.cocos2dx;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String buildType = "release";
  public static final String applicationId = "com.jalnoren.cocos2dx";
  public static final int versionCode = 9627000;
  public static final String versionName = "9.62.70.00";
}
