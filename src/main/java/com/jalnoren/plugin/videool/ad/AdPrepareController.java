/*
 * Runs the pre-roll paster before the main video. show builds a fresh layout from AdController's
 * pre-roll material, passes the layout and its audio path to the listener, starts a countdown from
 * the material's duration, plays the audio and reports an exposure. If no ad or material is
 * loaded, or when the countdown ends, onPrepareFinished is called, with null in the first case.
 * setListener must be called before show, because the listener is used without a null check.
 */
package com.jalnoren.plugin.videool.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalnoren.bean.LocalADBean;
import com.jalnoren.bean.MaterialBean;
import com.jalnoren.plugin.videool.analytics.EventCodes.ActionKeys;
import com.jalnoren.plugin.videool.sound.SoundPlayer;
import com.jalnoren.plugin.videool.widget.AdPrepareLayout;
import com.jalnoren.utils.AiolosUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * 视频播放前广告控制器
 */

public class AdPrepareController {
    private AdPrepareLayout prepareLayout;
    private PrepareListener listener;

    /**
     * pause and resume only forward to the current layout, and do nothing once its countdown has
     * ended and cleared the field.
     */
    public void pause() {
        if (prepareLayout != null) {
            prepareLayout.setPause(true);
        }
    }

    public void resume() {
        if (prepareLayout != null) {
            prepareLayout.setPause(false);
        }
    }

    public void show(Context context) {
        LocalADBean adBean = AdController.getInstance().getAdBean();
        MaterialBean preMaterial = AdController.getInstance().getPreMaterial();
        if (adBean == null || preMaterial == null) {
            //显示正片
            listener.onPrepareFinished(null);
            return;
        }

        // Kept in a final local so the countdown callback refers to this layout even after a later
        // show replaces prepareLayout; only the current one is cleared.
        final AdPrepareLayout layout = new AdPrepareLayout(context);
        prepareLayout = layout;
        // The listener receives the layout before the audio starts playing further down.
        listener.onAudioAttached(prepareLayout, preMaterial.getAudio());
        prepareLayout.setImage(preMaterial.getImage());
        prepareLayout.setTipVisible(TextUtils.equals("1", adBean.getShowMark()));
        prepareLayout.startCountdown(String.valueOf(preMaterial.getDuration()), new AdPrepareLayout.OnCountdownFinishListener() {
            @Override
            public void onFinished() {
                // When this layout is the current one, the field is cleared before notifying, so
                // isShowing() is already false inside onPrepareFinished.
                layout.setVisibility(View.GONE);
                //显示正片
                if (prepareLayout == layout) {
                    prepareLayout = null;
                }
                listener.onPrepareFinished(layout);
            }
        });
        prepareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //广告封面点击事件
                AdController.getInstance().onMaterialClick(AdController.getInstance().getAdBean(), AdController.getInstance().getPreMaterial());
            }
        });
        //播放音频
        SoundPlayer.getInstance().playUrl(preMaterial.getAudio());
        //记录预播放广告曝光事件
        recordExposure(adBean, preMaterial);
    }

    /**
     * 记录预播放广告曝光事件
     *
     * @param adBean   广告
     * @param material 广告
     */
    private void recordExposure(LocalADBean adBean, MaterialBean material) {
        String openTypeString = BusinessAdUtil.getOpenTypeString(material.getOpenType());
        AnalysisManager.recordEvent(ActionKeys.PRE_AD_EXPOSURE_KEY, openTypeString, adBean.getAdId());
        AiolosUtil.Companion.sendADActiveExposureEvent("ZK003", adBean.getAdType(), material.getOpenType(), material.isSelfProduct(), adBean.getAdId(), material.getAppKey());
    }

    /**
     * True from show until this layout's countdown ends; a show that finds no ad leaves the value
     * unchanged.
     */
    public boolean isShowing() {
        return prepareLayout != null;
    }

    public void setListener(PrepareListener listener) {
        this.listener = listener;
    }


    public void destroy() {
    }

    public interface PrepareListener {
        void onPrepareFinished(AdPrepareLayout adPrepareLayout);

        void onAudioAttached(AdPrepareLayout adPrepareLayout, String audio);
    }
}
