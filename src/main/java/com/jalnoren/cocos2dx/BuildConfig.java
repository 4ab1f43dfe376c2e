package com.jalnoren.cocos2dx;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.jalnoren.cocos2dx";
  public static final int VERSION_CODE = 9627000;
  public static final String VERSION_NAME = "9.62.70.00";
}
