/*
 * Shows a reward video and reports how it ended. show runs three guards in turn: an 800 ms repeat
 * gate, a check that the ad is loaded, and an optional network check. It then asks the provider to
 * show the ad on the current activity, and any failed step reports an unrewarded close at once. On
 * dismiss, the listener stores the result in the static flag, closePage broadcasts it and plays a
 * failure sound if there was no reward, and the provider reloads.
 */
package com.jalnoren.plugin.adbase.rewardvideo;

import android.app.Activity;

import com.jalnoren.app.App;
import com.jalnoren.bean.RewardRxBean;
import com.jalnoren.plugin.adbase.R;
import com.jalnoren.plugin.adbase.base.BaseHelper;
import com.jalnoren.plugin.adbase.utils.TrackUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.ad.strategy.api.BRewardVideo;
import com.ralbetec.jalnoren.ad.strategy.api.StatConst;
import com.ralbetec.jalnoren.utils.RxBus;

import jonathanfinerty.once.Once;

/**
 * @des Reward video 帮助类
 */

public final class RewardVideoHelper extends BaseHelper<BRewardVideo, RewardVideoProvider> {

    public static final RewardVideoHelper INSTANCE = new RewardVideoHelper();
    /**
     * Static flag for the latest show's outcome: it is reset at each show attempt and set by the
     * dismiss listener.
     */
    private static boolean isRewordSucceed = false;


    private RewardVideoHelper() {
        super(new RewardVideoProvider());
    }

    /**
     * @param isAward 广告奖励是否生效
     * @des 关闭广告的处理：
     * 1. 发送rxbus消息；
     * 2. 发送 RewardVideoGameCallback，回调结果和回调关闭行为
     */
    private void closeAd(boolean isAward) {
        showLog("closeAd isAward :" + isAward);
        // The result goes out twice on RxBus, as a RewardRxBean and as a plain boolean under its
        // own tag, before the game gets the reward result and then the close.
        RxBus.get().post(RewardRxBean.TAG, new RewardRxBean(isAward));
        RxBus.get().post("TAG_KEY_REWARD_RESULT", isAward);
        RewardVideoGameCallback.INSTANCE.sendAward(isAward);
        RewardVideoGameCallback.INSTANCE.sendClose();
    }

    /**
     * Reads the static flag instead of taking a parameter, so the flag must be set before this is
     * called.
     */
    void closePage() {
        showLog("closePage");
        closeAd(isRewordSucceed);
        playNoAwardSound(isRewordSucceed);
    }

    /**
     * @param isAward 广告是否生效
     * @des 广告未生效时，播放音效
     */
    private void playNoAwardSound(boolean isAward) {
        if (!isAward) {
            PlaySoundManager.INSTANCE.showADAwardFailedToast();
        }
    }

    /**
     * @param isToast 为 true 时检查网络状态
     * @des 展示广告
     */
    private boolean showRewardVideo(boolean isToast, boolean isPause) {
        // If an attempt passed this gate within the last 800 ms, the call is rejected. markDone
        // then restarts the window on every attempt that passes, including ones that fail the
        // later checks.
        if (Once.beenDone(800L, toString())) {
            return false;
        }
        Once.markDone(toString());

        // 是否加载好广告
        if (!isLoaded(true)) {
            // When the ad is not loaded, the user only gets a wait toast; unlike the no-network
            // case, no stat is tracked.
            ToastUtil.showToastShort(App.get().getString(R.string.loading_please_wait));
            return false;
        }

        // 是否有网
        if (isToast && !NetUtil.isNetActive()) {
            ToastUtil.showToastShort(App.get().getString(R.string.no_network));
            PlaySoundManager.INSTANCE.playNoNetSound();
            TrackUtil.AppStatEntryAdScene(getProvider().getMPlacementId(), false, StatConst.ShowFailReason.NO_NET);
            return false;
        }

        return showRewardVideo();
    }

    public boolean isRewordSucceed() {
        return isRewordSucceed;
    }

    public void retryLoad() {
        getProvider().retryLoad();
    }

    public void setRewordSucceed(boolean rewordSucceed) {
        isRewordSucceed = rewordSucceed;
    }

    /**
     * @param isToast 为 true 时检查网络状态
     * @des 展示Reward video 的对外接口
     */
    public void show(boolean isToast, boolean isPause) {
        showLog("show");
        // When any guard fails, closeAd(false) is called, so a call that shows nothing still sends
        // an unrewarded result and a close.
        if (!showRewardVideo(isToast, isPause)) {
            closeAd(false);
        }
    }

    /**
     * @des 展示广告的实现
     */
    private boolean showRewardVideo() {
        // Reset before showing so that a reward from an earlier show does not carry into this one.
        isRewordSucceed = false;
        // With no current activity nothing is shown and the method returns false, so the caller
        // reports an unrewarded close.
        Activity curAct = App.get().getCurAct();
        if (null == curAct) {
            return false;
        }
        if (null != curAct) {
            getProvider().show(curAct, new RewordVideoActionListener() {
                @Override
                public void onADDismiss(boolean isSucceed) {
                    // Order matters here: the flag must be stored before closePage reads it, and
                    // the reload comes last so the next show can find a loaded ad.
                    RewardVideoHelper.INSTANCE.setRewordSucceed(isSucceed);
                    RewardVideoHelper.INSTANCE.closePage();
                    RewardVideoHelper.INSTANCE.getProvider().retryLoad();
                }
            });
        }
        // Success is tracked as soon as the provider's show has been called, not when the ad is
        // dismissed.
        TrackUtil.AppStatEntryAdScene(getProvider().getMPlacementId(), true, null);
        return true;
    }

    @Override
    public String getTag() {
        return "RewardVideo";
    }
}
