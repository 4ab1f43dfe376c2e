/*
 * Shows a countdown skip button on an ad container and turns the timer's end or a skip tap into
 * the ad-type callbacks. Each ad-specific entry method wraps the shared addSkipView with its own
 * SkipViewCallback. addSkipView picks the skip layout, adds it to the container and starts one
 * CountDownTimerSupport held in mTimer. The tick listener refreshes the countdown text, can enable
 * skipping after a delay, and on finish hands off to the callback and removes the view. mTimer and
 * mSecond are shared with pause, resume and destroy, and a new addSkipView call stops any earlier
 * timer first.
 */
package com.ralbetec.jalnoren.ad.core.internal.skipview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.IBaseSkipView;
import com.ralbetec.jalnoren.ad.core.IBaseVideoPathSkipView;
import com.ralbetec.jalnoren.ad.core.IRewardSkip;
import com.ralbetec.jalnoren.ad.core.IRewardSkipResult;
import com.ralbetec.jalnoren.ad.core.common.OnLimitClickHelper;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.UIUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.countdowntimer.CountDownTimerSupport;
import com.ralbetec.jalnoren.ad.core.internal.util.countdowntimer.OnCountDownTimerListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Description:把 "X秒后关闭插屏" 添加到插屏上
 */
public class CountDownManager {
    /**
     * Whole seconds left, written by onTick; it stays 0 until the first tick and again once under
     * one second remains, and pause/resume are ignored while it is 0.
     */
    private int mSecond;
    /**
     * The one timer owned by this manager, replaced on each addSkipView call and set to null by
     * destroy.
     */
    private CountDownTimerSupport mTimer;

    public CountDownManager() {
    }

    /**
     * 插屏广告添加跳过按钮-特殊处理
     */
    public void addSkipViewForInterstitial(ViewGroup container, AdParam.Base param, int timeOut, BaseHelper baseHelper, IAdListener.InterstitialListener listener, Runnable closeViewRunnable) {
        // This skip view never opens a confirmation, so a tap skips at once and the close path
        // runs after 100 ms.
        addSkipView(container, param, timeOut, true, new SkipViewCallback() {
            @Override
            public boolean onSkipDialog(IRewardSkipResult rewardSkipResult) {
                return false;
            }

            @Override
            public void onFinish() {
                if (listener != null && baseHelper != null) {
                    // Timeout path: the close callback goes through runWhenCloseNotInvokedCallback
                    // with an extra false argument, unlike the tap path below.
                    baseHelper.runWhenCloseNotInvokedCallback(() -> baseHelper.callbackInterstitialClose(param, listener, false));
                }
                ThreadHelper.postUiThread(() -> {
                    if (closeViewRunnable != null) {
                        closeViewRunnable.run();
                    }
                }, 100);
            }

            @Override
            public void onSkipViewClick() {
                if (listener != null && baseHelper != null) {
                    baseHelper.runWhenCloseNotInvokedCallback(() -> baseHelper.callbackInterstitialClose(param, listener));
                }
                ThreadHelper.postUiThread(() -> {
                    if (closeViewRunnable != null) {
                        closeViewRunnable.run();
                    }
                }, 100);
            }

            @Override
            public void onSkipConfirm() {

            }

            @Override
            public void onSkipCancel() {

            }
        });
    }

    /**
     * 激励视频添加跳过按钮-特殊处理
     */
    public void addSkipViewForRewardVideo(ViewGroup container, AdParam.Base param, int timeOut, BaseHelper baseHelper, IAdListener.RewardVideoListener listener,
                                          IRewardSkip rewardSkip, Runnable closeViewRunnable, Runnable endcardRunnable) {
        // If rewardSkip is given, a tap opens a confirm step that pauses the timer and helper
        // until the user confirms or cancels.
        addSkipView(container, param, timeOut, true, new SkipViewCallback() {
            @Override
            public boolean onSkipDialog(IRewardSkipResult rewardSkipResult) {
                // With no rewardSkip, returning false makes the click handler stop the timer and
                // call onSkipViewClick directly.
                if (rewardSkip == null) {
                    return false;
                }
                if (baseHelper != null) {
                    // Pause the helper alongside the countdown so playback does not run on while
                    // the confirmation is open.
                    baseHelper.pause();
                    baseHelper.pauseNoDelivery();
                }
                rewardSkip.showConfirm(rewardSkipResult);
                // Returning true makes the click handler pause mTimer and wait for confirm or
                // cancel on the result object.
                return true;
            }

            @Override
            public void onFinish() {
                if (listener != null && baseHelper != null) {
                    // When the countdown runs out, the reward counts as earned: verify is reported
                    // first, then complete.
                    baseHelper.callbackRewardVideoVerify(param, listener);
                }
                if (listener != null && baseHelper != null) {
                    baseHelper.callbackRewardVideoComplete(param, listener);
                }
                //倒计时结束移除跳过按钮，展示跳过层落地页
                if (param.getSkipView() != null && param.getSkipView().getParent() != null) {
                    // The removal is wrapped in try/catch so a failure here cannot keep the end
                    // card from being shown.
                    try {
                        ((ViewGroup) param.getSkipView().getParent()).removeView(param.getSkipView());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The end card is posted 100 ms later, after the skip view has been removed.
                ThreadHelper.postUiThread(() -> {
                    if (endcardRunnable != null) {
                        endcardRunnable.run();
                    }
                }, 100);
            }

            @Override
            public void onSkipViewClick() {
                if (listener != null && baseHelper != null) {
                    baseHelper.callbackRewardVideoSkip(param, listener);
                    //要在onAdSkip后运行
                    baseHelper.runWhenCloseNotInvokedCallback(() -> baseHelper.callbackRewardVideoClose(param, listener));
                }
                if (closeViewRunnable != null) {
                    // Unlike the interstitial, the close runnable runs at once rather than being
                    // posted.
                    closeViewRunnable.run();
                }
            }

            @Override
            public void onSkipConfirm() {
                // A confirmed skip takes the same path as a direct tap, so skip and close are
                // reported once through onSkipViewClick.
                onSkipViewClick();
            }

            @Override
            public void onSkipCancel() {
                // Cancelling undoes the helper pause from onSkipDialog; the timer itself is
                // resumed by the cancel handler in addSkipView.
                if (baseHelper != null) {
                    baseHelper.resume();
                    baseHelper.resumeNoDelivery();
                }
            }
        });
    }

    /**
     * 开屏添加跳过按钮-特殊处理
     */
    public void addSkipViewForSplash(ViewGroup container, AdParam.Splash param, BaseHelper baseHelper, IAdListener.SplashListener listener) {
        // Splash uses the param's own timeout instead of a caller-supplied one.
        addSkipView(container, param, param.getTimeOut(), false, new SkipViewCallback() {
            @Override
            public boolean onSkipDialog(IRewardSkipResult rewardSkipResult) {
                return false;
            }

            @Override
            public void onFinish() {
                if (listener != null && baseHelper != null) {
                    // Time-over is reported before close, and both go through
                    // runWhenCloseNotInvokedCallback together.
                    baseHelper.runWhenCloseNotInvokedCallback(() -> {
                        baseHelper.callbackSplashTimeOver(param, listener);
                        baseHelper.callbackSplashClose(param, listener);
                    });
                }
            }

            @Override
            public void onSkipViewClick() {
                if (listener != null && baseHelper != null) {
                    // Skip is reported before close; on this path close is called directly, not
                    // through runWhenCloseNotInvokedCallback.
                    baseHelper.callbackSplashSkip(param, listener);
                    baseHelper.callbackSplashClose(param, listener);
                }
            }

            @Override
            public void onSkipConfirm() {

            }

            @Override
            public void onSkipCancel() {

            }
        });
    }


    /**
     * 暂停倒计时
     */
    public void pause() {
        LogUtil.i("SDK", () -> "CountDownManager pause");
        // Only a running timer with whole seconds left is paused; for example, with 0.6 s left
        // mSecond is 0 and the call does nothing.
        if (mTimer != null && mTimer.isStart() && mSecond != 0) {
            mTimer.pause();
        }
    }

    /**
     * 恢复计时
     */
    public void resume() {
        LogUtil.i("SDK", () -> "CountDownManager resume");
        // Resumes only a timer that is currently paused and still has whole seconds left.
        if (mSecond != 0 && mTimer != null && mTimer.isPause()) {
            mTimer.resume();
        }
    }

    public void destroy() {
        // 如果正在进行计时，关闭
        if (mTimer != null) {
            // After this, mTimer is null, so pause and resume do nothing until addSkipView creates
            // a new timer.
            mTimer.stop();
            mTimer = null;
        }
    }

    /**
     * 添加跳过按钮-普通
     */
    public void addSkipView(ViewGroup container, AdParam.Base param, int timeOut, boolean isSkipEnable, SkipViewCallback skipViewCallback) {
        // Shorthand with skip text on and a delay of 0, so the skip tap is enabled immediately.
        addSkipView(container, param, timeOut, isSkipEnable, skipViewCallback, true, 0);
    }

    /**
     * 添加跳过按钮
     *
     * @param container          容器
     * @param param              广告参数
     * @param isSkipTextEnable   是否显示skipText
     * @param skipTipShowTime    skipText展示时机，单位毫秒，已倒计时时间达到skipTipShowTime才展示skipText
     *                           skipTipShowTime=3000 开启倒计时5s，倒计时3s后展示skipText
     */
    public void addSkipView(ViewGroup container, AdParam.Base param, int timeOut, boolean isSkipEnable, SkipViewCallback skipViewCallback, boolean isSkipTextEnable, int skipTipShowTime) {
        //默认跳过布局
        IBaseSkipView customSkipView = new SkipView();
        //用户创建的跳过布局
        if (param != null) {
            // A caller-supplied skip view replaces the default; for the current provider, an entry
            // in the per-provider map wins over the base one.
            if (param.getBaseSkipView() != null) {
                customSkipView = param.getBaseSkipViewMap() != null ? (param.getBaseSkipViewMap().get(param.getAdProviderType()) != null
                        ? param.getBaseSkipViewMap().get(param.getAdProviderType()) : param.getBaseSkipView()) : param.getBaseSkipView();
            }
        }
        // Final copy so the timer listener below can update the chosen view's countdown text.
        final IBaseSkipView finalCustomSkipView = customSkipView;
        //返回用户的跳过布局
        View skipView = customSkipView.getSkipViewLayout(JalnoRenAd.getInstance().getContext() != null ? JalnoRenAd.getInstance().getContext() : container.getContext());
        //统一传skipView
        param.setSkipView(skipView);
        WeakReference<View> skipViewWeakReference;
        //先添加退出布局
        if (skipView.getParent() == null) {
            skipView.setVisibility(View.VISIBLE);
            // Whole seconds for the first label: 5500 ms shows 5, while anything under 1000 ms
            // gives 0 and leaves the label untouched.
            int time = timeOut / 1000;
            if (time != 0) {
                customSkipView.handleCountdown(time);
            }
            //返回用户的跳过布局的布局参数
            ViewGroup.LayoutParams lp = customSkipView.getLayoutParams(container);
            //不设置时 默认布局参数
            if (lp == null) {
                lp = UIUtil.getLayoutParams(container);
            }
            // LinearLayout params put the view at index 0, so it becomes the first child; other
            // layouts append it.
            if (lp instanceof LinearLayout.LayoutParams) {
                container.addView(skipView, 0, lp);
            } else {
                container.addView(skipView, lp);
            }
        }
        // Weak references let the delayed removal and the click handler drop the view without
        // keeping the container alive.
        WeakReference<ViewGroup> containerWeakReference = new WeakReference<>(container);
        skipViewWeakReference = new WeakReference<>(skipView);
        final IBaseVideoPathSkipView baseVideoPathSkipView = customSkipView instanceof IBaseVideoPathSkipView ? (IBaseVideoPathSkipView) customSkipView : null;
        // With skip text turned off, the extra views are hidden and taps are cleared, and nothing
        // in onTick turns them back on.
        if (!isSkipTextEnable) {
            if (baseVideoPathSkipView != null && baseVideoPathSkipView.getSkipView() != null) {
                for (View view : baseVideoPathSkipView.getSkipView()) {
                    if (view == null) {
                        continue;
                    }
                    view.setVisibility(View.GONE);
                }
            }
            skipView.setOnClickListener(null);
        } else {
            // A delay of 0 enables tapping now; a positive delay hides the extra views and leaves
            // the view unclickable until onTick enables it.
            if (skipTipShowTime == 0) {
                // OnLimitClickHelper wraps the handler. With no callback a tap only stops the
                // timer; otherwise onSkipDialog decides between pausing for confirmation and
                // skipping at once.
                skipView.setOnClickListener(new OnLimitClickHelper(v -> {
                    if (skipViewCallback == null) {
                        if (mTimer != null) {
                            mTimer.stop();
                        }
                    } else {
                        // 拦截
                        boolean isInterrupt = skipViewCallback.onSkipDialog(new IRewardSkipResult() {
                            @Override
                            public void confirm() {
                                // 确认跳过，停止计时
                                if (mTimer != null) {
                                    // Stopping here keeps the timer's own onFinish from also
                                    // reporting completion after a confirmed skip.
                                    mTimer.stop();
                                }
                                if (skipViewCallback != null) {
                                    skipViewCallback.onSkipConfirm();
                                }
                            }

                            @Override
                            public void cancel() {
                                // 取消之后，走剩下的代码
                                if (mTimer != null) {
                                    // Resumes the countdown that was paused when the dialog
                                    // opened.
                                    mTimer.resume();
                                }
                                if (skipViewCallback != null) {
                                    skipViewCallback.onSkipCancel();
                                }
                            }
                        });
                        if (isInterrupt) {
                            // 拦截，暂停
                            if (mTimer != null) {
                                // Pause only after the dialog has been opened; confirm then stops
                                // and cancel resumes this paused timer.
                                mTimer.pause();
                            }
                        } else {
                            // 不拦截
                            if (mTimer != null) {
                                // An immediate skip stops the timer first, so onFinish never runs,
                                // then reports the click and detaches the view.
                                mTimer.stop();
                            }
                            skipViewCallback.onSkipViewClick();
                            if (containerWeakReference != null && containerWeakReference.get() != null && skipViewWeakReference != null && skipViewWeakReference.get() != null) {
                                try {
                                    containerWeakReference.get().removeView(skipViewWeakReference.get());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }));
            } else {
                // Hidden for now: onTick shows these views again and attaches the click handler
                // once enough time has passed.
                if (baseVideoPathSkipView != null && baseVideoPathSkipView.getSkipView() != null) {
                    for (View view : baseVideoPathSkipView.getSkipView()) {
                        if (view == null) {
                            continue;
                        }
                        view.setVisibility(View.GONE);
                    }
                }
                skipView.setOnClickListener(null);
            }
        }
        // Only one countdown may drive this manager's shared state, so any earlier timer is
        // stopped before it is replaced.
        if (mTimer != null) {
            mTimer.stop();
        }
        // Ticks once per second over the full timeout in milliseconds.
        mTimer = new CountDownTimerSupport(timeOut, 1000);
        mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            // Listener-local state: the last second drawn, and whether the delayed skip reveal has
            // already run once.
            int lastSecond = -1;
            boolean isSkipTextEnableHandle = false;

            @Override
            public void onTick(long millisUntilFinished) {
                if (param != null) {
                    LogUtil.iP(param.getPlacementId(), "CountDown", () -> "addSkipView onTick " + millisUntilFinished + ",mTimer:" + (mTimer != null ? mTimer.toString() : ""));
                }
                // Integer division rounds down: 4300 ms left gives 4, and 900 ms gives 0.
                mSecond = (int) (millisUntilFinished / 1000);
                //防止倒计时很快，没啥必要, 每秒回来都改动UI
                if (mSecond < lastSecond || lastSecond == -1) {
                    // The label update is posted to the UI thread because onTick's thread is not
                    // fixed by this code.
                    ThreadHelper.postUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 0 is never drawn; onFinish writes the final 1 itself.
                            if (0 != mSecond) {
                                finalCustomSkipView.handleCountdown(mSecond);
                            }
                            if (skipView != null) {
                                skipView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    lastSecond = mSecond;
                }
                // Elapsed whole seconds against the delay: with timeOut 5000 and skipTipShowTime
                // 3000, 2999 ms left gives 5 - 2 = 3 >= 3, so skipping is enabled. This applies
                // only to IBaseVideoPathSkipView layouts.
                if (timeOut / 1000 - mSecond >= (skipTipShowTime / 1000) && baseVideoPathSkipView != null) {
                    // The reveal runs once; later ticks return here, after the label update above
                    // has already been done.
                    if (isSkipTextEnableHandle) {
                        return;
                    }
                    if (param != null) {
                        LogUtil.iP(param.getPlacementId(), "CountDown", () -> "addSkipView onTick isSkipTextEnable " + isSkipTextEnable);
                    }
                    isSkipTextEnableHandle = true;
                    if (isSkipTextEnable) {
                        if (baseVideoPathSkipView != null && baseVideoPathSkipView.getSkipView() != null) {
                            for (View view : baseVideoPathSkipView.getSkipView()) {
                                if (view == null) {
                                    continue;
                                }
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                        // Same tap logic as the immediate case, attached only once the delay has
                        // passed; with a delay of 0 it replaces the handler set earlier.
                        skipView.setOnClickListener(new OnLimitClickHelper(v -> {
                            if (skipViewCallback == null) {
                                if (mTimer != null) {
                                    mTimer.stop();
                                }
                            } else {
                                // 拦截
                                boolean isInterrupt = skipViewCallback.onSkipDialog(new IRewardSkipResult() {
                                    @Override
                                    public void confirm() {
                                        // 确认跳过，停止计时
                                        if (mTimer != null) {
                                            mTimer.stop();
                                        }
                                        if (skipViewCallback != null) {
                                            skipViewCallback.onSkipConfirm();
                                        }
                                    }

                                    @Override
                                    public void cancel() {
                                        // 取消之后，走剩下的代码
                                        if (mTimer != null) {
                                            mTimer.resume();
                                        }
                                        if (skipViewCallback != null) {
                                            skipViewCallback.onSkipCancel();
                                        }
                                    }
                                });
                                if (isInterrupt) {
                                    // 拦截，暂停
                                    if (mTimer != null) {
                                        mTimer.pause();
                                    }
                                } else {
                                    // 不拦截
                                    if (mTimer != null) {
                                        mTimer.stop();
                                    }
                                    skipViewCallback.onSkipViewClick();
                                    if (containerWeakReference != null && containerWeakReference.get() != null && skipViewWeakReference != null && skipViewWeakReference.get() != null) {
                                        try {
                                            containerWeakReference.get().removeView(skipViewWeakReference.get());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }));
                    }
                }
            }

            @Override
            public void onFinish() {
                // 结束时显示最后一秒
                finalCustomSkipView.handleCountdown(1);
                //倒计时结束关闭控制点击事件
                if (skipView != null) {
                    // Blocks further taps so a skip cannot fire after the timeout callbacks.
                    skipView.setClickable(false);
                }
                if (container != null) {
                    container.setClickable(false);
                }
                LogUtil.iP(param.getPlacementId(), "CountDown", () -> "addSkipView onFinish");
                if (skipViewCallback != null) {
                    // The ad-type finish logic runs before the view is removed, which happens one
                    // second later.
                    skipViewCallback.onFinish();
                }
                // The view is taken off after 1000 ms, and only if both weak references still
                // hold.
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (containerWeakReference != null && containerWeakReference.get() != null && skipViewWeakReference != null && skipViewWeakReference.get() != null) {
                            try {
                                containerWeakReference.get().removeView(skipViewWeakReference.get());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 1000);
            }

            @Override
            public void onCancel() {

            }
        });
        // The timer starts only after the listener is set, so the first tick is always handled.
        LogUtil.iP(param.getPlacementId(), "CountDown", () -> "addSkipView start " + timeOut);
        mTimer.start();
    }

    /**
     * 视频倒计时，负责业务是周期计数-用于 视频贴片
     */
    public void addSkipViewForVideoPatch(ViewGroup container, AdParam.Base param, int timeOut, BaseHelper baseHelper, IAdListener.VideoPatchListener listener, boolean isSkipEnable, int skipShowTime) {
        if (param != null) {
            LogUtil.iP(param.getPlacementId(), "CountDown", () -> "addSkipViewForVideoPatch isSkipEnable:" + isSkipEnable + ",skipShowTime:" + skipShowTime);
        }
        // Unlike the other entry points, this one passes the skip-text flag and reveal delay
        // through, so tapping can wait until skipShowTime has elapsed.
        addSkipView(container, param, timeOut, true, new SkipViewCallback() {
            @Override
            public boolean onSkipDialog(IRewardSkipResult rewardSkipResult) {
                return false;
            }

            @Override
            public void onFinish() {
                if (listener != null && baseHelper != null) {
                    // Only close is reported on timeout; nothing here reports completion for the
                    // patch.
                    baseHelper.runWhenCloseNotInvokedCallback(() -> baseHelper.callbackVideoPatchClose(param, listener));
                }
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (container != null) {
                            try {
                                // Clears everything in the container, ad content included, not
                                // only the skip view.
                                container.removeAllViews();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 100);
            }

            @Override
            public void onSkipViewClick() {
                if (listener != null && baseHelper != null) {
                    // Skip is reported before close, and the container is then emptied as in
                    // onFinish.
                    baseHelper.callbackVideoPatchSkip(param, listener);
                    baseHelper.runWhenCloseNotInvokedCallback(() -> baseHelper.callbackVideoPatchClose(param, listener));
                }
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (container != null) {
                            try {
                                container.removeAllViews();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 100);
            }

            @Override
            public void onSkipConfirm() {

            }

            @Override
            public void onSkipCancel() {

            }
        }, isSkipEnable, skipShowTime);
    }

    /**
     * Links addSkipView to each ad type. onSkipDialog returning true means a confirmation is
     * pending and the timer is paused; false means skip at once. onSkipConfirm and onSkipCancel
     * come from that confirmation.
     */
    private interface SkipViewCallback {
        boolean onSkipDialog(IRewardSkipResult rewardSkipResult);

        void onFinish();

        void onSkipViewClick();

        void onSkipConfirm();

        void onSkipCancel();
    }
}
