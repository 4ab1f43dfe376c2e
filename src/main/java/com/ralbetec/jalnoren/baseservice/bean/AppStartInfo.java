/*
 * Keeps a launch history in shared preferences as Gson JSON under one key: install time and
 * version, launch counts overall and per version, the versions seen, and the previous and current
 * launch times. getAppStartInfo loads or creates the single instance. update, run once per
 * process, refreshes and saves the record in the main process, while other processes only copy the
 * saved times into static fields. The time getters read those statics, so they return 0 before
 * update has run.
 */
package com.ralbetec.jalnoren.baseservice.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * app启动信息
 */
public class AppStartInfo {

    private long firstStartTime;//首次启动时间
    private long firstStartVersionCode;//应用第一次安装的时候的版本信息
    private long appStartCount;//应用启动次数
    /**
     * In the main process, a version is appended on each version change, so the last entry is the
     * latest version launched there and the entry before it is the previous version.
     */
    private List<Long> versionCodeList;//版本启动记录。每新增一个版本，记录一次
    private long curVersionFirstStartTime;//当前版本第一次启动的时间
    private long lastStartTime;//上一次启动的时间
    private long appStartTime;//应用本次启动的时间戳，单位ms
    private int curVersionAppStartCount;//当前版本启动次数

    private static AppStartInfo INSTANCE;
    /**
     * These are static, so Gson leaves them out of the JSON and they describe only the current
     * process; a nonzero APP_START_TIME also marks that update already ran.
     */
    private static long APP_START_TIME;
    private static long APP_LAST_START_TIME;
    private static final String APP_INFO_KEY = "BB_AppStartInfo";

    /**
     * 获取应用启动记录的数据
     */
    public static AppStartInfo getAppStartInfo() {
        if (INSTANCE == null) {
            String json = CommonSpUtil.get().getString(APP_INFO_KEY, "");
            if (!TextUtils.isEmpty(json)) {
                INSTANCE = new Gson().fromJson(json, AppStartInfo.class);
            }
            // Covers both an empty stored string and a null parse result, so callers never receive
            // null.
            if (INSTANCE == null) {
                INSTANCE = new AppStartInfo();
            }
        }
        return INSTANCE;
    }

    /**
     * 重置版本号和版本启动次数相关的信息
     */
    private void resetCurVersionData(long versionCode) {
        curVersionAppStartCount = 0;
        curVersionFirstStartTime = 0;
        // appStartTime is cleared as well, so the first launch after a version change records a
        // last start time of 0.
        appStartTime = 0;
        // A null list means nothing was ever saved, so the version being recorded is the one first
        // installed.
        if (versionCodeList == null) {
            versionCodeList = new ArrayList<>();
            firstStartVersionCode = versionCode;
        }
        versionCodeList.add(versionCode);
    }

    /**
     * 更新应用启动记录的数据
     */
    public void update() {
        // A nonzero APP_START_TIME means this process has already updated, so later calls return
        // at once.
        if (APP_START_TIME != 0) return;//防止重复更新
        if (!BBHelper.isMainProcess()) {
            // Other processes neither count launches nor save; they take the times last written by
            // the main process.
            APP_START_TIME = appStartTime;
            APP_LAST_START_TIME = lastStartTime;
        } else {
            long lastVersionCode = 0;
            if (versionCodeList != null && versionCodeList.size() != 0) {
                lastVersionCode = versionCodeList.get(versionCodeList.size() - 1);
            }
            // Example: the saved list is [10, 12] and the current version 13 differs from 12, so
            // the list becomes [10, 12, 13] and the per-version count restarts; with current
            // version 12 nothing is reset.
            if (lastVersionCode != BBHelper.getAppInfo().getVersionCode()) {//第一次安装或者版本已更新
                resetCurVersionData(BBHelper.getAppInfo().getVersionCode());
            }
            // Counting happens before saving so that the stored JSON includes this launch.
            updateCurVersionData();
            save();
            //保存完，再打印日志
            LogUtil.d(BBAppHelper.TAG, BBAppHelper.getAppStartInfo());
        }
    }

    /**
     * 更新当前数据
     */
    private void updateCurVersionData() {
        //更新最近启动时间
        lastStartTime = APP_LAST_START_TIME = appStartTime;
        //记录本次启动时间（点）
        long curTime = System.currentTimeMillis();//ms
        APP_START_TIME = curTime;
        appStartTime = curTime;
        //记录版本号启动次数
        curVersionAppStartCount = curVersionAppStartCount + 1;
        //记录版本号内第一次启动时间（点）
        if (curVersionFirstStartTime == 0) {
            // Zero means a version reset or a new record, so only the first launch of a version
            // sets this.
            curVersionFirstStartTime = curTime;
        }
        //记录应用首次启动时间（点）
        if (firstStartTime == 0) {
            // Uses the same timestamp as APP_START_TIME, so on first install the first,
            // version-first and current start times are all equal.
            firstStartTime = APP_START_TIME;
        }
        //记录应用启动次数
        appStartCount = appStartCount + 1;
    }

    private void save() {
        String infoJson = new Gson().toJson(this);
        CommonSpUtil.get().putString(APP_INFO_KEY, infoJson);
    }

    /**
     * 获取首次启动时间
     */
    public long getFirstStartTime() {
        return firstStartTime;
    }

    /**
     * 获取应用第一次安装的版本号
     */
    public long getFirstStartVersionCode() {
        return firstStartVersionCode;
    }

    /**
     * 获取应用启动次数
     */
    public long getAppStartCount() {
        return appStartCount;
    }

    /**
     * 获取启动的应用的版本号记录
     */
    public List<Long> getVersionCodeList() {
        return versionCodeList;
    }

    /**
     * 当前版本号首次启动时间
     */
    public long getCurVersionFirstStartTime() {
        return curVersionFirstStartTime;
    }

    /**
     * 上一次启动的时间
     */
    public long getLastStartTime() {
        return APP_LAST_START_TIME;
    }


    /**
     * 获取应用启动时间
     */
    public long getAppStartTime() {
        return APP_START_TIME;
    }


    /**
     * 是否首次启动当前版本
     */
    public boolean isFirstStartCurVersion() {
        // True only when this launch's time is the one stored as the version's first start, for
        // example after the first launch following an upgrade.
        return curVersionFirstStartTime == APP_START_TIME;
    }

    /**
     * 当前安装版本启动次数
     */
    public long getCurVersionAppStartCount() {
        return curVersionAppStartCount;
    }

    /**
     * 上一个版本号
     */
    public long getLastVersionCode() {
        try {
            if (versionCodeList != null && versionCodeList.size() > 1) {
                // Returns the second-to-last entry, for example 12 from [10, 12, 13]; with fewer
                // than two entries the result is 0.
                return versionCodeList.get(versionCodeList.size() - 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 是否第一次安装该应用
     */
    public boolean isFirstInstall() {
        // Stays true on every launch until the version changes, not only on the very first launch.
        return getFirstStartVersionCode() == BBHelper.getAppInfo().getVersionCode();
    }

    @Override
    public String toString() {
        try {
            // The times are the process statics formatted as local date and time, so before update
            // they show time 0.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String splitLine = "───────────────────────────────────────────────";
            return
                    "AppStartInfo\n" +
                            "┌" + splitLine + "\n" +
                            "│         应用启动信息        \n" +
                            "├" + splitLine + "\n" +
                            "│ 应用启动时间:" + sdf.format(getAppStartTime()) +
                            "\n" +
                            "│ 上一次启动时间：" + sdf.format(getLastStartTime()) +
                            "\n" +
                            "│ 首次启动时间:" + sdf.format(getFirstStartTime()) +
                            "\n" +
                            "│ 首次安装版本:" + getFirstStartVersionCode() +
                            "\n" +
                            "│ 上一个版本:" + getLastVersionCode() +
                            "\n" +
                            "│ 当前版本:" + BBAppHelper.getVersionCode() +
                            "\n" +
                            "│ 当前版本启动次数:" + getCurVersionAppStartCount() +
                            "\n" +
                            "│ 应用启动次数:" + getAppStartCount() +
                            "\n" +
                            "└" + splitLine;
        } catch (Exception e) {
            e.printStackTrace();
            // Used when building the formatted text throws; it prints the raw instance fields
            // instead.
            return "AppStartInfo{" +
                    "firstStartTime=" + firstStartTime +
                    ", firstStartVersionCode=" + firstStartVersionCode +
                    ", appStartCount=" + appStartCount +
                    ", versionCodeList=" + versionCodeList +
                    ", curVersionFirstStartTime=" + curVersionFirstStartTime +
                    ", curVersionLastStartTime=" + lastStartTime +
                    ", appStartTime=" + appStartTime +
                    ", curVersionAppStartCount=" + curVersionAppStartCount +
                    '}';
        }
    }
}
