/*
 * Drives a chain of startup windows through RxBus messages on the START_WINDOWS_LINKS channel.
 * Registration happens before showNextWindow() because showWelcomeInsertOrForward() can post
 * WELCOME_INSERT_FINISHED at once. showNextWindow() starts the update flow when UpdateManager
 * reports one; otherwise it shows the welcome insert or forwards its finish message. The
 * subscriber moves to the next step on each finish message, and the chain ends with
 * magicView.goBackToHomePage(). unsubscribe() removes the bus registration.
 */
package com.jalnoren.plugin.magicview.startwindow;

import com.jalnoren.managers.UpdateManager;
import com.jalnoren.plugin.magicview.PluginMagicView;
import com.jalnoren.plugins.pao.WelcomeInsertPao;
import com.jalnoren.utils.BBLogUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class StartWindowController {
    public static final String START_WINDOWS_LINKS = "StartWindowsLinksManger";
    public static final String WELCOME_INSERT_FINISHED = "finish_welcome_insert_window";
    public static final String CAMPAIGN_FINISHED = "finish_campaign_window";
    public static final String UPDATE_FINISHED = "finish_update_window";
    public static final String INSUFFICIENT_SPACE_FINISHED = "finish_insufficient_space_window";
    /**
     * Holds the stream returned by RxBus.register, so that unsubscribe() can pass the same
     * instance back to unregister.
     */
    private Observable<String> messageStream;
    private PluginMagicView magicView;

    public StartWindowController(PluginMagicView magicView) {
        this.magicView = magicView;
        subscribeToRxBus();
        showNextWindow();
    }

    private void showWelcomeInsertOrForward() {
        boolean welcomeReady = WelcomeInsertPao.Companion.isReady();
        if (welcomeReady) {
            WelcomeInsertPao.Companion.showWelcomeInsert();
        } else {
            // Posting the finish message lets the subscriber continue as if the insert had been
            // shown and closed.
            RxBus.get().post(START_WINDOWS_LINKS, WELCOME_INSERT_FINISHED);
        }
    }

    public void showNextWindow() {
        boolean isForceUpdate = UpdateManager.isUpdate();
        if (isForceUpdate) {
            // 有更新时启动更新
            UpdateManager.launchJalnorenUpdate();
        } else {
            // 展示欢迎插屏;未就绪则直接通知欢迎插屏结束
            showWelcomeInsertOrForward();
        }
    }

    private void subscribeToRxBus() {
        messageStream = RxBus.get().register(START_WINDOWS_LINKS, String.class);
        // Messages are delivered on the main thread, extra messages are dropped under
        // backpressure, and errors are logged.
        messageStream.observeOn(AndroidSchedulers.mainThread()).onBackpressureDrop().doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                BBLogUtil.e(throwable.getMessage());
            }
        }).subscribe(new RxMessageSubscriber());
    }

    public void unsubscribe() {
        if (messageStream != null) {
            RxBus.get().unregister(START_WINDOWS_LINKS, messageStream);
        }
    }

    /**
     * 处理启动窗口链的结束消息
     */
    private class RxMessageSubscriber implements Action1<String> {

        @Override
        public void call(final String message) {
            // Handling is deferred through HandlerUtil.post instead of running inside the Rx
            // callback.
            HandlerUtil.post(new Runnable() {
                @Override
                public void run() {
                    BBLogUtil.e("startBabyInfoWindow:" + message);
                    // UPDATE_FINISHED leads to the welcome insert. WELCOME_INSERT_FINISHED stamps
                    // the time and returns home. INSUFFICIENT_SPACE_FINISHED restarts from
                    // showNextWindow(). Any other message is ignored.
                    if (UPDATE_FINISHED.equals(message)) {
                        showWelcomeInsertOrForward();
                    } else if (WELCOME_INSERT_FINISHED.equals(message)) {
                        // Records, in epoch milliseconds, when the chain ended, before going back
                        // to the home page.
                        PluginMagicView.initMagicViewTime = System.currentTimeMillis();
                        magicView.goBackToHomePage();
                    } else if (INSUFFICIENT_SPACE_FINISHED.equals(message)) {
                        showNextWindow();
                    }
                }
            });
        }
    }
}
