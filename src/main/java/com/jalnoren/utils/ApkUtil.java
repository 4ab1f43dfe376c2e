/*
 * Answers questions about this build and about other apps on the device. Build facts come from
 * boolean flags in the app's meta-data bundle, each false when the key is absent. Facts about
 * other apps come from the package manager, where a failed lookup reads as not installed, not
 * enabled or -1. Download state is the presence of "<appKey>.apk" in the app's apk folder, and the
 * batch methods turn per-key answers into a JSON object of 1 or 0. A stored preference records
 * that permissions were requested once.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.app.C;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Facts about this app's kind and channel, and about other installed or downloaded apps.
 */
public class ApkUtil {
    /**
     * Package prefix of the maker's apps.
     */
    private static final String OWN_PREFIX = "com.ralbetec.jalnoren";
    /**
     * Preference key for a one-way flag: it is only ever set to true here, never cleared.
     */
    private static final String SP_REQUESTED_PERMISSIONS = "IS_REQUESTED_PERMISSIONS";

    private static Context context() {
        return BBHelper.getAppContext();
    }

    private static Bundle meta() {
        return App.getMetaData();
    }

    public static boolean isInternationalApp() {
        return BBAppHelper.isInternationalApp();
    }

    public static boolean isHomeland() {
        return !isInternationalApp();
    }

    /**
     * An international app sold through a domestic channel (meta-data IS_DOMESTIC_CHANNEL).
     */
    public static boolean isDomesticChannelInternationalApp() {
        // Both must hold, so a homeland build with the flag set still answers false.
        return isInternationalApp() && meta().getBoolean("IS_DOMESTIC_CHANNEL", false);
    }

    public static boolean isDuerosApp() {
        return meta().getBoolean("IS_DUEROS_APP", false);
    }

    public static boolean isSpeakersApp() {
        return meta().getBoolean("IS_SPEAKERS_APP", false);
    }

    public static boolean isSuperApp4U3D() {
        return meta().getBoolean("IS_SUPER_APP_U3D", false);
    }

    public static boolean isSupportHuaweiPay() {
        // The flag alone is not enough; the named package must also be present, so one build can
        // answer differently on different devices.
        return meta().getBoolean("IS_SUPPORT_HUAWEI_PAY", false) && isInstalled("com.huawei.hwid");
    }

    /**
     * True when the game host starts in a process where the splash never ran (the splash records
     * its process id).
     */
    public static boolean isNotNormalStart() {
        // With no App instance this answers false, treating the start as normal.
        return App.get() != null && App.get().processId != android.os.Process.myPid();
    }

    public static boolean isInstalled(String packageName) {
        // Null or empty names return early instead of reaching the package manager lookup.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws when the package is absent; the catch turns that, and any
            // other failure, into false.
            context().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isInstalledWeiXin() {
        return isInstalled("com.tencent.mm");
    }

    public static int getApkVersionCode(String packageName) {
        try {
            return context().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            // -1 stands for both a missing package and any other lookup failure.
            return -1;
        }
    }

    public static String getAppName() {
        ApplicationInfo info = context().getApplicationInfo();
        CharSequence label = context().getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /**
     * Whether the app's apk has been downloaded into the app's apk folder.
     */
    public static boolean isDownloaded(String appKey) {
        // For key "abc" this checks APK_PATH + "abc.apk"; only existence is tested, not whether
        // the file is complete.
        return !TextUtils.isEmpty(appKey) && new File(C.Path.APK_PATH + appKey + ".apk").exists();
    }

    /**
     * A JSON object naming each app key with 1 (installed) or 0.
     */
    public static String isInstalleds(List<String> appKeys) {
        JSONObject json = new JSONObject();
        try {
            // A duplicate key overwrites the earlier entry; an exception stops the loop, is
            // logged, and the keys written so far are still returned.
            for (String appKey : appKeys) {
                json.put(appKey, isInstalled(appKey) ? 1 : 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * A JSON object naming each app key with 1 (downloaded) or 0.
     */
    public static String isDownloadeds(List<String> appKeys) {
        JSONObject json = new JSONObject();
        try {
            // Same shape as isInstalleds, but each value comes from the file check in isDownloaded
            // instead of the package manager.
            for (String appKey : appKeys) {
                json.put(appKey, isDownloaded(appKey) ? 1 : 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Opens the app; returns false when it is not installed.
     */
    public static boolean launchApp(String packageName, boolean newTask) {
        // getLaunchIntentForPackage also returns null for an installed package with no launcher
        // entry, so that case returns false too.
        Intent intent = TextUtils.isEmpty(packageName) ? null : context().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        CommonUtils.startActivity(intent);
        return true;
    }

    public static boolean launchSuperAppWithParams(String packageName, String params) {
        Intent intent = TextUtils.isEmpty(packageName) ? null : context().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // The caller's string travels to the launched app as the extra "LAUNCH_APP_PARAMS".
        intent.putExtra("LAUNCH_APP_PARAMS", params);
        CommonUtils.startActivity(intent);
        return true;
    }

    /**
     * Opens the address in the browser.
     */
    public static void openBrowser(String url, int flag) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // A failure to start the view intent is logged and swallowed, so the caller gets no
            // signal.
            CommonUtils.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean downloadManagerIsEnabled() {
        try {
            int state = context().getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            // Any of the three disabled states counts as off; the default and enabled states count
            // as on, and a failed lookup answers false.
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The maker's other apps that are installed.
     */
    public static List<PackageInfo> getJalnoRenInstalledAppList() {
        List<PackageInfo> list = new ArrayList<>();
        for (PackageInfo info : context().getPackageManager().getInstalledPackages(0)) {
            // The prefix also matches this app, so its own package is excluded by name.
            if (info.packageName.startsWith(OWN_PREFIX) && !info.packageName.equals(context().getPackageName())) {
                list.add(info);
            }
        }
        return list;
    }

    public static List<String> getInstalledJalnoRenAppPackageName() {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : getJalnoRenInstalledAppList()) {
            names.add(info.packageName);
        }
        return names;
    }

    public static boolean isRequestedPermissions() {
        return SpUtil.getBoolean(SP_REQUESTED_PERMISSIONS, false);
    }

    public static void saveIsRequestedPermission() {
        SpUtil.putBoolean(SP_REQUESTED_PERMISSIONS, true);
    }

    /**
     * Records that the permissions have been asked for once.
     */
    public static void requestedPermissionsOnce() {
        // Same stored effect as saveIsRequestedPermission.
        saveIsRequestedPermission();
    }
}
