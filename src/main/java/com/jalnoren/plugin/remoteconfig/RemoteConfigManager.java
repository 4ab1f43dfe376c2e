/*
 * Wraps Firebase Remote Config in a singleton. initConfig creates the Firebase instance and sets
 * the fetch interval and XML defaults. fetchConfig then fetches and activates values; on success
 * it copies four of them into CommonConfig, saves it and notifies the callback. initConfig must
 * run before fetchConfig, because fetchConfig uses the static firebaseConfig directly. The typed
 * getters build prefixed keys and return null until initConfig has assigned firebaseConfig.
 */
package com.jalnoren.plugin.remoteconfig;

import com.jalnoren.app.App;
import com.jalnoren.bean.CommonConfig;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.JsonSyntaxException;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * Firebase RemoteConfig 远程配置管理
 */

public class RemoteConfigManager {
    public static final String TAG = "RemoteConfig";

    //配置 key 前缀
    private static final String COMMON_CONFIG_NAME = "jalnoren_common";

    /**
     * Static and null until initConfig assigns it; each getter checks for that null before
     * reading.
     */
    static FirebaseRemoteConfig firebaseConfig;

    /**
     * Created when the class loads; getInstance returns this same object on every call.
     */
    private static RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    // 数据是否拉取到
    private boolean fetchSucceeded = false;


    public boolean isFetched() {
        return fetchSucceeded;
    }

    // 从服务器同步配置到本地
    private void applyConfigs() {
        // 插屏广告显示间隔
        syncInterstitialInterval();
        // 打开评级页面
        syncSwitchRate();
        // 是否开启Bugly
        syncSwitchBugly();
        // 首页墙配置
        syncWallViewConfig();

        //存储配置
        CommonConfig.get().save();
    }

    /**
     * 插屏广告显示间隔
     */
    private void syncInterstitialInterval() {
        // A JsonSyntaxException from any one sync step is only printed, so the remaining steps and
        // the final save in applyConfigs still run.
        try {
            long value = getLongValue("interstitial_interval_seconds_show");
            CommonConfig.get().updateInterstitialInterval(value);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开评级页面
     */
    private void syncSwitchRate() {
        try {
            boolean value = getBooleanValue("switch_rate");
            CommonConfig.get().updateSwitchRate(value);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否开启Bugly
     */
    private void syncSwitchBugly() {
        try {
            boolean value = getBooleanValue("switch_bugly");
            CommonConfig.get().updateSwitchBugly(value);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页墙配置
     */
    private void syncWallViewConfig() {
        try {
            String wallViewConfig = getStringValue("wall_view_config");
            CommonConfig.get().updateWallViewConfig(wallViewConfig);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    //请求间隔
    private int minimumFetchIntervalSeconds;
    //数据获取回调
    private FetchCallback callback;

    public void initConfig() {
        // Zero is the field's unset value, so it becomes one hour; a debug app then always drops
        // it to 60 seconds, replacing any earlier value.
        if(minimumFetchIntervalSeconds == 0){
            minimumFetchIntervalSeconds = 3600;
        }
        if (App.get().debug){
            minimumFetchIntervalSeconds = 60;
        }
        //设置配置文件对象
        firebaseConfig = FirebaseRemoteConfig.getInstance();
        //设置参数
        FirebaseRemoteConfigSettings settingsBuilder = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(minimumFetchIntervalSeconds)
                .build();
        // Neither this task nor the defaults task below is waited on; the XML defaults are what
        // Firebase returns for keys the server has not supplied.
        firebaseConfig.setConfigSettingsAsync(settingsBuilder);
        //设置默认配置
        firebaseConfig.setDefaultsAsync(R.xml.jalnoren_common_remote_config);
    }

    //设置数据获取回调
    public void setCallback(FetchCallback callback) {
        this.callback = callback;
        // If a fetch already succeeded, the new callback is told at once, since the fetch listener
        // only reports fetches that finish after it is set.
        if (isFetched()) {
            this.callback.onFetchComplete(true);
        }
    }

    public void fetchConfig() {
        //开始获取数据
        firebaseConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // fetchSucceeded is set before applyConfigs and the callback, so isFetched is
                // already true when they run. A failed fetch leaves the flag as it was, so it
                // stays true after an earlier success.
                if(task.isSuccessful()){
                    fetchSucceeded = true;
                    // updated is only logged: configs are applied and saved even when the fetch
                    // brought no new values.
                    boolean updated = task.getResult();
                    applyConfigs();
                    LogUtil.printBorder().e(TAG, "remoteConfig 获取成功！：", "数据是否有更新：" + updated);
                    if (callback != null) {
                        callback.onFetchComplete(true);
                    }
                }else{
                    LogUtil.e(TAG, "remoteConfig 获取失败！");
                    if (callback != null) {
                        callback.onFetchComplete(false);
                    }
                }
            }
        });
    }

    /**
     * After initConfig, Firebase returns the active value for the prefixed key, or the XML default
     * when there is none; the other getters work the same way.
     */
    public Double getDoubleValue(String key) {
        if (firebaseConfig == null) {
            return null;
        }
        String fKey = buildKey(key);
        return firebaseConfig.getDouble(fKey);
    }

    public Long getLongValue(String key) {
        if (firebaseConfig == null) {
            return null;
        }
        String fKey = buildKey(key);
        return firebaseConfig.getLong(fKey);
    }

    public Boolean getBooleanValue(String key) {
        if (firebaseConfig == null) {
            return null;
        }
        String fKey = buildKey(key);
        return firebaseConfig.getBoolean(fKey);
    }

    public String getStringValue(String key) {
        if (firebaseConfig == null) {
            return null;
        }
        String fKey = buildKey(key);
        return firebaseConfig.getString(fKey);
    }

    /**
     * 构建 key
     */
    private String buildKey(String key) {
        // Example: "switch_rate" becomes "jalnoren_common_switch_rate", or
        // "jalnoren_common_switch_rate_test" in debug builds.
        String dKey = COMMON_CONFIG_NAME + "_" + key;
        // The debug flag is read on every call, so debug and release apps read separate server
        // keys.
        if (App.get().debug) {
            dKey = dKey + "_test";
        }
        return dKey;
    }
}
