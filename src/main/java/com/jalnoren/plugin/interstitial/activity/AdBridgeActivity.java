/*
 * Shows an interstitial ad from a transparent bridge activity, with an optional loading view
 * before and after it. launch starts the activity, initContentView builds the layout, and onCreate
 * posts showAdTask. When the activity resumes after the ad was requested, onResume either plays
 * the loading view to its end and then finishes, or finishes at once. canClose, adRequested and
 * loadingLayout are shared by the posted runnables and the lifecycle methods, and finish cancels
 * every pending task.
 */
package com.jalnoren.plugin.interstitial.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.bean.CommonConfig;
import com.jalnoren.plugin.interstitial.InterstitialController;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.widget.loading.BBLoadingLayout;
import com.ralbetec.jalnoren.utils.HandlerUtil;

/**
 * # Description:广告展示、切换loading页面合一解决方案
 */
public class AdBridgeActivity extends BaseAppActivity {

    private final static String EXTRA_SHOW_LOADING = "is_show_loading";
    // 展示广告前的延迟及超时时间
    private final static long AD_DELAY_MS = 2000;

    /**
     * Set only once showAdTask has run, so onResume ignores resumes that happen before the ad was
     * requested.
     */
    private boolean adRequested = false;
    /**
     * Taps and the back key do nothing until timeoutTask sets this, so the user cannot leave while
     * the ad is loading.
     */
    private boolean canClose = false;
    private BBLoadingLayout loadingLayout;

    /**
     * 防止插屏一直无返回，页面不可点击的逻辑
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            BBLogUtil.ad("Interstitial 触发防止错误逻辑，可以通过点击和返回键关闭loading页面");
            canClose = true;
            // A null layout means loading was never shown or hideLoadingTask already cleared it,
            // so nothing is left on screen and the activity finishes. Otherwise it stays until a
            // tap or the back key.
            if (loadingLayout == null) {
                finish();
            }
        }
    };

    private final Runnable hideLoadingTask = new Runnable() {
        @Override
        public void run() {
            BBLoadingLayout loadingLayout = AdBridgeActivity.this.loadingLayout;
            // The field is cleared before hiding, so timeoutTask, onPause and onResume afterwards
            // act as if there is no loading view.
            AdBridgeActivity.this.loadingLayout = null;
            if (loadingLayout != null) {
                loadingLayout.hideLoading();
            }
        }
    };

    private final Runnable showAdTask = new Runnable() {
        @Override
        public void run() {
            adRequested = true;
            InterstitialController.getInstance().showAd();
            // With loading shown, showAdTask runs at 2000 ms, so the timeout and the optional hide
            // both fall at about 4000 ms unless onResume cancels the timeout first.
            HandlerUtil.postTaskDelay(timeoutTask, AD_DELAY_MS);
            if (!CommonConfig.get().interstitialEnableLoadingEnd) {
                HandlerUtil.postTaskDelay(hideLoadingTask, AD_DELAY_MS);
            }
        }
    };

    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };


    @Override
    protected View initContentView() {
        Intent intent = getIntent();
        // A null intent or a missing extra both fall back to showing the loading view.
        boolean showLoading = intent != null ? intent.getBooleanExtra(EXTRA_SHOW_LOADING, true) : true;
        RelativeLayout layout = new RelativeLayout(this);
        //背景设为透明
        layout.setBackgroundColor(Color.TRANSPARENT);
        if (showLoading) {
            loadingLayout = new BBLoadingLayout(this);
            // -1 is MATCH_PARENT for both width and height, so the loading view fills the
            // transparent root.
            layout.addView(loadingLayout, -1, -1);
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClose) {
                    BBLogUtil.ad("Interstitial loading onClick");
                    finish();
                }
            }
        });
        return layout;
    }

    @Override
    public void onBackPressed() {
        if (canClose) {
            BBLogUtil.ad("Interstitial loading onBackPressed");
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BBLogUtil.ad("Interstitial loading，2s后展示广告");
        // Without a loading view the ad is requested after only 100 ms, because there is no
        // animation to wait for.
        if (loadingLayout == null) {
            HandlerUtil.postTaskDelay(showAdTask, 100);
        } else {
            loadingLayout.showLoading();
            HandlerUtil.postTaskDelay(showAdTask, AD_DELAY_MS);
        }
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
        if (adRequested) {
            BBLogUtil.ad("Interstitial loading 广告关闭");
            HandlerUtil.cancel(timeoutTask);
            // The loading view plays to its end only if it still exists and the config enables it.
            // finishTask then closes the activity 2000 ms later.
            if (loadingLayout != null && CommonConfig.get().interstitialEnableLoadingEnd) {
                loadingLayout.continueLoading();
                HandlerUtil.postTaskDelay(finishTask, AD_DELAY_MS);
            } else {
                if (loadingLayout != null) {
                    loadingLayout.hideLoading();
                }
                finish();
            }
        }
    }

    @Override
    public void finish() {
        // Every posted runnable is cancelled, so none of them runs after the activity is
        // finishing.
        HandlerUtil.cancel(showAdTask);
        HandlerUtil.cancel(timeoutTask);
        HandlerUtil.cancel(finishTask);
        HandlerUtil.cancel(hideLoadingTask);
        super.finish();
    }

    public static void launch(Activity symbolActivity, Boolean isShowLoading) {
        Context context;
        if (symbolActivity == null) {
            // 没有 Activity 时使用 Application 上下文启动
            context = App.get();
        } else {
            context = symbolActivity;
        }
        Intent intent = new Intent(context, AdBridgeActivity.class);
        //不传参数时走loading默认逻辑
        intent.putExtra(EXTRA_SHOW_LOADING, isShowLoading);
        if (symbolActivity == null) {
            // 非 Activity 上下文启动需要新任务栈
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            symbolActivity.startActivity(intent);
        }
    }

}
