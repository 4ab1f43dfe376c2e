/*
 * Web page for campaign links. toActivity picks the portrait or landscape class for a non-empty
 * URL and starts it for a result through UIUtil; once the view is set up, the page records an
 * analytics event carrying its URL.
 */
package com.jalnoren.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;

/**
 * 描述:活动专用页
 */

public class CommonActivePageActivity extends CommonWebViewActivity {
    public static void toActivity(boolean isPortrait, Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent;
        if (isPortrait) {
            intent = new Intent(activity, CommonActivePageActivity.class);
        } else {
            intent = new Intent(activity, CommonActivePageLandscapeActivity.class);
        }
        intent.putExtra(URL_KEY, url);
        // The activity argument serves only as the Intent's context; the start itself goes through
        // UIUtil.
        UIUtil.startActivityForResult(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // 活动统计专用
        AiolosAnalysisManager.getInstance().recordEvent("", "", mUrl);
    }
}
