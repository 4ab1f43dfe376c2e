/*
 * Builds the system settings Intent for this app's details page, addressed by a package: URI and
 * flagged NEW_TASK so a non-activity context can start it.
 */
package com.jalnoren.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.jalnoren.app.App;

/**
 * 常用系统页面的 Intent
 */
public class IntentActionUtil {

    /**
     * 本应用的应用详情设置页
     */
    public static Intent getAppSettingIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", App.get().getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
