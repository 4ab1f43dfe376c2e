/*
 * Supplies an IFireBaseRemoteConfig. getInstance prefers a plugin registered under "RemoteConfig"
 * in PluginUtil and otherwise falls back to this class, whose callback methods do nothing and
 * whose getters all return null.
 */
package com.jalnoren.managers;

import com.jalnoren.plugins.interfaces.IFireBaseRemoteConfig;
import com.jalnoren.utils.PluginUtil;

public class FirebaseRemoteConfigManager implements IFireBaseRemoteConfig{
    private static final String TAG = "FirebaseRemoteConfigManager";
    /**
     * firebase更新回调
     */
    public static final String RXTAG_REMOTE_CONFIG_UPDATE = "REMOTE_CONFIG_UPDATE";

    private static IFireBaseRemoteConfig instance;

    public static IFireBaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = getPlugin();
        }
        // When the plugin lookup yields null, the fallback is cached, so later calls never look up
        // the plugin again.
        if (instance == null) {
            instance = new FirebaseRemoteConfigManager();
        }
        return instance;
    }

    private static IFireBaseRemoteConfig getPlugin() {
        // A plugin registered under this name must implement IFireBaseRemoteConfig, or the cast
        // throws ClassCastException.
        IFireBaseRemoteConfig instance = (IFireBaseRemoteConfig)
                PluginUtil.INSTANCE.getPlugin("RemoteConfig");
        return instance;
    }

    @Override
    public void addRemoteConfigCallback(String tag, FirebaseRemoteConfigCallback firebaseRemoteConfigCallback) {

    }

    @Override
    public void removeRemoteConfigCallback(String tag) {

    }

    @Override
    public Long getLongConfig(String key) {
        // Callers receive null rather than 0, so unboxing the result straight into a long throws
        // NullPointerException.
        return null;
    }

    @Override
    public Double getDoubleConfig(String key) {
        return null;
    }

    @Override
    public String getStringConfig(String key) {
        return null;
    }

    @Override
    public Boolean getBooleanConfig(String key) {
        return null;
    }

}
