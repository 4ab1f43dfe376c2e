/*
 * Thin wrapper over JalnoRenAdStrategy's statistics calls. When BBHelper reports debug, it also
 * logs each event under a tag built from the placement id.
 */
package com.jalnoren.plugin.adbase.utils;

import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy;
import com.ralbetec.jalnoren.ad.strategy.api.StatConst;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 广告追踪
 */

public class TrackUtil {

    //曝光成功、曝光失败、点击广告的统计
    public static void AppStatEntryAdScene(int placementId, boolean presentSuccess, StatConst.ShowFailReason reason) {
        if (BBHelper.isDebug()) {
            // In debug, a failed result needs a non-null reason, because reason.toString() is
            // called here; a successful result may pass null, as RewardVideoHelper does.
            LogUtil.d("JalnoRenAd_" + placementId + "_Track", "展示结果：" + (presentSuccess ? "成功" : "失败," + reason.toString()));
        }
        JalnoRenAdStrategy.AppStatEntryAdScene(placementId, presentSuccess, reason);
    }

    //曝光时长统计
    public static void AppStatAdShowTimeAccumulated(int placementId, int allowDisplayTime, int exposureDuration) {
        if (BBHelper.isDebug()) {
            // For example, placement 16 logs under the tag JalnoRenAd_16_Track.
            LogUtil.d("JalnoRenAd_" + placementId + "_Track", "banner时长统计：游戏允许展示时长:" + allowDisplayTime + " ,广告曝光时长：" + exposureDuration);
        }
        JalnoRenAdStrategy.AppStatAdShowTimeAccumulated(placementId, allowDisplayTime, exposureDuration);
    }

}
