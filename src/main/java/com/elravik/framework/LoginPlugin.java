/*
 * Contract for a login plugin: login state, user and session ids, SDK version, and per-name
 * feature support.
 */
package com.elravik.framework;

public interface LoginPlugin {
    int PLUGIN_TYPE = 5;

    String getPluginId();

    boolean isLogined();

    String getSDKVersion();

    String getUserId();

    void login();

    String getSessionID();

    void setDebugMode(boolean debug);

    boolean supportsFunction(String functionName);
}
