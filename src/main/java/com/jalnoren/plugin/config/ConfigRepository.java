/*
 * Fetches remote configuration for a fixed comma-separated set of keys and keeps each key's list
 * of ServerCommonBean entries as a JSON string in a key-value store (ConfigSpStore). It then
 * serves typed reads from that store. Each success or error response sets the requested and loaded
 * flags and fires the one-shot callbacks registered so far. Reads go through getCommonBean, which
 * picks an entry whose start/end window covers the current time and holds it in a soft-reference
 * cache. getConfig adds a second soft cache of decoded values keyed by config key plus an optional
 * field name. A non-null parsed response clears the store and both caches before anything is
 * written.
 */
package com.jalnoren.plugin.config;

import android.text.TextUtils;

import com.jalnoren.interfaces.IConfigManager;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.config.library.BBConfig;
import com.ralbetec.android.config.library.bean.ServerCommonBean;
import com.ralbetec.android.config.library.bean.VerData;
import com.ralbetec.android.config.library.interfaces.IConfigCallback;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ConfigRepository {
    public static final String TAG = "ConfigManager";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same store, caches and callback list.
     */
    private static ConfigRepository instance = new ConfigRepository();
    private ConfigSpStore sp = new ConfigSpStore();
    /**
     * Decoded getConfig results, keyed by buildCacheKey output such as "key#name". Soft references
     * let the GC drop entries under memory pressure, after which the value is decoded again from
     * the stored JSON.
     */
    private Map<String, SoftReference<Object>> objectCache = new HashMap<>();
    /**
     * Holds the entry chosen by getCommonBean for each config key, so repeated reads skip JSON
     * parsing while that entry's time window is still open.
     */
    private Map<String, SoftReference<ServerCommonBean>> beanCache = new HashMap<>();
    private List<IConfigManager.RequestCallback> callbacks = new ArrayList<>();
    /**
     * Set to true after a successful response. No shown code resets it to false, so a later
     * onError leaves an earlier success visible through isLoaded.
     */
    private boolean loaded = false;
    /**
     * Becomes true on the first response of either kind. From then on, new callbacks are answered
     * at once with the current loaded value.
     */
    private boolean requested = false;

    public static ConfigRepository getInstance() {
        return instance;
    }

    public void addRequestCallback(IConfigManager.RequestCallback callback) {
        if (callback == null) return;

        // Once a response has arrived, the callback is answered immediately on a ThreadManager
        // task. It is still added to the list below, so it will also fire on the next
        // notifyCallbacks.
        if (requested) {
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    try {
                        callback.onResult(loaded);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        callbacks.add(callback);
    }

    public void requestConfig() {
        try {
            BBConfig.getInstance().request(new IConfigCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                @Override
                public void onSuccessVerData(VerData verData) {
                    LogUtil.printBorder().e(TAG, "onSuccessVerData", verData);
                }

                @Override
                public void onSuccess(Map<String, CopyOnWriteArrayList<ServerCommonBean>> data) {
                    // The map is serialized to JSON here and parsed back below as Map<String,
                    // List<ServerCommonBean>>, which turns the CopyOnWriteArrayList values into
                    // plain lists. A null map or an empty JSON string reports failure without
                    // touching stored data.
                    String json = data == null ? null : JsonUtil.toJson(data);
                    // This is set before any validity check, so even a failed or empty response
                    // counts as "requested" for later addRequestCallback calls.
                    requested = true;
                    if (TextUtils.isEmpty(json)) {
                        notifyCallbacks(false);
                        return;
                    }

                    try {
                        Map<String, List<ServerCommonBean>> beans = JsonUtil.fromJson(json, new TypeToken<Map<String, List<ServerCommonBean>>>() {
                        }.getType());

                        LogUtil.addTags("Json").printBorder().log(TAG, "onSuccess", beans);

                        // The store is left intact on this path, so values from an earlier
                        // response stay readable.
                        if (beans == null) {
                            notifyCallbacks(false);
                            return;
                        }

                        // 删除所有本地数据
                        sp.clearAll();
                        objectCache.clear();
                        beanCache.clear();

                        if (beans.size() == 0) {
                            // An empty map counts as success and leaves the store empty.
                            loaded = true;
                            notifyCallbacks(true);
                            return;
                        }

                        // 保存后台配置信息
                        for (String key : beans.keySet()) {
                            // Keys that are empty, or whose list is null or empty, are skipped.
                            // Because the store was cleared above, those keys end up absent and
                            // containKey returns false for them.
                            if (TextUtils.isEmpty(key)) continue;
                            List<ServerCommonBean> list = beans.get(key);
                            if (list == null || list.size() == 0) continue;
                            LogUtil.addTags("Json").printBorder().log(TAG, "onSuccess", key, list);
                            // Each key is stored as a JSON array string. getCommonBean and
                            // parseBeanList parse it back, first as a list and then as a single
                            // object.
                            sp.putString(key, JsonUtil.toJson(list));
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    // The object and bean caches were cleared above, so values read before this
                    // response are looked up again.
                    loaded = true;

                    notifyCallbacks(true);
                }

                @Override
                public void onError(String message) {
                    // This path leaves loaded unchanged and does not touch stored data or caches,
                    // so reads keep returning whatever the last successful response saved.
                    requested = true;
                    LogUtil.printBorder().e(TAG, "onError", message);
                    notifyCallbacks(false);
                }
            }, MATRIX_KEYS);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知外部，配置请求已有结果
     */
    private void notifyCallbacks(boolean success) {
        // Each callback is dispatched on its own ThreadManager task, with exceptions caught inside
        // that task. The list is then cleared, so a registered callback fires at most once per
        // notification.
        if (callbacks == null || callbacks.size() == 0)
            return;

        try {
            for (IConfigManager.RequestCallback callback : callbacks) {
                if (callback != null) {
                    ThreadManager.run(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                callback.onResult(success);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            callbacks.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void removeRequestCallback(IConfigManager.RequestCallback callback) {
        if (callback != null) callbacks.remove(callback);
    }

    public boolean containKey(String key) {
        return sp.contains(key);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Returns the chosen entry's raw data string. If there is no entry or its data is empty,
     * defValue is returned instead.
     */
    public String getJsonConfig(String key, String defValue) {
        ServerCommonBean bean = getCommonBean(key);

        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getData())) {
                return bean.getData();
            }
        }

        return defValue;
    }

    /**
     * Returns 0 when there is no entry or its data is empty. This is the same value used elsewhere
     * to mean "no end bound".
     */
    public long getEndTime(String key) {
        ServerCommonBean bean = getCommonBean(key);
        if (bean != null && !TextUtils.isEmpty(bean.getData())) {
            return bean.getEndTime();
        }
        return 0;
    }

    /**
     * Unlike the other getters, this returns the AB value even when the entry's data is empty. It
     * returns null only when no entry is found.
     */
    public String getABValue(String key) {
        ServerCommonBean bean = getCommonBean(key);

        if (bean != null) {
            return bean.getAbValue();
        }

        return null;
    }

    /**
     * A curTimes of 0 means "now". Bounds are exclusive and a 0 bound is open. Example:
     * start=1000, end=2000 gives true for 1500 and false for 1000 or 2000. start=0, end=2000 gives
     * true for any time below 2000. Empty data always yields false.
     */
    public boolean isEffectiveTime(String key, long curTimes) {
        ServerCommonBean bean = getCommonBean(key);

        if (bean != null && !TextUtils.isEmpty(bean.getData())) {
            if (curTimes == 0) curTimes = System.currentTimeMillis();

            if (bean.getStartTime() == 0 && bean.getEndTime() == 0) {
                return true;
            } else if (bean.getStartTime() == 0) {
                return curTimes < bean.getEndTime();
            } else if (bean.getEndTime() == 0) {
                return curTimes > bean.getStartTime();
            } else {
                return curTimes > bean.getStartTime() && curTimes < bean.getEndTime();
            }
        }

        return false;
    }

    /**
     * Applies the same window rule as isEffectiveTime, always against System.currentTimeMillis().
     * getCommonBean uses it to decide whether a cached or stored entry is currently active.
     */
    private boolean isEffective(ServerCommonBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getData())) {
            long curTimes = System.currentTimeMillis();
            if (bean.getStartTime() == 0 && bean.getEndTime() == 0) {
                return true;
            } else if (bean.getStartTime() == 0) {
                return curTimes < bean.getEndTime();
            } else if (bean.getEndTime() == 0) {
                return curTimes > bean.getStartTime();
            } else {
                return curTimes > bean.getStartTime() && curTimes < bean.getEndTime();
            }
        }

        return false;
    }

    /**
     * Checks the decoded-object cache first, then decodes through loadConfigValue and caches only
     * non-null results. A missing value therefore returns defValue and is looked up again on the
     * next call. Any exception also yields defValue.
     */
    public <T> T getConfig(String key, String name, T defValue, Class<T> clazz) {
        try {
            String mapKey = buildCacheKey(key, name);

            // 先从缓存读，如果取到了就返回
            T t = getCachedObject(mapKey);
            if (t != null) {
                return t;
            }

            t = loadConfigValue(key, name, clazz);

            if (t != null) {
                objectCache.put(mapKey, new SoftReference<Object>(t));
            }

            return t == null ? defValue : t;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return defValue;
    }

    public <T> T getConfig(String key, T defValue, Class<T> clazz) {
        try {
            return getConfig(key, null, defValue, clazz);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return defValue;
    }

    public List<ServerCommonBean> getBeanList(String key) {
        return parseBeanList(key);
    }

    /**
     * An empty or unparsable list returns null. If the stored JSON is not an array, it is parsed
     * as one object and wrapped in an immutable single-element list. No time-window filtering is
     * applied here.
     */
    private List<ServerCommonBean> parseBeanList(String key) {
        try {
            String json = sp.getString(key, null);

            if (TextUtils.isEmpty(json)) return null;

            // 先尝试转成列表
            try {
                List<ServerCommonBean> beans = JsonUtil.fromJson(json, new TypeToken<List<ServerCommonBean>>() {
                }.getType());

                if (beans == null) return null;
                return beans.size() == 0 ? null : beans;
            } catch (Throwable e) {
                // 不是列表时按单个实体解析
            }

            // 只存了一个数据，包装成列表返回
            ServerCommonBean bean = JsonUtil.fromJson(json, ServerCommonBean.class);
            if (bean != null) {
                return Collections.singletonList(bean);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Entries with empty data are skipped, so the result can be an empty list. null is returned
     * only when no stored list exists.
     */
    public List<String> getAllJsonConfig(String key, String defValue) {
        List<ServerCommonBean> beans = parseBeanList(key);

        if (beans != null && beans.size() != 0) {
            List<String> configs = new ArrayList<>();

            for (ServerCommonBean bean : beans) {
                if (bean != null && !TextUtils.isEmpty(bean.getData())) {
                    configs.add(bean.getData());
                }
            }

            return configs;
        }

        return null;
    }

    /**
     * Each entry is decoded on its own, and one that fails is logged and left out instead of
     * aborting the rest. For String.class, the raw data is added without parsing.
     */
    public <T> List<T> getAllConfig(String key, Class<T> clazz) {
        List<ServerCommonBean> beans = parseBeanList(key);

        if (beans != null && beans.size() != 0) {
            List<T> configs = new ArrayList<>();

            for (ServerCommonBean bean : beans) {
                try {
                    if (bean != null && !TextUtils.isEmpty(bean.getData())) {
                        String json = bean.getData();

                        if (clazz == String.class) {
                            configs.add((T) json);
                        } else {
                            configs.add(JsonUtil.fromJson(json, clazz));
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            return configs;
        }

        return null;
    }

    /**
     * Example: ("Matrix_X", "url") becomes "Matrix_X#url". If either part is empty, the key alone
     * is used, so ("Matrix_X", null) becomes "Matrix_X".
     */
    private String buildCacheKey(String key, String name) {
        String mapKey = key;
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(name)) {
            mapKey += "#" + name;
        }

        return mapKey;
    }

    /**
     * Returns null when the key is absent or the soft reference has been cleared. The cast to T is
     * unchecked.
     */
    private <T> T getCachedObject(String mapKey) {
        if (objectCache.containsKey(mapKey)) {
            try {
                SoftReference<Object> objectSoftReference = objectCache.get(mapKey);
                if (objectSoftReference != null && objectSoftReference.get() != null) {
                    return (T) objectSoftReference.get();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private ServerCommonBean getCommonBean(String key) {
        try {
            // 从缓存读取实体
            SoftReference<ServerCommonBean> beanSoftReference = beanCache.get(key);
            ServerCommonBean bean = beanSoftReference != null ? beanSoftReference.get() : null;
            // A cached entry is reused only while its window is still open. Otherwise the stored
            // JSON is parsed again to look for an entry that is currently active.
            if (bean != null && isEffective(bean)) {
                return bean;
            }

            String json = sp.getString(key, null);

            if (TextUtils.isEmpty(json)) return null;

            // 先尝试转成列表
            try {
                List<ServerCommonBean> beans = JsonUtil.fromJson(json, new TypeToken<List<ServerCommonBean>>() {
                }.getType());

                if (beans == null || beans.size() == 0) return null;

                // The first entry whose window covers the current time wins, so list order decides
                // between overlapping entries.
                for (ServerCommonBean item : beans) {
                    if (isEffective(item)) {
                        bean = item;
                        break;
                    }
                }
            } catch (Throwable e) {
                // 不是列表时按单个实体解析
                bean = JsonUtil.fromJson(json, ServerCommonBean.class);
            }

            if (bean == null) return null;

            // 存入缓存
            beanCache.put(key, new SoftReference<ServerCommonBean>(bean));

            return bean;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * With no field name, the whole data string is returned, either as a String or decoded through
     * JsonUtil into clazz. With a name, data is read as a JSON object and that field is extracted.
     * Example: data {"url":"a"}, name "url" and String.class give "a". A missing field gives ""
     * from optString, which leads to null.
     */
    private <T> T loadConfigValue(String key, String name, Class<T> clazz) {
        try {
            ServerCommonBean bean = getCommonBean(key);
            if (bean == null || TextUtils.isEmpty(bean.getData())) return null;

            String data = bean.getData();

            if (TextUtils.isEmpty(name)) {
                if (clazz == String.class) {
                    return (T) data;
                }

                return JsonUtil.fromJson(data, clazz);
            }

            JSONObject jsonObject = new JSONObject(data);
            String fieldValue = jsonObject.optString(name);

            if (TextUtils.isEmpty(fieldValue)) return null;

            if (clazz == String.class) {
                return (T) fieldValue;
            }

            return JsonUtil.fromJson(fieldValue, clazz);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    private static final String MATRIX_KEYS = "Matrix_Game_Purchase_VipIcon" +
            ",Matrix_Overseas_Reward_Config" +
            ",Matrix_GP_9Logo_bg" +
            ",Matrix_WelcomeScene_Push_Icon" +
            ",Matrix_Overseas_Ad_Config" +
            ",Matrix_Overseas_Recommend_Config" +
            ",Matrix_GP_PC_activity" +
            ",Matrix_Home_Webcar_Icon_Overseas" +
            ",Matrix_InAppShop_Common" +
            ",Matrix_VIP_GoodsUnlockConfig" +
            ",Matrix_InAppShop_VipLink" +
            ",Matrix_Overseas_New_User_Ad_Config";


    /**
     * Supplies the store name "BB_ConfigManager" to BaseSpUtil. All stored config keys live under
     * that name and are removed together by clearAll.
     */
    static class ConfigSpStore extends BaseSpUtil {

        @Override
        protected String getSpName() {
            return "BB_ConfigManager";
        }
    }
}
