/*
 * Answers every remote-config read and request by looking up the config module on each call and
 * handing the call to it, or by returning a fixed default when none is registered. Each read packs
 * the receiver and its arguments into an Object array ending with a null slot, boxing primitives
 * through Conversions. It then runs the matching closure and unboxes or casts the result; the
 * static aroundBody methods hold the lookup and fallback. The request and callback calls ask the
 * module directly. A static ordered set collects the Matrix keys the app wants, filled by
 * addMatrixConfigKey and read back as comma-joined lists.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Facade of the remote "Matrix" config: reads go through their closures to the bodies, which ask
 * the module registered under MODULE_NAME (PracticalConfigImpl, registered by AppBusinessHelper);
 * without it every read answers its default and request callbacks hear false at once. It also
 * keeps the list of Matrix keys the app asks the server for.
 */
@SuppressWarnings("unchecked")
public class ConfigManager implements IConfigManager {
    /**
     * Not "BBConfig": that name belongs to PluginConfig, the app module of the config.
     */
    public static final String MODULE_NAME = "SDK_ConfigManager";
    /**
     * Holds no state apart from the static key set, so one shared instance serves every caller.
     */
    private static final ConfigManager INSTANCE = new ConfigManager();
    /**
     * LinkedHashSet keeps keys in the order they were first added and drops duplicates; every
     * access locks on the set itself.
     */
    private static final Set<String> MATRIX_KEYS = new LinkedHashSet<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    private IConfigManager getImpl() {
        // Looked up on every call, so a module registered after startup is used from its next call
        // on. A null result selects the defaults in the bodies below.
        return ModuleManager.getModule(MODULE_NAME, IConfigManager.class);
    }

    /**
     * Adds keys, comma separated (a trailing comma is fine), to those requested from the server.
     */
    public static void addMatrixConfigKey(String keys) {
        // Null or empty input adds nothing.
        if (TextUtils.isEmpty(keys)) {
            return;
        }
        synchronized (MATRIX_KEYS) {
            // Worked example: "a, b,,a ," splits into "a", " b", "" and "a ", because split drops
            // the trailing empty piece. After trimming, "a" and "b" are added, the blank piece is
            // skipped and the second "a" is already present.
            for (String key : keys.split(",")) {
                if (!TextUtils.isEmpty(key.trim())) {
                    MATRIX_KEYS.add(key.trim());
                }
            }
        }
    }

    /**
     * All requested keys, comma separated.
     */
    public static String getMatrixConfigKeyList() {
        synchronized (MATRIX_KEYS) {
            // An empty set gives an empty string.
            return TextUtils.join(",", MATRIX_KEYS);
        }
    }

    /**
     * The requested keys of one category, comma separated: a category is a key prefix, e.g.
     * "Matrix_GP" for "Matrix_GP_9Logo_bg".
     */
    public static String getMatrixConfigKeyList(String category) {
        List<String> keys = new ArrayList<>();
        synchronized (MATRIX_KEYS) {
            for (String key : MATRIX_KEYS) {
                // A null category returns every key, and so does an empty one, since every string
                // starts with "". Matching is a plain case-sensitive prefix test, so "Matrix_G"
                // also matches "Matrix_GP_9Logo_bg".
                if (category == null || key.startsWith(category)) {
                    keys.add(key);
                }
            }
        }
        // Joined outside the lock because the matches are already in a local list.
        return TextUtils.join(",", keys);
    }

    @Override
    public long getEndTime(String key) {
        // The long result comes back boxed and is unboxed here; without a module it is 0.
        return Conversions.longValue(new ConfigManager$AjcClosure5(new Object[]{this, key, null}).run(null));
    }

    @Override
    public String getJsonConfig(String key, String field) {
        return (String) new ConfigManager$AjcClosure7(new Object[]{this, key, field, null}).run(null);
    }

    @Override
    public List<String> getAllJsonConfig(String key, List<String> jsonList) {
        // Without a module the caller's jsonList comes back unchanged, and it may be null.
        return (List<String>) new ConfigManager$AjcClosure11(new Object[]{this, key, jsonList, null}).run(null);
    }

    @Override
    public String getFullConfig(String key) {
        return (String) new ConfigManager$AjcClosure27(new Object[]{this, key, null}).run(null);
    }

    @Override
    public String getFullConfigList(String key) {
        return (String) new ConfigManager$AjcClosure29(new Object[]{this, key, null}).run(null);
    }

    @Override
    public boolean containKey(String key) {
        return Conversions.booleanValue(new ConfigManager$AjcClosure31(new Object[]{this, key, null}).run(null));
    }

    @Override
    public String getABValue(String key) {
        return (String) new ConfigManager$AjcClosure33(new Object[]{this, key, null}).run(null);
    }

    @Override
    public void recordShowEvent(String operateId) {
        new ConfigManager$AjcClosure35(new Object[]{this, operateId, null}).run(null);
    }

    @Override
    public void recordClickEvent(String operateId) {
        new ConfigManager$AjcClosure37(new Object[]{this, operateId, null}).run(null);
    }

    @Override
    public int getConfigId(String key) {
        return Conversions.intValue(new ConfigManager$AjcClosure39(new Object[]{this, key, null}).run(null));
    }

    @Override
    public String getConfig(String key, String field, String defaultValue) {
        return (String) new ConfigManager$AjcClosure17(new Object[]{this, key, field, defaultValue, null}).run(null);
    }

    @Override
    public int getConfig(String key, String field, int defaultValue) {
        // The int default is boxed into the array and unboxed on return, e.g. a default of 5 comes
        // back as 5 when no module is registered.
        return Conversions.intValue(new ConfigManager$AjcClosure19(new Object[]{this, key, field, Conversions.intObject(defaultValue), null}).run(null));
    }

    @Override
    public float getConfig(String key, String field, float defaultValue) {
        return Conversions.floatValue(new ConfigManager$AjcClosure21(new Object[]{this, key, field, Conversions.floatObject(defaultValue), null}).run(null));
    }

    @Override
    public long getConfig(String key, String field, long defaultValue) {
        return Conversions.longValue(new ConfigManager$AjcClosure23(new Object[]{this, key, field, Conversions.longObject(defaultValue), null}).run(null));
    }

    @Override
    public boolean getConfig(String key, String field, boolean defaultValue) {
        return Conversions.booleanValue(new ConfigManager$AjcClosure25(new Object[]{this, key, field, Conversions.booleanObject(defaultValue), null}).run(null));
    }

    @Override
    public <T> T getConfig(String key, T defaultValue, Class<T> clazz) {
        // The unchecked cast relies on the module returning an instance of clazz; with no module
        // the default itself is returned.
        return (T) new ConfigManager$AjcClosure9(new Object[]{this, key, defaultValue, clazz, null}).run(null);
    }

    @Override
    public <T> List<T> getAllConfig(String key, Class<T> clazz) {
        return (List<T>) new ConfigManager$AjcClosure13(new Object[]{this, key, clazz, null}).run(null);
    }

    @Override
    public <T> T getConfig(String key, String field, T defaultValue, Class<T> clazz) {
        return (T) new ConfigManager$AjcClosure15(new Object[]{this, key, field, defaultValue, clazz, null}).run(null);
    }

    @Override
    public boolean isEffectiveTime(String key, long time) {
        IConfigManager impl = getImpl();
        // With no module the answer is false for every key and time.
        return impl != null && impl.isEffectiveTime(key, time);
    }

    @Override
    public void requestData() {
        IConfigManager impl = getImpl();
        if (impl != null) {
            // Nothing is requested when no module is registered.
            impl.requestData();
        }
    }

    @Override
    public void addRequestCallback(RequestCallback requestCallback) {
        IConfigManager impl = getImpl();
        if (impl != null) {
            impl.addRequestCallback(requestCallback);
        } else if (requestCallback != null) {
            // Without a module the callback hears false at once, on the caller's thread. It is not
            // kept, so a module registered later will not call it.
            requestCallback.onResult(false);
        }
    }

    @Override
    public void removeRequestCallback(RequestCallback requestCallback) {
        IConfigManager impl = getImpl();
        // Without a module there is nothing to remove.
        if (impl != null) {
            impl.removeRequestCallback(requestCallback);
        }
    }

    @Override
    public void requestCategoryData(String category, RequestCallback callback) {
        IConfigManager impl = getImpl();
        if (impl != null) {
            impl.requestCategoryData(category, callback);
        } else if (callback != null) {
            // Same rule as addRequestCallback: without a module the callback hears false at once,
            // on the caller's thread.
            callback.onResult(false);
        }
    }

    // ---- bodies run by the closures ----

    static final Object getConfig_aroundBody8(ConfigManager manager, String key, Object defaultValue, Class clazz, JoinPoint joinPoint) {
        IConfigManager impl = manager.getImpl();
        // Each body below looks up the module itself. When it is missing, the body returns the
        // value the caller gave or a fixed fallback.
        return impl == null ? defaultValue : impl.getConfig(key, defaultValue, clazz);
    }

    static final List getAllConfig_aroundBody12(ConfigManager manager, String key, Class clazz, JoinPoint joinPoint) {
        IConfigManager impl = manager.getImpl();
        // Returns null, not an empty list, when no module is registered, so callers must check for
        // null.
        return impl == null ? null : impl.getAllConfig(key, clazz);
    }

    static final Object getConfig_aroundBody14(ConfigManager manager, String key, String field, Object defaultValue, Class clazz, JoinPoint joinPoint) {
        IConfigManager impl = manager.getImpl();
        return impl == null ? defaultValue : impl.getConfig(key, field, defaultValue, clazz);
    }

    static final long getEndTime_aroundBody4(ConfigManager manager, String key, JoinPoint joinPoint) {
        IConfigManager impl = manager.getImpl();
        // Returns 0 as the end time when no module is registered.
        return impl == null ? 0 : impl.getEndTime(key);
    }

    static final String getJsonConfig_aroundBody6(ConfigManager manager, String key, String field, JoinPoint joinPoint) {
        IConfigManager impl = manager.getImpl();
        return impl == null ? null : impl.getJsonConfig(key, field);
    }

    static final List<String> getAllJsonConfig_aroundBody10(ConfigManager manager, String key, List<String> jsonList, JoinPoint joinPoint) {
        IConfigManager impl = manager.getImpl();
        return impl == null ? jsonList : impl.getAllJsonConfig(key, jsonList);
    }

    static final String getFullConfig_aroundBody26(ConfigManager manager, String key, JoinPoint joinPoint) {
        IConfigManager impl = manager.getImpl();
        // Returns an empty string, unlike getJsonConfig's null, when no module is registered.
        return impl == null ? "" : impl.getFullConfig(key);
    }

    static final String getFullConfigList_aroundBody28(ConfigManager manager, String key, JoinPoint joinPoint) {
        IConfigManager impl = manager.getImpl();
        return impl == null ? "" : impl.getFullConfigList(key);
    }

    static final boolean containKey_aroundBody30(ConfigManager manager, String key, JoinPoint joinPoint) {
        IConfigManager impl = manager.getImpl();
        return impl == null ? false : impl.containKey(key);
    }

    static final String getABValue_aroundBody32(ConfigManager manager, String key, JoinPoint joinPoint) {
        IConfigManager impl = manager.getImpl();
        // Returns null without a module.
        return impl == null ? null : impl.getABValue(key);
    }

    /**
     * Show and click events are dropped silently when no module is registered.
     */
    static final void recordShowEvent_aroundBody34(ConfigManager manager, String operateId, JoinPoint joinPoint) {
        IConfigManager impl = manager.getImpl();
        if (impl != null) {
            impl.recordShowEvent(operateId);
        }
    }

    static final void recordClickEvent_aroundBody36(ConfigManager manager, String operateId, JoinPoint joinPoint) {
        IConfigManager impl = manager.getImpl();
        if (impl != null) {
            impl.recordClickEvent(operateId);
        }
    }

    static final int getConfigId_aroundBody38(ConfigManager manager, String key, JoinPoint joinPoint) {
        IConfigManager impl = manager.getImpl();
        // Returns 0 without a module.
        return impl == null ? 0 : impl.getConfigId(key);
    }

    static final String getConfig_aroundBody16(ConfigManager manager, String key, String field, String defaultValue, JoinPoint joinPoint) {
        IConfigManager impl = manager.getImpl();
        // Each typed getConfig body returns the caller's default unchanged when no module is
        // registered.
        return impl == null ? defaultValue : impl.getConfig(key, field, defaultValue);
    }

    static final int getConfig_aroundBody18(ConfigManager manager, String key, String field, int defaultValue, JoinPoint joinPoint) {
        IConfigManager impl = manager.getImpl();
        return impl == null ? defaultValue : impl.getConfig(key, field, defaultValue);
    }

    static final float getConfig_aroundBody20(ConfigManager manager, String key, String field, float defaultValue, JoinPoint joinPoint) {
        IConfigManager impl = manager.getImpl();
        return impl == null ? defaultValue : impl.getConfig(key, field, defaultValue);
    }

    static final long getConfig_aroundBody22(ConfigManager manager, String key, String field, long defaultValue, JoinPoint joinPoint) {
        IConfigManager impl = manager.getImpl();
        return impl == null ? defaultValue : impl.getConfig(key, field, defaultValue);
    }

    static final boolean getConfig_aroundBody24(ConfigManager manager, String key, String field, boolean defaultValue, JoinPoint joinPoint) {
        IConfigManager impl = manager.getImpl();
        return impl == null ? defaultValue : impl.getConfig(key, field, defaultValue);
    }
}
