/*
 * Opens the user agreement or privacy policy page in BaseUnifyWebViewActivity, in landscape (H) or
 * portrait (V), and lists the app's plugin names and requested permissions from its own package.
 * Every open path funnels into the private toAgreement, which returns false without opening
 * anything when the activity is null or the URL is empty. The two list methods return JSONArrays
 * that stay empty when the package lookup fails.
 */
package com.jalnoren.managers;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnoren.activity.BaseUnifyWebViewActivity;
import com.jalnoren.app.App;

import org.json.JSONArray;

/**
 * 协议网页（用户协议、隐私政策，H 横屏、V 竖屏）与隐私信息（使用的插件、申请的权限）
 */
public class WebAgreementManager {
    private static final String USER_AGREEMENT = "用户协议";
    private static final String PRIVACY_POLICY = "隐私政策";

    public static boolean toUserAgreementH(Activity activity) {
        return toAgreement(activity, false, App.getAgreementInfo().userAgreement(), USER_AGREEMENT);
    }

    public static boolean toUserAgreementV(Activity activity) {
        return toAgreement(activity, true, App.getAgreementInfo().userAgreement(), USER_AGREEMENT);
    }

    public static boolean toPrivacyAgreementH(Activity activity) {
        return toAgreement(activity, false, App.getAgreementInfo().privacyPolicy(), PRIVACY_POLICY);
    }

    public static boolean toPrivacyAgreementV(Activity activity) {
        return toAgreement(activity, true, App.getAgreementInfo().privacyPolicy(), PRIVACY_POLICY);
    }

    /**
     * 按当前屏幕方向打开协议网页
     */
    public static boolean toAgreement(Activity activity, String url, String title) {
        // Any orientation other than portrait, including undefined, opens in landscape. A null
        // activity gives false here and then false from the private overload.
        boolean portrait = activity != null
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        return toAgreement(activity, portrait, url, title);
    }

    /**
     * 海外版的协议：用户协议
     */
    public static void showInternationalAgreement(Activity activity) {
        // The boolean result is dropped, so an empty user agreement URL opens nothing and nothing
        // tells the caller.
        toAgreement(activity, App.getAgreementInfo().userAgreement(), USER_AGREEMENT);
    }

    private static boolean toAgreement(Activity activity, boolean portrait, String url, String title) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        BaseUnifyWebViewActivity.toActivity(activity, portrait, url, title);
        return true;
    }

    /**
     * 应用使用的插件（manifest 中 plugin_ 开头的 meta-data 名）
     */
    public static JSONArray getPlugins() {
        JSONArray plugins = new JSONArray();
        try {
            Bundle metaData = App.get().getPackageManager()
                    .getApplicationInfo(App.get().getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    if (key.startsWith("plugin_")) {
                        // The prefix is stripped, so a meta-data key "plugin_ads" is added as
                        // "ads". Keys without the prefix are skipped.
                        plugins.put(key.substring("plugin_".length()));
                    }
                }
            }
        } catch (Exception e) {
            // A lookup failure is logged, and the array is returned as far as it was built.
            e.printStackTrace();
        }
        return plugins;
    }

    /**
     * 应用申请的权限
     */
    public static JSONArray getPermission() {
        JSONArray permissions = new JSONArray();
        try {
            PackageInfo info = App.get().getPackageManager()
                    .getPackageInfo(App.get().getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest declares no permissions, and the
            // result is then an empty array.
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    permissions.put(permission);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permissions;
    }
}
