/*
 * Shows a third-party pre-roll patch ad from AdManagerPao inside an AdThirdLayout with a
 * countdown, and reports the outcome to a ThirdAdListener. If the user has paid, the ad is not
 * ready or it has no view, onAdResult is called at once with null. Otherwise the listener first
 * gets the layout through onAdLayoutReady, then gets onAdResult with that layout when the
 * countdown finishes. setListener must be called first, because the listener is used without a
 * null check.
 */
package com.jalnoren.plugin.videool.ad;

import android.content.Context;
import android.view.View;

import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.plugin.videool.widget.AdThirdLayout;
import com.jalnoren.plugins.pao.AdManagerPao;

public class ThirdAdController {
    private ThirdAdListener listener;
    /**
     * Cleared after the first onAdResult, so only the first result from this controller is flagged
     * as the first video.
     */
    private boolean isFirstShow = true;
    /**
     * Points to the layout being counted down; pauseThirdAd and resumeThirdAd act on it.
     */
    private AdThirdLayout thirdLayout;

    public void pauseThirdAd() {
        if (thirdLayout != null) {
            thirdLayout.setPause(true);
        }
    }

    public void resumeThirdAd() {
        if (thirdLayout != null) {
            thirdLayout.setPause(false);
        }
    }

    //展示第三方广告
    public void showThirdAd(Context context) {
        if (BBPayHelper.INSTANCE.isPaid()) {
            //已付费不展示第三方广告
            notifyListener(null);
            return;
        }
        if (!AdManagerPao.isVideoPatchPreReady()) {
            notifyListener(null);
            return;
        }
        View view = AdManagerPao.getVideoPatchPreView();
        if (view == null) {
            notifyListener(null);
            return;
        }
        final AdThirdLayout layout = new AdThirdLayout(context);
        thirdLayout = layout;
        // The listener gets the layout before the ad view is added and the countdown starts.
        listener.onAdLayoutReady(thirdLayout);
        thirdLayout.addAdView(view);
        thirdLayout.startCountdown(new AdThirdLayout.OnCountdownFinishListener() {
            @Override
            public void onFinished() {
                // When this layout is the current one, the field is cleared before notifying, so
                // isShowing() is already false when the listener runs.
                if (thirdLayout == layout) {
                    thirdLayout = null;
                }
                notifyListener(layout);
                // Closes the patch ad only after the listener has handled the result.
                AdManagerPao.videoPatchClose();
            }
        });
    }

    /**
     * True from the moment a layout is built until its countdown finishes.
     */
    public boolean isShowing() {
        return thirdLayout != null;
    }

    public void setListener(ThirdAdListener listener) {
        this.listener = listener;
    }

    private void notifyListener(AdThirdLayout layout) {
        listener.onAdResult(layout, isFirstShow);
        isFirstShow = false;
    }

    public interface ThirdAdListener {
        /**
         * 第三方广告成功返回的的布局
         * @param thirdLayout
         */
        void onAdLayoutReady(AdThirdLayout thirdLayout);

        /**
         * 第三方广告
         * @param thirdAdLayout    第三方广告布局，为null时没有第三方广告
         * @param isFirstPlayVideo 是否是第一个视频
         */
        void onAdResult(AdThirdLayout thirdAdLayout, boolean isFirstPlayVideo);
    }

    public void release() {
    }


}
