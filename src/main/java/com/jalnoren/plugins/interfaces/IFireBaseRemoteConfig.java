/*
 * Reads typed values by name from Firebase Remote Config, returned as boxed types, and lets
 * callers register or remove a callback under a key; the callback is told whether the result was a
 * success.
 */
package com.jalnoren.plugins.interfaces;

public interface IFireBaseRemoteConfig {
    Boolean getBooleanConfig(String configName);

    Double getDoubleConfig(String configName);

    Long getLongConfig(String configName);

    String getStringConfig(String configName);

    void addRemoteConfigCallback(String key, FirebaseRemoteConfigCallback remoteConfigCallback);
    void removeRemoteConfigCallback(String key);

    interface FirebaseRemoteConfigCallback {
        void onCallback(boolean success);
    }
}
