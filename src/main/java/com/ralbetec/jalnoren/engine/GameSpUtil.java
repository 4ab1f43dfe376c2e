/*
 * Stores game key-value data through SpUtil under one preferences name, by default
 * Cocos2dxPrefsFile_Game. setSp can change the name only until the first get or set. After that
 * getSp has marked the store as initialized, and later setSp calls are logged and ignored. Each
 * accessor fetches SpUtil by the current name on every call.
 */
package com.ralbetec.jalnoren.engine;

import android.text.TextUtils;

import com.ralbetec.android.base.util.L;
import com.ralbetec.android.base.util.SpUtil;

/**
 * game使用的Sp
 */
public class GameSpUtil {

    private static GameSpUtil instance = new GameSpUtil();

    private static String CONFIG = "Cocos2dxPrefsFile_Game";
    private static boolean hasInit = false;

    public static GameSpUtil getInstance() {
        return instance;
    }


    /**
     * 设置sp
     */
    public static final void setSp(String config) {
        // This check comes first, so after any access even a valid name is rejected.
        if (hasInit) {
            L.e("Cocos2dx Init", "SpUtil has init , setSp  disable ");
            return;
        }
        // An empty name keeps the current name.
        if (TextUtils.isEmpty(config)) return;
        CONFIG = config;
    }

    private SpUtil getSp() {
        // Set on every access, which fixes the name for the rest of the process.
        hasInit = true;
        return SpUtil.getInstance(CONFIG);
    }


    public void set(String key, String value) {
        getSp().set(key, value);
    }


    public void set(String key, int value) {
        getSp().set(key, value);
    }


    public void set(String key, float value) {
        getSp().set(key, value);
    }


    public void set(String key, boolean value) {
        getSp().set(key, value);
    }


    public void set(String key, double value) {
        getSp().set(key, value);
    }


    public String get(String key, String defaultValue) {
        return getSp().get(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        return getSp().get(key, defaultValue);
    }

    public float get(String key, float defaultValue) {
        return getSp().get(key, defaultValue);
    }

    public double get(String key, double defaultValue) {
        return getSp().get(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return getSp().get(key, defaultValue);
    }

}
