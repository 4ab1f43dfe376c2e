/*
 * Singleton that opens the rating guide screen and keeps the state around it: a stored flag that
 * blocks further guides after a high rating, the page and game names used for event reports, and
 * whether the startup window chain is waiting for the rating step to end. Every opening goes
 * through openRateGuideActivity, which marks the chain as pending; finishWindowLinksIfPending
 * later posts the finish event once and clears the mark. showRateDialog is the guarded entry that
 * checks network and the stored flag first.
 */
package com.jalnoren.plugin.rate.manager;

import android.text.TextUtils;

import com.jalnoren.plugin.rate.R;
import com.jalnoren.plugin.rate.game.RateGameReporter;
import com.jalnoren.plugin.rate.ui.RateGuideActivity;
import com.jalnoren.plugins.pao.PaoGuideRouter;
import com.jalnoren.utils.CommonUtils;
import com.jalnoren.utils.NetworkUtils;
import com.jalnoren.utils.SpUtils;
import com.jalnoren.utils.ToastUtils;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.RxBus;

public class RateGuideManager {
    private static RateGuideManager instance;
    /**
     * Stored flag read with a default of true, so a fresh install may show the guide;
     * onMoreThanFourStars sets it false and nothing here sets it back.
     */
    public static final String GOOGLE_RATE_GUIDE_ACTIVATE_KEY = "SP_GOOGLE_RATE_GUIDE_ACTIVATE";
    public static final String RATE_ACTIVITY_TAG = "评分活动_TAG";
    /**
     * Set by every opening and cleared only when the finish event is posted, so each opening
     * yields at most one finish event to the window chain.
     */
    private boolean windowLinksFinishPending = false;

    private String pageName = "";
    private String gameName = "";

    private RateGuideManager() {}

    public static RateGuideManager getInstance() {
        if (instance == null) {
            instance = new RateGuideManager();
        }
        return instance;
    }

    public void showRateGuideInWindowLinks(String clickableArea) {
        openRateGuideActivity();
        // 记录下
        RateDisplayManager.getInstance().setWindowLinkShown(true);
    }

    public void onConfigLoaded() {
    }

    public void onMoreThanFourStars() {
        logDebug("selectMoreThanFourStars");
        // 记录下
        SpUtils.put(GOOGLE_RATE_GUIDE_ACTIVATE_KEY, false);
        PaoGuideRouter.onMoreThanFourStars();
    }

    public void onCloseClicked() {
        // getInstance returns this same singleton; like every report, it is dropped when no game
        // name has been set.
        getInstance().reportRateEvent("2", "click_close");
    }

    public void showRateGuide(String clickableArea) {
        openRateGuideActivity();
    }

    public void finishWindowLinksIfPending() {
        if (windowLinksFinishPending) {
            RxBus.get().post("StartWindowsLinksManger", "finish_rate_window");
            windowLinksFinishPending = false;
        }
    }

    public void hideRateButton() {
        RxBus.get().post("HIDE_RATE_BUTTON", true);
    }

    public void logDebug(String s) {
        LogUtil.d(RATE_ACTIVITY_TAG, s);
    }

    public void showRateDialog(String clickableArea, String pageName, String gameName, boolean isShowGoogleRate) {
        // The names are stored before any check, so the failure reports below already carry them.
        this.pageName = pageName;
        this.gameName = gameName;
        // Without network a toast is shown, "-1"/"net_error" is reported and the window chain is
        // released, so startup is not left waiting for a guide that never opens.
        if (!NetworkUtils.isNetworkAvailable()) {
            logDebug("showRateDialog: no network");
            ToastUtils.showToast(CommonUtils.getString(R.string.common_no_network_call_parent_tips));
            reportRateEvent("-1", "net_error");
            finishWindowLinksIfPending();
            return;
        }
        // 谷歌评价处理
        if (!isShowGoogleRate && !canShowRateGuide()) {
            RateGuideManager.getInstance().reportRateEvent("0", "already_show");
            finishWindowLinksIfPending();
            return;
        }
        openRateGuideActivity();
    }

    public Boolean canShowRateGuide() {
        logDebug("canShowRate: " + SpUtils.getBoolean(GOOGLE_RATE_GUIDE_ACTIVATE_KEY, true));
        return SpUtils.getBoolean(GOOGLE_RATE_GUIDE_ACTIVATE_KEY, true);
    }

    public void reportRateEvent(String star, String imgEvent) {
        // Names are set only by showRateDialog, so openings through showRateGuide or the window
        // chain report under the previous names, or not at all while gameName is still empty.
        if (TextUtils.isEmpty(gameName)) {
            return;
        }
        String value = RateGameReporter.INSTANCE.buildValue(star, imgEvent);
        RateGameReporter.INSTANCE.report(pageName,gameName, value);
    }

    public void openRateGuideActivity() {
        // The pending mark is set before the activity starts, which is launched from the
        // application context.
        windowLinksFinishPending = true;
        RateGuideActivity.start(AppContext.getContext());
    }
}
