package com.jalnoren.aiolos.collect;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.jalnoren.aiolos.AiolosCore;
import com.jalnoren.aiolos.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Install collection ("collect" of the event payload): when the server's app_collect switch is on,
 * the packages visible to the app are collected and sent with the next event post.
 */
public class AppInstallCollector {
    private static final AppInstallCollector instance = new AppInstallCollector();
    private JSONObject cachedAppInfo;

    public static AppInstallCollector getInstance() {
        return instance;
    }

    public void collect() {
        SwitchManager.SwitchBean switches = SwitchManager.getInstance().getSwitchBean();
        Context context = AiolosCore.getInstance().getContext();
        if (switches == null || !switches.appInfoCollectOn || context == null) {
            return;
        }
        try {
            JSONArray apps = new JSONArray();
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                apps.put(info.packageName);
            }
            JSONObject appInfo = new JSONObject();
            appInfo.put("apps", apps);
            cachedAppInfo = appInfo;
            Logger.info("【INSTALL】:采集应用数:" + apps.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The last collected install info, or null before a collection. */
    public JSONObject readCachedAppInfo() {
        return cachedAppInfo;
    }
}
