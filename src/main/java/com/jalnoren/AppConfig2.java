package com.jalnoren;

/** Generated BuildConfig */
public final class AppConfig2 {
  public static final boolean debug = false;
  public static final String buildType = "release";
  public static final String applicationId = "com.jalnoren";
  public static final int timeoutMillis = 8640000;
  public static final String versionSuffix = "";
}
