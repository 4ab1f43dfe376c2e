/*
 * Contract for an SDK configuration plugin: app, channel and product ids, version, debug mode, and
 * config.
 */
package com.elravik.framework;

import java.util.Hashtable;

public interface SdkConfig {
    int PLUGIN_TYPE = 3;

    String getAppId();

    String getChannelId();

    String getSDKVersion();

    String getProductId();

    void setConfig(Hashtable<String, String> config);

    void setDebugMode(boolean debug);
}
