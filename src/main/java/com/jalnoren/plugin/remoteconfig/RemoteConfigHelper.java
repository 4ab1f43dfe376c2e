/*
 * Wraps the Firebase Remote Config SDK behind one process-wide singleton. configure sets the
 * minimum fetch interval, the bundled defaults and the static handle. fetchConfig then runs
 * fetchAndActivate, and on success copies each known key into CommonConfig and saves it once.
 * Every read goes through resolveKey and returns null while the handle is unset. The fetched flag
 * and the single FetchCallback let a callback set after the fetch still learn of a success.
 * configure must run before fetchConfig, which uses the handle without a null check.
 */
package com.jalnoren.plugin.remoteconfig;

import androidx.annotation.NonNull;

import com.jalnoren.app.App;
import com.jalnoren.bean.CommonConfig;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.JsonSyntaxException;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * description： RemoteConfig 远程控制类
 */
public class RemoteConfigHelper {

    public static final String logTag = "RemoteConfig";

    /**
     * Static and set only in configure; the getters treat null here as meaning the helper is not
     * configured yet.
     */
    static FirebaseRemoteConfig firebaseConfig;

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static RemoteConfigHelper instance = new RemoteConfigHelper();

    //缓存策略，单位为秒，同一设备多次获取的间隔小于此值，则只会从缓存读取数据。此处设定为一小时。
    private int fetchIntervalSeconds;

    private static final String configPrefix = "jalnoren_common";

    /**
     * Set to true only by a successful fetch and never reset, so a failed fetch leaves it false.
     */
    private boolean fetched = false;

    /**
     * Only one callback is kept, and a later setCallback replaces the earlier one.
     */
    private FetchCallback callback;

    public static RemoteConfigHelper getInstance() {
        return instance;
    }

    public boolean isFetched() {
        return fetched;
    }

    public void setCallback(FetchCallback callback) {
        this.callback = callback;
        // Replay for a callback set after the fetch finished: it gets true immediately on the
        // calling thread. An earlier failure is not replayed, because fetched stays false.
        if (isFetched()) {
            this.callback.onFetchComplete(true);
        }
    }

    /**
     * Every lookup gets a namespace. For example, "switch_rate" reads
     * "jalnoren_common_switch_rate", or "jalnoren_common_switch_rate_test" in debug builds.
     */
    private String resolveKey(String key) {
        String str = configPrefix + "_" + key;
        if (App.get().debug) {
            str = str + "_test";
        }
        return str;
    }

    public void configure() {
        // Example: a field left at 0 becomes 3600 seconds. In debug builds it is then overwritten
        // to 60, so debug always uses a one-minute minimum interval whatever the field held.
        if (fetchIntervalSeconds == 0) {
            fetchIntervalSeconds = 3600;
        }
        //测试服设置 1 分钟
        if (App.get().debug) {
            fetchIntervalSeconds = 60;
        }
        firebaseConfig = FirebaseRemoteConfig.getInstance();

        // 设置最小拉取间隔
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(fetchIntervalSeconds).build();

        //设置配置
        firebaseConfig.setConfigSettingsAsync(configSettings);


        //设置默认参数
        firebaseConfig.setDefaultsAsync(R.xml.jalnoren_common_remote_config);
    }

    public void fetchConfig() {
        //设置fetchAndActivate回调方法
        firebaseConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            fetched = true;
                            // The result is true when newly fetched values were activated and
                            // false when the active values were already current. It is only logged
                            // and does not change the flow.
                            boolean updated = task.getResult();
                            // Syncing runs before the callback fires, so listeners can read a
                            // CommonConfig that is already updated.
                            syncAllConfig();
                            LogUtil.printBorder().d(logTag, "remoteConfig 获取成功！：",
                                    "数据是否有更新：" + updated);
                            if (callback != null) {
                                callback.onFetchComplete(true);
                            }

                        } else {
                            LogUtil.e(logTag, "remoteConfig 获取失败！");
                            // A failure reports false but leaves fetched unchanged, so an earlier
                            // success state and its values remain.
                            if (callback != null) {
                                callback.onFetchComplete(false);
                            }
                        }
                    }
                });
    }

    //同步全部远程控制配置到本地的 CommonConfig
    private void syncAllConfig() {
        // Each sync step catches only its own JsonSyntaxException, so one bad value does not stop
        // the others or the final save. Other exception types propagate out of the completion
        // listener.
        syncInterstitialInterval();
        syncSwitchRate();
        syncSwitchBugly();
        syncWallViewConfig();
        syncDisableAdThreadHandler();
        syncPackInterstitialConfig();
        syncInterstitialConfig();
        syncAccountSwitch();
        //同步完，执行一次保持数据操作
        CommonConfig.get().save();
    }

    private void syncAccountSwitch() {
        try {
            long accountSwitch = getLong("account_switch");
            CommonConfig.get().updateAccountSwitch(accountSwitch);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * description 同步平包插屏配置到 CommonConfig 中
     */
    private void syncPackInterstitialConfig() {
        try {
            // The raw string is passed on as is. Any parsing, and the JsonSyntaxException caught
            // below, would come from CommonConfig's update method.
            String config = getString("pack_interstitial_config");
            CommonConfig.get().updatePackInterstitialConfig(config);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * description: 获取服务器插屏 Config 并同步至 CommonConfig 中
     */
    private void syncInterstitialConfig() {
        try {
            String config = getString("interstitial_config");
            CommonConfig.get().updateInterstitialConfig(config);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取服务器插屏间隔时间配置同步
     */
    private void syncInterstitialInterval() {
        try {
            long interval = getLong("interstitial_interval_seconds_show");
            CommonConfig.get().updateInterstitialInterval(interval);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取在应用市场评分的手段同步
     */
    private void syncSwitchRate() {
        try {
            boolean rateSwitch = getBoolean("switch_rate");
            CommonConfig.get().updateSwitchRate(rateSwitch);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步 Bugly 开关
     */
    private void syncSwitchBugly() {
        try {
            boolean buglySwitch = getBoolean("switch_bugly");
            CommonConfig.get().updateSwitchBugly(buglySwitch);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * description: 点击墙配置
     */
    private void syncWallViewConfig() {
        try {
            String config = getString("wall_view_config");
            CommonConfig.get().updateWallViewConfig(config);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步是否禁用广告线程处理
     */
    private void syncDisableAdThreadHandler() {
        try {
            boolean disable = getBoolean("switch_ad_thread_handler");
            CommonConfig.get().updateDisableAdThreadHandler(disable);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取对应 key 的字符串配置参数
     */
    public String getString(String key) {
        // Null here means configure has not run. Once it has, a missing key yields the SDK's
        // static default instead of null.
        if (firebaseConfig == null) {
            return null;
        }
        return firebaseConfig.getString(resolveKey(key));
    }

    /**
     * 获取对应key的Boolean配置参数
     */
    public Boolean getBoolean(String key) {
        // Follows the same null rule as getString; the boxed return type is what lets null stand
        // for "not configured".
        if (firebaseConfig == null) {
            return null;
        }
        return firebaseConfig.getBoolean(resolveKey(key));
    }

    /**
     * 获取对应key的Long类型参数
     */
    public Long getLong(String key) {
        if (firebaseConfig == null) {
            return null;
        }
        return firebaseConfig.getLong(resolveKey(key));
    }

    /**
     * 获取对应key的Double类型参数
     */
    public Double getDouble(String key) {
        if (firebaseConfig == null) {
            return null;
        }
        return firebaseConfig.getDouble(resolveKey(key));
    }


}
