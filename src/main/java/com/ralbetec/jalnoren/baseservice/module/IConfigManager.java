/*
 * Contract for a keyed configuration store. It offers typed lookups of a field under a key that
 * fall back to a caller-supplied default, raw JSON and list views, and per-key metadata such as
 * id, end time and A/B value. It also covers fetching remote data and recording show and click
 * events for an operate id.
 */
package com.ralbetec.jalnoren.baseservice.module;

import java.util.List;

public interface IConfigManager {


    /**
     * Lets callers tell a missing key apart from a field that merely equals its default.
     */
    boolean containKey(String key);

    boolean getConfig(String key, String field, boolean defaultValue);

    float getConfig(String key, String field, float defaultValue);

    int getConfig(String key, String field, int defaultValue);

    long getConfig(String key, String field, long defaultValue);

    String getConfig(String key, String field, String defaultValue);

    <T> T getConfig(String field, T defaultValue, Class<T> clazz);

    <T> T getConfig(String key, String field, T defaultValue, Class<T> clazz);

    /**
     * Has no default parameter, unlike the typed getters.
     */
    String getJsonConfig(String key, String field);

    <T> List<T> getAllConfig(String key, Class<T> clazz);

    List<String> getAllJsonConfig(String key, List<String> jsonList);

    String getFullConfig(String key);

    String getFullConfigList(String key);

    int getConfigId(String key);

    long getEndTime(String key);

    String getABValue(String key);


    /**
     * Checks the given time against the entry stored for the key, whose end time getEndTime
     * exposes.
     */
    boolean isEffectiveTime(String key, long time);

    void requestData();

    /**
     * Callbacks added here are paired with removeRequestCallback and report success through
     * RequestCallback.onResult.
     */
    void addRequestCallback(RequestCallback requestCallback);

    void removeRequestCallback(RequestCallback requestCallback);

    void recordClickEvent(String operateId);

    void recordShowEvent(String operateId);

    void requestCategoryData(String category, RequestCallback callback);

    /**
     * Result callback shared by requestData listeners and requestCategoryData.
     */
    interface RequestCallback {
        void onResult(boolean isSuccess);
    }

}
