/*
 * Holds fixed build metadata for the identifier plugin as compile-time constants: build type,
 * version code and name, package name and a debug flag.
 */
package com.jalnoren.plugin.googleidentifier;

/**
 * 插件构建配置。
 */
public final class PluginConfig {
    public static final String  buildType              = "release";
    public static final int     versionCode            = 8640000;
    public static final String  versionName            = "8.64.00.00";
    public static final String  packageName            = "com.jalnoren.plugin.googleidentifier";
    public static final boolean isDebug                = false;
}
