/*
 * Read access to server-delivered configuration, addressed by a top-level key and an optional
 * sub-key. It offers presence and A/B-group checks, typed lookups with a caller default, JSON and
 * full-config strings, and time queries. Callers can register a RequestCallback to learn whether
 * the remote config request succeeded. ConfigManager is one implementation, reached through its
 * getInstance.
 */
package com.jalnoren.interfaces;

import java.util.List;

public interface IConfigManager {


    //===========================方法===========================

    void addRequestCallback(RequestCallback listener);

    /**
     * Pass the same listener that was given to addRequestCallback to stop receiving results.
     */
    void removeRequestCallback(RequestCallback listener);

    /**
     * 判断服务端数据中是否包括该key
     */
    boolean containKey(String key);

    /**
     * 根据Key获取抽取A/B的值
     * @param key key
     * @return  A、B、C或空串
     */
    String getABValue(String key);


    //===========================方法===========================

    /**
     * 获取对应的value值
     *
     * @param key          总key
     * @param subKey       子key
     * @param defaultValue 默认值
     * @return 对应的值
     */
    int getConfig(String key, String subKey, int defaultValue);

    /**
     * The same key and sub-key lookup, typed for long, float, boolean and String values.
     */
    long getConfig(String key, String subKey, long defaultValue);

    float getConfig(String key, String subKey, float defaultValue);

    boolean getConfig(String key, String subKey, boolean defaultValue);

    String getConfig(String key, String subKey, String defaultValue);

    <T> T getConfig(String key, T defaultValue, Class<T> clazz);

    <T> T getConfig(String key, String subKey, T defaultValue, Class<T> clazz);

    <T> List<T> getAllConfig(String key, Class<T> c);

    /**
     * 获取完整的配置
     */
    String getFullConfig(String key);

    /**
     * 获取json类型的配置
     */
    String getJsonConfig(String key, String subKey);

    /**
     * 获取json孔子好的配置的列表
     */
    List<String> getAllJsonConfig(String key, String subKey);

    boolean isEffectiveTime(String key, long startTime);

    /**
     * 通用结束时间
     */
    long getEndTime(String key);

    /**
     * A single-method listener, so a lambda can implement it.
     */
    interface RequestCallback {
        /**
         * 远程配置的回调
         *
         * @param result 是否成功
         */
        void onResult(boolean result);
    }
}
