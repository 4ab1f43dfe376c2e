/*
 * Holds remotely delivered tuning values in one process-wide object: ad intervals, interstitial
 * switches, rating and crash-report switches, wall view options and the account switch. The object
 * is restored from shared preferences on first access through get(). The update methods change
 * only memory, and save() writes the whole object back as Gson JSON under the COMMON_CONFIG key.
 * The three JSON-taking update methods copy only the keys that are present, so any absent key
 * keeps its current value.
 */
package com.jalnoren.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jalnoren.plugins.pao.PaoAccountBridge;
import com.jalnoren.utils.SpUtils;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程配置,通用的一些数值
 */
public class CommonConfig {

    /**
     * 配置的SP存储Key
     */
    public @interface SpKey {
        //远程数据的配置
        String KEY_SP = "COMMON_CONFIG";
    }

    /**
     * Double-checked locking: the unsynchronized read keeps later calls lock-free, and the second
     * check inside the lock stops two threads that both saw null from each running create().
     */
    public static CommonConfig get(){
        if (instance == null) {
            synchronized (CommonConfig.class){
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }
    //插屏和视频的播放间隔时间(秒) 默认180秒
    public long interstitial_interval_seconds_show = 180;
    //loading界面插屏广告配置：loadingDisplayDays
    public int interstitialLoadingDisplayDays = -1;
    //loading界面插屏广告配置：enableLoadingEnd
    public boolean interstitialEnableLoadingEnd = false;
    /**
     * 是否显示评分(true:显示，false:不显示)
     */
    public boolean switch_rate = false;
    /**
     * bugly开关
     */
    public boolean switch_bugly = true;
    //wallView是否只显示首页
    public boolean wallViewLimitPage = true;
    //wallView是否隐藏svga动画
    public boolean wallViewHideSvga = true;
    //是否开关了游戏开始界面穿插插屏广告
    public boolean gameStartAdInterstitial = true;
    //游戏首次插屏广告的时间
    public long gameFirstInterstitialTimer = 10;
    //是否禁用广告线程Handler
    public boolean disable_ad_thread_handler = false;
    /**
     * 账号开关
     */
    public long account_switch = 1;

    /**
     * Marked volatile so that a thread seeing a non-null instance also sees its fully initialised
     * fields, which the lock-free first check in get() relies on.
     */
    private volatile static CommonConfig instance = null;

    /**
     * Writes every public field, not only changed ones; without this call, values set by the
     * update methods are lost when the process ends.
     */
    public void save(){
        SpUtils.putString(SpKey.KEY_SP, new Gson().toJson(this));
        LogUtil.e("CommonConfig", toString());
    }

    /**
     * Falls back to the declared defaults when nothing is stored or Gson yields null. For stored
     * JSON that lacks a field, Gson builds the object through the no-arg constructor, so that
     * field keeps its declared default.
     */
    private static CommonConfig create(){
        CommonConfig obj = null;
        String data = SpUtils.getString(SpKey.KEY_SP,"");
        if (!TextUtils.isEmpty(data)) {
            obj = new Gson().fromJson(data,CommonConfig.class);
        }
        if (obj != null) {
            return obj;
        }
        return new CommonConfig();
    }

    /**
     * Only the in-memory value changes; save() must follow for the value to survive a restart.
     */
    public void updateInterstitialInterval(long seconds) {
        this.interstitial_interval_seconds_show = seconds;
    }

    public void updateSwitchRate(boolean show){
        this.switch_rate = show;
    }

    public void updateSwitchBugly(boolean show){
        this.switch_bugly = show;
    }

    /**
     * 更新wallView配置
     */
    public void updateWallViewConfig(String content){

        // Empty content or malformed JSON leaves both fields untouched. A non-boolean value raises
        // JSONException, and a field set before it keeps its new value. Example:
        // {"isLimitPage":false} sets wallViewLimitPage to false and leaves wallViewHideSvga as it
        // was.
        try {

            if (TextUtils.isEmpty(content)) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.has("isLimitPage")) {
                    this.wallViewLimitPage = jsonObject.getBoolean("isLimitPage");
                }
                if (jsonObject.has("hideSvga")) {
                    this.wallViewHideSvga = jsonObject.getBoolean("hideSvga");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新打包穿插插屏广告参数
     */
    public void updatePackInterstitialConfig(String content) {
        try {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.has("gameStartAdInterstitial")) {
                    this.gameStartAdInterstitial = jsonObject.getBoolean("gameStartAdInterstitial");
                }
                // The JSON key is gameFirstInterstitialTime while the field is
                // gameFirstInterstitialTimer; renaming either side stops this value from being
                // read.
                if (jsonObject.has("gameFirstInterstitialTime")) {
                    this.gameFirstInterstitialTimer = jsonObject.getLong("gameFirstInterstitialTime");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loading界面插屏广告配置
     * {"loadingDisplayDays":-1,"enableLoadingEnd":true}
     */
    public void updateInterstitialConfig(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("loadingDisplayDays")) {
                // A JSONException here also skips the enableLoadingEnd key that follows, leaving
                // that field unchanged.
                this.interstitialLoadingDisplayDays = jsonObject.getInt("loadingDisplayDays");
            }
            if (jsonObject.has("enableLoadingEnd")) {
                this.interstitialEnableLoadingEnd = jsonObject.getBoolean("enableLoadingEnd");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新广告线程Handler禁用状态
     */
    public void updateDisableAdThreadHandler(boolean disable) {
        this.disable_ad_thread_handler = disable;
    }

    /**
     * 更新账号开关
     */
    public void updateAccountSwitch(long accountSwitch) {
        // Besides storing the value, forwards it to PaoAccountBridge at once, so the bridge sees
        // the new switch before save() runs.
        this.account_switch = accountSwitch;
        PaoAccountBridge.setAccountSwitch(account_switch);
    }

    @NonNull
    @Override
    public String toString() {
        // Two labels differ from the field names, so this log text does not match the JSON keys
        // that save() writes.
        return "CommonConfig{" +
                "interstitial_interval_seconds_show=" + interstitial_interval_seconds_show +
                ", switch_rate=" + switch_rate +
                ", switch_bugly=" + switch_bugly +
                ", wallViewLimitPage=" + wallViewLimitPage +
                ", wallViewHideSvga=" + wallViewHideSvga +
                ", gameStartAdInterstitial=" + gameStartAdInterstitial +
                ", gameFirstInterstitialTimer=" + gameFirstInterstitialTimer +
                ", disable_ad_thread_handler=" + disable_ad_thread_handler +
                ", interstitial_loadingDisplayDays=" + interstitialLoadingDisplayDays +
                ", interstitial_enableLoadingEnd=" + interstitialEnableLoadingEnd +
                ", account_switch=" + account_switch +
                '}';
    }
}
