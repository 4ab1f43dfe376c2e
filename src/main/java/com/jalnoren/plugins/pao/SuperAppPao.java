/*
 * Keeps the collection's group data and a map from child package name to local path in the private
 * "super_app" preferences, stored as one JSON object string, and hands child app downloads to the
 * system download path.
 */
package com.jalnoren.plugins.pao;

import android.content.SharedPreferences;

import com.jalnoren.app.App;
import com.jalnoren.bean.OpenAppBean;

/**
 * 描述：合集（SuperApp）：合集分组数据与子包数据保存在本地，下载子应用走下载管理
 */
public class SuperAppPao {
    private static final String SP_NAME = "super_app";

    private static SharedPreferences sp() {
        return App.get().getSharedPreferences(SP_NAME, 0);
    }

    /**
     * 已保存的子包（key：子应用包名，value：本地路径）JSON
     */
    public static String getSuperAppDatas() {
        return sp().getString("child_packages", "{}");
    }

    public static void saveChildPackageData(String packageName, String localPath) {
        try {
            // This is a read-modify-write of the whole map, and a repeated package replaces its
            // path. For example, {"a":"/x"} plus ("b","/y") gives {"a":"/x","b":"/y"}. Stored text
            // that does not parse means nothing is saved.
            org.json.JSONObject json = new org.json.JSONObject(getSuperAppDatas());
            json.put(packageName, localPath);
            sp().edit().putString("child_packages", json.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getSuperAppGroupData() {
        return sp().getString("group_data", "");
    }

    public static void setSuperAppGroupData(String data) {
        sp().edit().putString("group_data", data).apply();
    }

    /**
     * The default is an empty string, so only saved group data carries content.
     */
    public static String getDefaultSuperAppData() {
        return "";
    }

    public static void downloadSuperApp(OpenAppBean bean) {
        BaseDownloadManagerPao.downloadApkForSystem(bean, null);
    }
}
