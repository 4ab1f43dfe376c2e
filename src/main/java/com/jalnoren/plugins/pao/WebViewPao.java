/*
 * Web navigation calls only write a log, while a campaign opens its URL through an ACTION_VIEW
 * intent.
 */
package com.jalnoren.plugins.pao;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bean.CampaignBean;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 描述：网页（WebView 模块）；本应用没有网页导航模块，活动页用浏览器打开
 */
public class WebViewPao {

    public static void openWebNavigator(int type) {
        LogUtil.e("WebViewPao", "openWebNavigator: no web view module", type);
    }

    public static void showCampaignWebviewActivity(CampaignBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getUrl())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl()));
        // This flag is required when starting from the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.get().startActivity(intent);
    }
}
