/*
 * Exits the app after it has stayed in the background long enough, using a one-minute RxJava
 * interval held in a static Subscription. startWork replaces any running timer, cancelWork
 * unsubscribes it, and exitApp performs the shutdown. Each step catches and prints its own
 * exceptions.
 */
package com.jalnoren.plugin.backgroundmanager;

import com.jalnoren.app.App;
import com.jalnoren.net.observer.BaseObserver;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class ExitAppWork {
    private static final String TAG = "ExitAppWork";

    private static final String WORK_NAME = "EXIT_APP_WORK";
    /**
     * Compared with the tick index plus one, so the exit happens on the twentieth one-minute tick.
     */
    private static final Long EXIT_DELAY_MINUTES = 20L;
    private static Subscription subscription = null;

    static void cancelWork() {
        LogUtil.e(TAG, "cancelWork " + WORK_NAME);
        try {
            if (subscription != null) {
                subscription.unsubscribe();
                subscription = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private  static void exitApp() {
        try {
            LogUtil.e(TAG, "doWork " + WORK_NAME);
            App.get().exitImmediately();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    static void startWork() {
        LogUtil.e(TAG, "startWork " + WORK_NAME);
        try {
            if (subscription != null) {
                //取消之前可能正在执行的work
                cancelWork();
            }
            subscription = Observable.interval(1, TimeUnit.MINUTES)
                    .observeOn(Schedulers.newThread())
                    .subscribe(new BaseObserver<Long>() {
                        @Override
                        public void onNext(Long o) {
                            // The interval emits 0, 1, 2 and so on, the first one a minute after
                            // subscribing. Tick 19 gives 20 >= 20, so the exit runs about 20
                            // minutes after start. The subscription stays active, so every later
                            // tick also meets the condition.
                            if (o + 1 >= EXIT_DELAY_MINUTES) {
                                //超过20min 执行退出
                                exitApp();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
