/*
 * Serves server-delivered configuration that BBConfig holds as a map from a string key to a list
 * of ServerCommonBean entries. Every lookup goes through getServerConfig, which picks one entry
 * per key and keeps it in serverConfigCache. The typed getters then turn that entry's data string,
 * or one field of it, into the requested type and store the result in configCache. requestData and
 * requestCategoryData ask BBConfig to fetch, and a fetch that returns data clears both caches so
 * later reads pick again from the new map. Callbacks queued with addRequestCallback are told the
 * outcome when a fetch without a category finishes, and are then dropped from the queue.
 */
package com.ralbetec.jalnoren.baseservice.business.practice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralbetec.android.config.library.BBConfig;
import com.ralbetec.android.config.library.bean.ServerCommonBean;
import com.ralbetec.android.config.library.bean.VerData;
import com.ralbetec.android.config.library.interfaces.IConfigCallback;
import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.manager.NetChangeManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;
import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.utils.NetUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * A single shared instance is created eagerly. As a BBModule it hands itself out as the
 * IConfigManager implementation and declares no dependencies.
 */
public class PracticalConfigImpl extends BBModule<IConfigManager> implements IConfigManager {
    public static final String TAG = "ConfigManager";
    private static PracticalConfigImpl INSTANCE = new PracticalConfigImpl();

    /**
     * Holds converted values keyed by combineKey(key, subKey). They are held softly, so a value
     * dropped under memory pressure is rebuilt from the chosen bean's data on the next read.
     */
    private final Map<String, SoftReference<Object>> configCache = new HashMap<>();
    /**
     * Chosen bean per key; cleared when a request returns new data, otherwise a bean already
     * picked stays in use while its reference lives.
     */
    private final Map<String, SoftReference<ServerCommonBean>> serverConfigCache = new HashMap<>();
    /**
     * Holds callbacks waiting for the next fetch without a category. successCallback empties it
     * after dispatching them.
     */
    private final List<RequestCallback> requestCallbackList = new ArrayList<>();
    /**
     * Set to true once any fetch returns a non-empty map. Nothing here sets it back to false, so
     * callbacks added later through addRequestCallback always see true from then on.
     */
    private boolean hasUpdate = false;
    /**
     * Set by the first fetch result, whether success or error. From then on, addRequestCallback
     * also answers a new callback right away.
     */
    private boolean hasRequested = false;

    public static PracticalConfigImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public String desc() {
        return "全局配置组件";
    }

    @Override
    protected IConfigManager getModuleImpl() {
        return this;
    }

    @Override
    public void release() {

    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    @Override
    public String getModuleName() {
        return ConfigManager.MODULE_NAME;
    }

    public void init() {
        try {
            // isTest is true only when the domain switch resolves to the debug domain string, so
            // BBConfig is started in its test mode. Any exception leaves BBConfig uninitialised
            // and is only printed.
            boolean isTest = TextUtils.equals("测试域名", new BBDomain.Builder()
                    .setTitle("全局配置域名开关")
                    .setTag("全局配置域名开关")
                    .setReleaseDomain("正式域名")
                    .setDebugDomain("测试域名")
                    .build().getUrl());
            BBConfig.getInstance().initModuleApp(2, isTest, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestData() {
        // When offline, a one-shot listener fetches as soon as a network change reports the
        // connection active, then unregisters itself. The fetch below still runs immediately in
        // both cases.
        if (!NetUtil.isNetActive()) {
            NetChangeManager.getInstance().addListener(new NetChangeManager.NetWorkChangeListener() {
                @Override
                public void onNetChange(Context context, Intent intent, int netType) {
                    if (NetUtil.isNetActive()) {
                        requestCategoryData();
                        NetChangeManager.getInstance().removeListener(this);
                    }
                }
            });
        }

        requestCategoryData();
    }

    @Override
    public boolean isEffectiveTime(String key, long time) {
        // A zero start or end time leaves that bound open, and both bounds are exclusive. With
        // start 1000 and end 2000, a time of 1500 gives true, while 1000 or 2000 give false.
        // Passing time 0 checks against the current clock. A missing bean, or one with empty data,
        // gives false.
        ServerCommonBean configBean = getServerConfig(key);
        if (configBean != null && !TextUtils.isEmpty(configBean.getData())) {
            if (time == 0) {
                time = System.currentTimeMillis();
            }
            if (configBean.getStartTime() == 0 && configBean.getEndTime() == 0) {
                return true;
            } else if (configBean.getStartTime() == 0) {
                return time < configBean.getEndTime();
            } else if (configBean.getEndTime() == 0) {
                return time > configBean.getStartTime();
            } else {
                return time > configBean.getStartTime() && time < configBean.getEndTime();
            }
        }
        return false;
    }

    @Override
    public long getEndTime(String key) {
        // Returns 0 both when there is no usable bean and when the bean's end time is open.
        ServerCommonBean configBean = getServerConfig(key);
        if (configBean != null && !TextUtils.isEmpty(configBean.getData())) {
            return configBean.getEndTime();
        }

        return 0;
    }

    @Override
    public String getJsonConfig(String key, String def) {
        // Returns the chosen entry's raw data string, or def when there is no entry or its data is
        // empty.
        ServerCommonBean configBean = getServerConfig(key);
        if (configBean != null && !TextUtils.isEmpty(configBean.getData())) {
            return configBean.getData();
        }

        return def;
    }

    @Override
    public <T> T getConfig(String key, T def, Class<T> cls) {
        try {
            // Asks for the whole data string with no subKey, so the cache slot is the bare key.
            return getConfig(key, null, def, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return def;
    }

    @Override
    public List<String> getAllJsonConfig(String key, List<String> def) {
        // Unlike getJsonConfig, this reads every stored entry for the key with no time check,
        // skipping null entries and empty data. def is returned only when the key is absent or its
        // list is empty, so a list holding only empty entries yields an empty list.
        List<ServerCommonBean> configBean = getServerConfigList(key);
        if (configBean == null || configBean.size() == 0) {
            return def;
        }

        List<String> list = new ArrayList<>();

        for (ServerCommonBean bean : configBean) {
            if (bean != null && !TextUtils.isEmpty(bean.getData())) {
                list.add(bean.getData());
            }
        }

        return list;
    }

    @Override
    public <T> List<T> getAllConfig(String key, Class<T> cls) {
        // Returns null, not an empty list, when the key has no entries. An entry whose data fails
        // to convert is printed and left out, so the result can be shorter than the stored list.
        List<ServerCommonBean> configBean = getServerConfigList(key);
        if (configBean == null || configBean.size() == 0) {
            return null;
        }

        List<T> list = new ArrayList<>();

        for (ServerCommonBean bean : configBean) {
            if (bean != null && !TextUtils.isEmpty(bean.getData())) {
                try {
                    String jsonValue = bean.getData();
                    if (cls == String.class) {
                        // The unchecked cast holds because cls is String.class here, so T is
                        // String.
                        list.add((T) jsonValue);
                    } else {
                        list.add(JsonUtil.fromJson(jsonValue, cls));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return list;
    }

    @Override
    public <T> T getConfig(String key, String subKey, T def, Class<T> cls) {
        try {
            //尝试从缓存中获取
            T value = getConfigFromCache(key, subKey);
            // A cached value of another type counts as a miss and is rebuilt. For example, an
            // Integer cached for this slot but now requested as String is rebuilt.
            if (value == null || (cls != null && !cls.isInstance(value))) {
                //缓存获取不了，尝试从sp中获取
                value = getConfigFromSp(key, subKey, cls);
                if (value != null) {
                    //将从sp获取的值存入内存缓存中
                    configCache.put(combineKey(key, subKey), new SoftReference<>(value));
                }
            }

            if (value == null) {
                //内存缓存和sp缓存中都不存在结果，返回默认值
                return def;
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return def;
    }

    @Override
    public String getConfig(String key, String subKey, String def) {
         return getConfig(key, subKey, def, String.class);
    }

    @Override
    public int getConfig(String key, String subKey, int def) {
        try {
            // def is boxed to Integer for the generic lookup. If that lookup throws, the fallback
            // is 0, not def.
            return getConfig(key, subKey, def, Integer.class);
        } catch (Exception e) {

        }
        return 0;
    }

    @Override
    public float getConfig(String key, String subKey, float def) {
        try {
            // Follows the int overload, except that the fallback after an exception is 0.0f rather
            // than def.
            return getConfig(key, subKey, def, Float.class);
        } catch (Exception e) {

        }
        return 0.0f;
    }

    @Override
    public long getConfig(String key, String subKey, long def) {
        try {
            // Follows the int overload, except that the fallback after an exception is 0 rather
            // than def.
            return getConfig(key, subKey, def, Long.class);
        } catch (Exception e) {

        }
        return 0;
    }

    @Override
    public boolean getConfig(String key, String subKey, boolean def) {
        try {
            // Follows the int overload, except that the fallback after an exception is false
            // rather than def.
            return getConfig(key, subKey, def, Boolean.class);
        } catch (Exception e) {

        }
        return false;
    }


    @Override
    public String getFullConfig(String key) {
        // Returns an empty string when no bean is chosen or when serialisation throws before value
        // is assigned.
        String value = "";
        try {
            ServerCommonBean configBean = getServerConfig(key);
            if (configBean == null) {
                return value;
            }
            // The chosen bean, whole, as the one entry of a list: the form its callers parse.
            value = JsonUtil.toJson(Collections.singletonList(configBean));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    @Override
    public String getFullConfigList(String key) {
        // An absent key or missing map gives an empty string, but an empty stored list is still
        // serialised. Entries are not filtered by time or by data.
        String value = "";
        try {
            List<ServerCommonBean> configBean = getServerConfigList(key);
            if (configBean == null) {
                return value;
            }
            value = JsonUtil.toJson(configBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public boolean containKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        // Checks BBConfig's current map directly, so a key counts as present even when none of its
        // entries has data or is in effect.
        Map<String, CopyOnWriteArrayList<ServerCommonBean>> map = BBConfig.getInstance().getConfig();
        if (map == null) {
            return false;
        }

        return map.containsKey(key);
    }

    @Override
    public String getABValue(String key) {
        // Returns null when no bean is chosen; otherwise it returns whatever AB value the bean
        // carries.
        ServerCommonBean configBean = getServerConfig(key);
        if (configBean != null) {
            return configBean.getAbValue();
        }
        return null;
    }

    @Override
    public void addRequestCallback(RequestCallback callback) {
        if (callback == null) {
           return;
        }
        // Once any fetch has finished, a late callback is answered on ThreadManager with the
        // current hasUpdate and is also queued. That means the next fetch without a category calls
        // it a second time.
        if (hasRequested) {
            ThreadManager.run(() -> {
                try {
                    callback.onResult(hasUpdate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        requestCallbackList.add(callback);
    }

    @Override
    public void removeRequestCallback(RequestCallback callback) {
        // A callback already dispatched by successCallback has left the list, so removing it then
        // does nothing.
        if (callback != null) {
            requestCallbackList.remove(callback);
        }
    }

    private void requestCategoryData() {
        requestCategoryData(null, null);
    }

    @Override
    public void requestCategoryData(String category, RequestCallback callback) {
        try {
            String key;
            // An empty category takes ConfigManager's no-argument key list. Otherwise, the list
            // for that category is sent with the request.
            if (TextUtils.isEmpty(category)) {
                key = ConfigManager.getMatrixConfigKeyList();
            } else {
                key = ConfigManager.getMatrixConfigKeyList(category);
            }

            BBConfig.getInstance().request(category, key, new IConfigCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                @Override
                public void onSuccess(Map<String, CopyOnWriteArrayList<ServerCommonBean>> map) {
                    // Marked on every success result, empty or not, so addRequestCallback answers
                    // immediately from here on.
                    hasRequested = true;
                    if (map == null || map.isEmpty()) {
                        // An empty or null map leaves both caches and hasUpdate untouched. After
                        // 50 ms, the per-call callback hears false, and so do all queued callbacks
                        // when there is no category.
                        ThreadManager.delay(() -> {
                            if (callback != null) {
                                callback.onResult(false);
                            }

                            if (TextUtils.isEmpty(category)) {
                                successCallback(false);
                            }
                        }, 50);
                    } else {
                        // New data invalidates every converted value and chosen bean, so the next
                        // read rebuilds them from BBConfig's map.
                        configCache.clear();
                        serverConfigCache.clear();
                        try {
                            LogUtil.addTags("Json").printBorder().log(TAG, "onSuccess", map);
                            if (map.size() == 0) {
                                ThreadManager.delay(() -> {
                                    if (callback != null) {
                                        callback.onResult(true);
                                    }

                                    if (TextUtils.isEmpty(category)) {
                                        successCallback(true);
                                    }
                                }, 50);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hasUpdate = true;
                        // The per-call callback hears true. Queued callbacks hear it only when the
                        // fetch had no category, so a fetch for a named category leaves the queue
                        // waiting.
                        ThreadManager.delay(() -> {
                            if (callback != null) {
                                callback.onResult(true);
                            }

                            if (TextUtils.isEmpty(category)) {
                                successCallback(true);
                            }
                        }, 50);
                    }
                }

                @Override
                public void onSuccessVerData(VerData verData) {
                    LogUtil.printBorder().e(TAG, "onSuccessVerData", verData);
                }

                @Override
                public void onError(String s) {
                    // An error also counts as a finished request. Notification waits 500 ms
                    // instead of 50 and reports false.
                    hasRequested = true;
                    LogUtil.printBorder().e(TAG, "onError", s);
                    ThreadManager.delay(() -> {
                        if (callback != null) {
                            callback.onResult(false);
                        }

                        if (TextUtils.isEmpty(category)) {
                            successCallback(false);
                        }
                    }, 500);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void successCallback(boolean hasUpdate) {
        // Each queued callback runs on ThreadManager inside its own exception guard, so one
        // throwing callback does not stop the others. The list is then cleared, so a registration
        // serves one such fetch.
        if (requestCallbackList.size() == 0) {
            return;
        }

        try {
            for (RequestCallback callback : requestCallbackList) {
                if (callback != null) {
                    ThreadManager.run(()->{
                        try {
                            callback.onResult(hasUpdate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
            requestCallbackList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recordShowEvent(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        ServerCommonBean configBean = getServerConfig(key);
        if (configBean != null) {
            // Reports only when the chosen entry is flagged for target reporting. The int config
            // ID is sent as its decimal string.
            if (configBean.isTargetReported()) {
                BBConfig
                        .getInstance()
                        .reportSystemConfigByShow(configBean.getConfigID() + "");
            }
        }
    }

    @Override
    public void recordClickEvent(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        ServerCommonBean configBean = getServerConfig(key);
        if (configBean != null) {
            // Uses the same rule as recordShowEvent, but sends the ID to the click report instead.
            if (configBean.isTargetReported()) {
                BBConfig
                        .getInstance()
                        .reportSystemConfigByClick(configBean.getConfigID() + "");
            }
        }
    }

    @Override
    public int getConfigId(String key) {
        // 0 stands for both "no chosen bean" and "bean with empty data".
        ServerCommonBean configBean = getServerConfig(key);
        if (configBean != null && !TextUtils.isEmpty(configBean.getData())) {
            return configBean.getConfigID();
        }

        return 0;
    }

    @Override
    public String getVersionName() {
        return BBAppHelper.getVersionName();
    }

    @Override
    public int getVersionCode() {
        return BBAppHelper.getVersionCode();
    }

    /**
     * 是否符合时间条件
     */
    private boolean isEffective(ServerCommonBean configBean) {
        // Applies the same window rule as isEffectiveTime, always measured against the current
        // clock. Only getServerConfig calls it, to pick an entry.
        if (configBean != null && !TextUtils.isEmpty(configBean.getData())) {
            long time = System.currentTimeMillis();
            if (configBean.getStartTime() == 0 && configBean.getEndTime() == 0) {
                return true;
            } else if (configBean.getStartTime() == 0) {
                return time < configBean.getEndTime();
            } else if (configBean.getEndTime() == 0) {
                return time > configBean.getStartTime();
            } else {
                return time > configBean.getStartTime() && time < configBean.getEndTime();
            }
        }
        return false;
    }

    /**
     * 从缓存中获取配置bean
     */
    private ServerCommonBean  getServerConfig(String key) {
        try {
            ServerCommonBean configBean = null;
            // A live cached bean is returned without rechecking its time window. A bean chosen
            // while in effect therefore stays in use until the cache is cleared or its reference
            // is collected.
            SoftReference<ServerCommonBean> temp = this.serverConfigCache.get(key);
            if (temp != null) {
                configBean = temp.get();
            }
            if (configBean != null) {
                return configBean;
            }
            try {
                // The loop body runs at most once, because configList is set to null afterwards.
                // The first entry wins if it is non-null and in effect; otherwise the scan stops
                // at the first entry in effect, and if none is, the bean at the last index is
                // kept. For example, [expired A, active B] gives B, and [expired A, expired C]
                // gives C.
                for (List<ServerCommonBean> configList = getServerConfigList(key);
                     configList != null && configList.size() != 0; configList = null) {
                    configBean = configList.get(0);
                    if (configBean == null || !isEffective(configBean)) {
                        for (int index = 0; index < configList.size(); index++) {
                            configBean = configList.get(index);
                            if (configBean != null && isEffective(configBean)) {
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            // Only a non-null choice is cached, so an unknown key is looked up in BBConfig again
            // on every call.
            if (configBean != null) {

                serverConfigCache.put(key, new SoftReference<>(configBean));
            }
            return configBean;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private List<ServerCommonBean> getServerConfigList(String key) {
        // Reads BBConfig's live map on each call. An empty key, a missing map or an unknown key
        // all give null.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        Map<String, CopyOnWriteArrayList<ServerCommonBean>> map = BBConfig.getInstance().getConfig();
        if (map == null) {
            return null;
        }
        return map.get(key);
    }

    /**
     * 从缓存中获取配置
     */
    private <T> T getConfigFromCache(String key, String subKey) {
        T result = null;

        if (configCache.containsKey(key)) {
            try {
                SoftReference<Object> softReference = configCache.get(combineKey(key, subKey));
                if (softReference == null) {
                    return null;
                }
                if (softReference.get() != null) {
                    // This is an unchecked cast. getConfig tests the value with cls.isInstance
                    // before using it whenever cls is given.
                    result = (T)softReference.get();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private <T> T getConfigFromSp(String key, String subKey, Class<T> cls) {
        try {
            // The value is built from the chosen bean's data string, so a bean with empty data
            // yields null.
            ServerCommonBean configBean = getServerConfig(key);
            if (configBean != null && !TextUtils.isEmpty(configBean.getData())) {
                //从sp中获取的配置
                String result = configBean.getData();
                // Without a subKey, the whole data is returned as is for String, or converted to
                // cls by JsonUtil.
                if (TextUtils.isEmpty(subKey)) {
                    if (cls == String.class) {
                        return (T)result;
                    }
                    return JsonUtil.fromJson(result, cls);
                } else {
                    //解析json，返回指定key的数据
                    JSONObject jsonObject = new JSONObject(result);
                    // optString gives an empty string for a missing field, which becomes null here
                    // so the caller falls back to def. For example, data {"n":"5"} with subKey n
                    // gives "5", which is then converted unless cls is String. Data that is not a
                    // JSON object throws, is printed, and also ends in null.
                    String value = jsonObject.optString(subKey);
                    if (TextUtils.isEmpty(value)) {
                        return null;
                    }
                    if (cls == String.class) {
                        return (T)value;
                    }
                    return JsonUtil.fromJson(value, cls);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private String combineKey(String key, String subKey) {
        // Joins the two parts with #: key "home" and subKey "tab" give "home#tab". A null or empty
        // subKey gives the bare key, which is also what a null or empty key returns.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(subKey)) {
            return key + "#" + subKey;
        }
        return key;
    }

}
