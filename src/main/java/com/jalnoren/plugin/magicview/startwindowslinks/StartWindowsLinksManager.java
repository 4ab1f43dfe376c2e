/*
 * Chains the home page startup windows through one RxBus channel: each step shows its window,
 * whose own flow is expected to post a finish event, or posts the finish event itself when it is
 * skipped. The order is update window, login window, welcome interstitial, rate window, then the
 * home page; WindowEventSubscriber maps each finish event to the next step, and a
 * broken-interstitial event jumps straight home. The constructor subscribes before startWindows,
 * so the subscriber exists before the first finish event can be posted, and enterHomePage
 * unsubscribes to end the chain.
 */
package com.jalnoren.plugin.magicview.startwindowslinks;

import com.jalnoren.app.App;
import com.jalnoren.helper.LoginWindowHelper;
import com.jalnoren.managers.GameBusinessConfigManager;
import com.jalnoren.plugin.magicview.PluginMagicView;
import com.jalnoren.plugins.ad.AdController;
import com.jalnoren.plugins.pao.RatePao;
import com.jalnoren.plugins.pao.UpdatePao;
import com.jalnoren.utils.AppLog;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import kotlin.Unit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 主页窗口流程管理器
 */
public class StartWindowsLinksManager {
    private static final String windowsLinksChannel = "StartWindowsLinksManger";
    /**
     * Public name of the channel that window flows outside this class post their finish events to.
     */
    public static final String windowsLinksChannelName = windowsLinksChannel;
    public static final String eventUpdateWindowFinished = "finish_update_window";
    /**
     * Same literal that postLoginFinished posts.
     */
    public static final String eventLoginWindowFinished = "FINISH_LOGIN_WINDOW";
    public static final String eventWelcomeInsertFinished = "finish_welcome_insert_window";
    public static final String eventRateWindowFinished = "finish_rate_window";
    public static final String eventWelcomeInsertBroken = "break_welcome_insert_window";
    private Observable<String> subscription;
    private PluginMagicView magicView;

    public StartWindowsLinksManager(PluginMagicView magicView) {
        this.magicView = magicView;
        subscribeToEvents();
        startWindows();
    }

    /**
     * Called from the login window callback; the posted event moves the chain on to the welcome
     * interstitial.
     */
    private static Unit postLoginFinished() {
        RxBus.get().post(windowsLinksChannel, "FINISH_LOGIN_WINDOW");
        return null;
    }

    /**
     * The home display time goes into a static field before navigation, and unsubscribing
     * afterwards stops later events on the channel from driving this chain again.
     */
    private void enterHomePage() {
        // 首页界面展示时间记录
        PluginMagicView.initMagicViewTime = System.currentTimeMillis();

        magicView.goBackToHomePage();
        unsubscribeFromEvents();
    }

    /**
     * When the ad is shown nothing is posted here, so the chain waits for the ad flow to post the
     * finished or broken event.
     */
    private void showWelcomeInsertWindow() {
        AppLog.d(windowsLinksChannel, "startWelcomeInsertWindow");
        if (!GameBusinessConfigManager.INSTANCE.isSupportShowWelcomeInsert()) {
            AppLog.d(windowsLinksChannel, "游戏层通知不展示欢迎页插屏");
            RxBus.get().post(StartWindowsLinksManager.windowsLinksChannel, eventWelcomeInsertFinished);
        } else {

            if (AdController.INSTANCE.isWelcomeInsertReady()) {// 展示
                AppLog.d(windowsLinksChannel, "startWelcomeInsertWindow:load");
                AdController.INSTANCE.showWelcomeInsert();
            } else {// 不展示
                AppLog.d(windowsLinksChannel, "欢迎页插屏广告未加载完成");
                RxBus.get().post(StartWindowsLinksManager.windowsLinksChannel, eventWelcomeInsertFinished);
            }
        }
    }

    /**
     * When the rate window is shown, the chain waits for its flow to post eventRateWindowFinished.
     */
    private void showRateWindow() {
        if (RatePao.canShowRate()) {
            RatePao.showRate("主页");
        } else {
            RxBus.get().post(windowsLinksChannel, eventRateWindowFinished);
        }
    }

    private void subscribeToEvents() {
        // 订阅事件
        subscription = RxBus.get().register(windowsLinksChannel, String.class);
        // Events are delivered on the main thread, and events that arrive faster than the
        // subscriber consumes them are dropped.
        subscription.observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        AppLog.e(t.getMessage());
                    }
                })
                .subscribe(new WindowEventSubscriber());
    }

    /**
     * A second call does nothing because the subscription is cleared.
     */
    public void unsubscribeFromEvents() {
        if (subscription != null) {
            RxBus.get().unregister(windowsLinksChannel, subscription);
            subscription = null;
        }
    }

    /**
     * The login window is shown only when the helper requires it; otherwise the chain goes
     * straight to the interstitial step.
     */
    public void showAfterUpdateWindow() {
        LoginWindowHelper helper = LoginWindowHelper.INSTANCE;

        if (helper.needShowLoginWindow()) {
            helper.showLoginWindow(App.get().getCurrentActivity(), () -> postLoginFinished());
        } else {
            showWelcomeInsertWindow();
        }

    }

    private class WindowEventSubscriber implements Action1<String> {
        @Override
        public void call(String event) {
            // Each step is deferred through HandlerUtil.post instead of running inside the Rx
            // callback; events matching no constant are ignored.
            HandlerUtil.post(new Runnable() {
                @Override
                public void run() {
                    AppLog.e("startBabyInfoWindow:" + event);
                    if (eventUpdateWindowFinished.equals(event)) {
                        showAfterUpdateWindow();
                    } else if (eventLoginWindowFinished.equals(event)) {
                        showWelcomeInsertWindow();
                    } else if (eventWelcomeInsertFinished.equals(event)) {
                        showRateWindow();
                    } else if (eventRateWindowFinished.equals(event)) {
                        enterHomePage();
                    } else if (eventWelcomeInsertBroken.equals(event)) {
                        enterHomePage();
                    }
                }
            });
        }
    }

    public void startWindows() {
        AppLog.d(windowsLinksChannel, "startUpdateWindow");
        UpdatePao updatePao = UpdatePao.INSTANCE;
        // True means the update window is showing and its flow is expected to post
        // eventUpdateWindowFinished; false continues the chain right away.
        if (!updatePao.tryShowUpdateWindow()) {
            showAfterUpdateWindow();
        }
    }
}
