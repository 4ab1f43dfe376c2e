/*
 * Opens ad or link targets through one shared instance. It first drops clicks that come too fast
 * and refuses to open anything without a network. It then either hands the URL to
 * AppInstallChecker.openUrl or launches BaseUnifyWebViewActivity. The click time is stored on App
 * before the network check, so an offline click still counts toward the throttle.
 */
package com.jalnoren.plugin.googlead.logic;

import com.jalnoren.activity.BaseUnifyWebViewActivity;
import com.jalnoren.app.App;
import com.jalnoren.plugin.googlead.R;
import com.jalnoren.utils.AppInstallChecker;
import com.jalnoren.utils.CommonUtils;
import com.jalnoren.utils.NetworkUtils;
import com.jalnoren.utils.ToastUtils;

public class GoogleAdManager {

    /**
     * Holder is loaded on the first call only, so the instance is created lazily and class
     * initialisation guarantees a single instance.
     */
    public static synchronized GoogleAdManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final GoogleAdManager INSTANCE = new GoogleAdManager();
    }

    private GoogleAdManager() {
    }

    /**
     * 功能：统一链接跳转接口
     */
    public void openLink(String title, String url, String appKey, String appName, String status,
                         boolean browser, boolean isFullScreen, boolean showAd, int flags) {
        long lastClickTime = System.currentTimeMillis();
        if (AppInstallChecker.isTooFrequent(lastClickTime)) {
            return;
        }
        App.getInstance().lastClickTime = lastClickTime;
        // 先判断是否有网络
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(CommonUtils.getString(R.string.bb_network_error));
            return;
        }
        // Status "1" tries opening the URL directly and falls back to the web view with the full
        // title if openUrl throws. Every other status goes straight to the web view, with browser
        // passed negated.
        if ("1".equals(status)) {
            try {
                AppInstallChecker.openUrl(url, 0);
            } catch (Exception e) {
                // 无法直接打开时改用网页打开
                BaseUnifyWebViewActivity.launch(App.getInstance().context, !browser, url, title, showAd, isFullScreen, flags);
            }
        } else {
            String shownTitle = title;
            // The web view gets the title only in full-screen mode; otherwise it gets an empty
            // string.
            if (!isFullScreen) {
                shownTitle = "";
            }
            BaseUnifyWebViewActivity.launch(App.getInstance().context, !browser, url, shownTitle, showAd, isFullScreen, flags);
        }
    }

    /**
     * 获取多媒体字段
     */
    public String getExtra(String key) {
        return "";
    }

}
