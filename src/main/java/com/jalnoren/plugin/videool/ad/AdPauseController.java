/*
 * Shows the pause paster over a container, using the material AdController has loaded, and reports
 * an exposure on every show. The layout is built and added to the container on the first show, and
 * after that it is only switched between visible and gone. hide also stops the shared sound
 * player. Closing from the layout hides it and then notifies the optional close listener.
 */
package com.jalnoren.plugin.videool.ad;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.bean.LocalADBean;
import com.jalnoren.bean.MaterialBean;
import com.jalnoren.plugin.videool.analytics.EventCodes.ActionKeys;
import com.jalnoren.plugin.videool.sound.SoundPlayer;
import com.jalnoren.plugin.videool.widget.AdPauseLayout;
import com.jalnoren.utils.AiolosUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * 视频 暂停广告
 */

public class AdPauseController {
    private AdPauseLayout pauseLayout;
    private MaterialBean pauseMaterial;
    private PauseCloseListener closeListener;

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public interface PauseCloseListener {
        void onClose();
    }

    /**
     * 记录暂停广告曝光事件
     */
    private void recordExposure() {
        // Reads pauseMaterial as set by show, so it runs only after show has found a non-null
        // material.
        LocalADBean adBean = AdController.getInstance().getAdBean();
        String openTypeString = BusinessAdUtil.getOpenTypeString(pauseMaterial.getOpenType());
        AnalysisManager.recordEvent(ActionKeys.PAUSE_AD_EXPOSURE_KEY, openTypeString, adBean.getAdId());
        AiolosUtil.Companion.sendADActiveExposureEvent("ZK008", adBean.getAdType(), pauseMaterial.getOpenType(), pauseMaterial.isSelfProduct(), adBean.getAdId(), pauseMaterial.getAppKey());
    }

    public boolean isShowing() {
        return pauseLayout != null && pauseLayout.getVisibility() == View.VISIBLE;
    }

    public void show(ViewGroup container) {
        LocalADBean adBean = AdController.getInstance().getAdBean();
        pauseMaterial = AdController.getInstance().getPauseMaterial();
        if (pauseMaterial == null) return;

        // Image, tip and listeners are set only when the layout is first built, so a later show
        // keeps the first image while playing the new audio; taps look up the current material
        // when they happen.
        if (pauseLayout == null) {
            pauseLayout = new AdPauseLayout(container.getContext());
            pauseLayout.setAdTipVisible(TextUtils.equals("1", adBean.getShowMark()));
            pauseLayout.setImage(pauseMaterial.getImage());
            pauseLayout.setPauImgListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //广告封面点击事件
                    AdController.getInstance().onMaterialClick(AdController.getInstance().getAdBean(), AdController.getInstance().getPauseMaterial());
                }
            });
            pauseLayout.setPauCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides before notifying, so isShowing is already false inside onClose.
                    hide();
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                }
            });
            container.addView(pauseLayout);
        }
        // Every show, including one that reuses the layout, restarts the audio and records another
        // exposure.
        pauseLayout.setVisibility(View.VISIBLE);
        SoundPlayer.getInstance().playUrl(pauseMaterial.getAudio());
        //记录暂停广告曝光事件
        recordExposure();
    }

    public void hide() {
        if (pauseLayout != null) {
            pauseLayout.setVisibility(View.GONE);
            SoundPlayer.getInstance().stop();
        }
    }

    public void setCloseListener(PauseCloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
