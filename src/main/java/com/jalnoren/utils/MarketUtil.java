/*
 * Opens a recommended app by package name: launches it when installed, else shows its store page,
 * else opens the bean's web link.
 */
package com.jalnoren.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bean.OpenAppBean;

/**
 * 推荐应用：已安装时打开，否则到应用市场的详情页（有下载链接且没有市场时用浏览器打开链接）
 */
public class MarketUtil {

    public static void openRecommendApp(OpenAppBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.appKey)) {
            return;
        }
        Intent launch = App.get().getPackageManager().getLaunchIntentForPackage(bean.appKey);
        if (launch != null) {
            start(launch);
            return;
        }
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + bean.appKey));
        // The store intent is used when some app can handle it, or when there is no link to fall
        // back to.
        if (!App.get().getPackageManager().queryIntentActivities(market, 0).isEmpty() || TextUtils.isEmpty(bean.url)) {
            start(market);
        } else {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.url)));
        }
    }

    private static void start(Intent intent) {
        try {
            // NEW_TASK is needed because the start comes from the application, not an activity; a
            // failure, such as no app to handle the intent, is only printed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.get().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
