/*
 * Shows an interstitial ad over itself and then closes, optionally behind a loading animation.
 * onCreate schedules delayShowAd, which flags the ad as shown, asks the interstitial helper to
 * show it and arms a safety timer. The ad's close is picked up by the onFinish callback or by this
 * page resuming, and both run dealFinish. dealFinish ends the page, either at once or after a
 * further loading delay, and may then offer a remove-ads prompt capped by a stored daily count.
 */
package com.jalnoren.plugin.adbase.interstitial.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.base.ConstTag;
import com.jalnoren.bean.CommonConfig;
import com.jalnoren.bean.RemoveAdEntryConfigBean;
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp;
import com.jalnoren.plugin.adbase.interstitial.InterstitialPageListener;
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao;
import com.jalnoren.plugins.pao.RemoveAdsPao;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.TimeUtil;
import com.jalnoren.widget.loading.BBLoadingLayout;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean;
import com.ralbetec.jalnoren.utils.HandlerUtil;

/**
 * @Description:嵌入式广告显示和关闭的中转页面
 */
public class AdBridgeActivity extends BaseAppActivity implements InterstitialPageListener {

    private static final String INTENT_KEY_IS_SHOW_LOADING = "is_show_loading";

    /**
     * 展示loading后延迟展示广告的时长
     */
    private static final long LOADING_DELAY_TIME = 2000;

    /**
     * Set just before the ad is requested and cleared once dealFinish handles the close. This way
     * onFinish and the onResume that follows it close the page only once.
     */
    private boolean isAdShowed = false;
    /**
     * Turns true only when the safety timer fires before any close. Until then clicks and back
     * presses are ignored, so the page cannot be dismissed while the ad starts.
     */
    private boolean isAdError = false;
    private BBLoadingLayout loadingLayout;
    private RemoveAdEntryConfigBean.InsertAfterDialog mInsertAfterDialogConfigBean;

    /**
     * Without an activity the application context is used, and starting an activity from it needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void toActivity(@Nullable Activity activity, @NonNull Boolean isShowLoading) {
        Context context = (activity == null ? App.get() : activity);
        Intent intent = new Intent(context, AdBridgeActivity.class);
        intent.putExtra(INTENT_KEY_IS_SHOW_LOADING, isShowLoading);
        if (activity == null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Removing the pending tasks stops a later delayFinish or delaySafeAction from calling finish
     * again, or from showing the remove-ads prompt, once the page is already closing.
     */
    @Override
    public void finish() {
        //取消所有延时任务
        HandlerUtil.cancel(delayShowAd);
        HandlerUtil.cancel(delaySafeAction);
        HandlerUtil.cancel(delayFinish);
        HandlerUtil.cancel(hideLoadingRunnable);
        super.finish();
    }

    @Override
    protected View initContentView() {
        FrameLayout view = new FrameLayout(this);
        Intent intent = getIntent();
        if (intent != null) {
            boolean isShowLoading = intent.getBooleanExtra(INTENT_KEY_IS_SHOW_LOADING, false);
            if (isShowLoading) {
                loadingLayout = new BBLoadingLayout(this);
                view.addView(loadingLayout, -1, -1);
            }
        }
        if (view.getChildCount() == 0) {
            View childView = new View(this);
            childView.setBackgroundColor(Color.TRANSPARENT);
            view.addView(childView, -1, -1);
        }
        view.setOnClickListener(v -> {
            if (isAdError) {
                BBLogUtil.ad("Interstitial loading onClick");
                finish();
            }
        });
        return view;
    }

    @Override
    public void onBackPressed() {
        if (isAdError) {
            BBLogUtil.ad("Interstitial loading onBackPressed");
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BBLogUtil.ad("Interstitial loading，" + LOADING_DELAY_TIME / 1000 + "s后展示广告");
        HandlerUtil.cancel(delayShowAd);
        // loadingLayout is set only in initContentView. Without it the ad is shown after 100 ms;
        // with it, after LOADING_DELAY_TIME (2000 ms), so the animation plays first.
        if (loadingLayout == null) {
            HandlerUtil.postTaskDelay(delayShowAd, 100);
        } else {
            loadingLayout.showLoading();
            HandlerUtil.postTaskDelay(delayShowAd, LOADING_DELAY_TIME);
        }
        //基础配置读取
        mInsertAfterDialogConfigBean = RemoveAdEntryConfigBean.Companion.create().getInsertAfterDialog();
    }

    @Override
    public void onFinish() {
        dealFinish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (loadingLayout != null) {
            loadingLayout.pauseLoading();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this page after the ad covered it counts as the ad closing; dealFinish
        // does nothing unless a show is pending.
        dealFinish();
    }

    /**
     * Cancels the safety timer so it cannot flag an error after a normal close. With a loader and
     * interstitialEnableLoadingEnd on, the loader keeps running and delayFinish ends the page 2000
     * ms later. Otherwise the page ends now, and the remove-ads check runs right after finish.
     */
    private void dealFinish() {
        if (isAdShowed) {
            BBLogUtil.ad("Interstitial loading 广告关闭");
            HandlerUtil.cancel(delaySafeAction);
            BBLoadingLayout loading = loadingLayout;
            if (loading != null && CommonConfig.get().interstitialEnableLoadingEnd) {
                loading.continueLoading();
                HandlerUtil.postTaskDelay(delayFinish, LOADING_DELAY_TIME);
            } else {
                if (loading != null) {
                    loading.hideLoading();
                }
                finish();
                dealShowRemoveAds();
            }
            isAdShowed = false;
        }
    }

    /**
     * 延时展示广告
     */
    private final Runnable delayShowAd = () -> {
        // isAdShowed is set before showByBridge, so a close reported during or right after that
        // call still reaches dealFinish.
        isAdShowed = true;

        InterstitialHelp.INSTANCE.showByBridge(this, this);
        HandlerUtil.postTaskDelay(this.delaySafeAction, LOADING_DELAY_TIME);
        // When the loader is not meant to run past the ad, it is hidden 2000 ms after the ad
        // request instead.
        if (!CommonConfig.get().interstitialEnableLoadingEnd) {
            HandlerUtil.postTaskDelay(this.hideLoadingRunnable, LOADING_DELAY_TIME);
        }
    };

    /**
     * Fallback when no close arrived 2000 ms after the request. If a loading layout is still set,
     * the page waits for a tap or back press; otherwise it finishes at once.
     */
    private final Runnable delaySafeAction = () -> {
        BBLogUtil.ad("Interstitial 触发防止错误逻辑，可以通过点击和返回键关闭loading页面");
        isAdError = true;
        //没有loading页面直接关闭
        if (loadingLayout == null) {
            finish();
        }
    };

    private final Runnable delayFinish = () -> {
        finish();
        dealShowRemoveAds();
    };

    /**
     * 不结广告页适用，隐藏loadingLayout
     */
    private final Runnable hideLoadingRunnable = () -> {
        // Clearing the field first makes later dealFinish and delaySafeAction calls treat the page
        // as having no loader.
        BBLoadingLayout loading = loadingLayout;
        loadingLayout = null;
        if (loading != null) {
            loading.hideLoading();
        }
    };

    /**
     * 展示去广告入口
     */
    private void dealShowRemoveAds() {
        // Checks run in this order: config present, config enabled, user neither subscribed nor
        // fully unlocked, daily limit not reached. Only then is the prompt shown and the already
        // incremented count stored.
        removeAdEntryLog("dealShowRemoveAds,开始");
        //配置为空直接返回
        if (null == mInsertAfterDialogConfigBean) {
            removeAdEntryLog("dealShowRemoveAds, 配置为空");
            return;
        }

        removeAdEntryLog("dealShowRemoveAds, 后台配置：" + JsonUtil.toJson(mInsertAfterDialogConfigBean));
        if (!mInsertAfterDialogConfigBean.isShow()) {
            removeAdEntryLog("dealShowRemoveAds, 配置不展示");
            return;
        }
        //读取显示类型
        int showType = mInsertAfterDialogConfigBean.getShowType();
        //如果是订阅用户或者是购买解锁全部全户，不需要展示
        if (GooglePlayPurchasesPao.INSTANCE.isSubscribeVip() || GooglePlayPurchasesPao.INSTANCE.isUnlockAll()) {
            removeAdEntryLog("订阅用户或者是购买解锁全部全户，不需要展示:showType =" + showType);
        } else {
            //读取展示次数
            int oldShowTime = getDisplayLimit();
            // -1 means today's limit is used up; any other value is the count including this
            // showing, which is saved after the prompt.
            if (oldShowTime == -1) {
                removeAdEntryLog("dealShowRemoveAds, 展示次数耗尽，不展示");
                return;
            }
            //满足条件直接展示
            RemoveAdsPao.INSTANCE.showWithConfig(showType,true,new SubscribeSourceRouteBean("游戏层页面", "插屏关闭后弹窗"));
            //添加显示次数
            SpUtil.putInt("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS_COUNT", oldShowTime);
        }
    }

    /**
     * 获取展示次数，多一次判断每天展示次数。
     */
    private int getDisplayLimit() {

        //如果还是当天，就读取上次保存数据
        if (!TimeUtil.checkDoneToday("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS")) {
            //不是当天就刷新已展示次数，并标记当天时间。
            SpUtil.putInt("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS_COUNT", 0);
            // The first call on a new day resets the stored count to 0 before it is read, so the
            // limit applies per day.
            TimeUtil.markDoneToday("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS");
        }

        //获取上次展示次数，获取展示次数限制数量
        int alreadyShowTime = SpUtil.getInt("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS_COUNT", 0);
        int maxLimitTimes = mInsertAfterDialogConfigBean.getShowLimit();
        removeAdEntryLog("已展示次数：" + alreadyShowTime);
        // Example: limit 3 with 2 shown today gives 3, which is not above 3, so 3 is returned.
        // With 3 already shown it becomes 4 and -1 is returned. A limit of 0 blocks every showing.
        ++alreadyShowTime;
        //耗尽不展示，返回-1
        if (alreadyShowTime > maxLimitTimes) {
            return -1;
        }
        return alreadyShowTime;
    }

    /**
     * 把需要打印的log，直接在插屏类型中打印出来
     *
     * @param logContent log内容
     */
    private void removeAdEntryLog(String logContent) {
        // Sends every remove-ads entry log line under the same tag and label.
        ConstTag.INSTANCE.log("remove_ad_entry_tag", logContent, "插屏位置");
    }

}
