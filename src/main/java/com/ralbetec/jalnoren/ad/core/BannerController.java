/*
 * Shows, pauses, resumes and hides banner ads for named spaces or activities, and decides whether
 * a banner may be shown at all. showBanner builds a BannerManager2 for international apps or a
 * BannerManager otherwise, and hands it the shared bannerViews map, so the controller and the
 * current manager see the same holders. Each showBanner call with data replaces the previous
 * manager. Hide, destroy and release work is posted through UIUtil.postTaskSafely, while resume
 * and pause run on the caller's thread. checkBanner runs its gates in a fixed order and returns
 * false at the first one that fails.
 */
package com.ralbetec.jalnoren.ad.core;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseBaseBanner;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.plugins.pao.BBAdSystemPao;
import com.jalnoren.plugins.pao.BannerManagerPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single shared instance reached through getInstance; the constructor is private, so every caller
 * works on the same map and manager.
 */
public class BannerController {
    /**
     * Most recent manager built by showBanner; it stays null until the first showBanner call that
     * has data, which is why every use below is null-checked.
     */
    private BaseBannerManager bannerShower;
    /**
     * Holders keyed by space or activity name, passed by reference to each manager it builds; the
     * field is final, so every manager and this controller share one map.
     */
    private final Map<String, BannerHolder> bannerViews = new HashMap<>();

    public static BannerController getInstance() {
        return BannerController.InstanceHolder.INSTANCE;
    }

    /**
     * The holder class defers creating the instance until getInstance first runs, and JVM class
     * initialization makes that creation happen once.
     */
    private static final class InstanceHolder {
        private static final BannerController INSTANCE = new BannerController();
    }

    /**
     * 隐藏广告
     */

    public void destroyBanner(String spaceName) {
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                if (bannerShower != null) {
                    bannerShower.hideBanner(spaceName);
                }
                // The entry is removed only for non-international apps; in international apps it
                // stays in the map after the manager hides the banner.
                if (!ApkUtil.isInternationalApp()) {
                    bannerViews.remove(spaceName);
                }
            }
        });
    }

    /**
     * 销毁所有Banner容器
     */
    public void destroyAllBanners() {
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                // Each key is hidden first and the map is cleared only after the loop, so the map
                // is never changed while it is being iterated.
                for (String activity : bannerViews.keySet()) {
                    if (bannerShower != null) {
                        bannerShower.hideBanner(activity);
                    }
                }
                if (!ApkUtil.isInternationalApp()) {
                    bannerViews.clear();
                }
            }
        });
    }

    private BannerController() {

    }

    /**
     * Unlike destroyAllBanners, this destroys the manager and empties the map for every app type;
     * the manager reference itself is kept.
     */
    private void clearAllBanners() {
        if (bannerShower != null) {
            bannerShower.onDestroy();
        }
        bannerViews.clear();
    }

    /**
     * 展示Banner广告
     */

    public void showBanner(List<AdConfigItemBean> bannerBeanList, int bgType, String spaceName) {
        // Null or empty input is logged and reported as an analytics event, and the current
        // manager is left as it was.
        if (bannerBeanList == null || bannerBeanList.isEmpty()) {
            BBLogUtil.ad("banner show error:data error");
            AiolosAnalysisManager.getInstance().calculateEvent("B2FE2671CAA3F0AD1329214F358234AE", "展示异常(数据异常)");
            return;
        }
        //根据不同地区渠道使用不同的banner管理
        if (ApkUtil.isInternationalApp()) {
            // A new manager is built on every call with data, wrapping the same map.
            bannerShower = new BannerManager2(bannerViews);
        } else {
            bannerShower = new BannerManager(bannerViews);
        }
        bannerShower.showBanner(bannerBeanList, bgType, spaceName);
    }

    public void resumeBanner(String activity) {
        // The map is final and initialized, so the null check cannot pass; an empty map skips both
        // the view call and the manager callback.
        if (bannerViews == null || bannerViews.size() <= 0) {
            return;
        }
        BannerHolder bannerHolder = bannerViews.get(activity);

        // Only views that are BaseBaseBanner receive the lifecycle call; instanceof also rejects a
        // null view.
        if (bannerHolder != null && bannerHolder.bannerView != null && bannerHolder.bannerView instanceof BaseBaseBanner) {
            ((BaseBaseBanner) bannerHolder.bannerView).onResume();
        }
        if (bannerShower != null) {
            bannerShower.onActivityResume(activity);
        }
    }

    /**
     * 暂停Banner广告
     */
    public void pauseBanner(String activity) {
        if (bannerViews == null || bannerViews.size() <= 0) {
            return;
        }
        BannerHolder bannerHolder = bannerViews.get(activity);
        if (bannerHolder != null && bannerHolder.bannerView != null && bannerHolder.bannerView instanceof BaseBaseBanner) {
            ((BaseBaseBanner) bannerHolder.bannerView).onPause();
        }
        if (bannerShower != null) {
            bannerShower.onActivityPause(activity);
        }
    }

    /**
     * 回收所有Banner广告
     */

    public void releaseAllBanners() {
        UIUtil.postTaskSafely(this::clearAllBanners);
    }

    public void hideBanner(String spaceName) {
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                if (bannerShower != null) {
                    bannerShower.onActivityResume(spaceName);
                }
                bannerViews.remove(spaceName);
            }
        });

    }

    public boolean checkBanner() {
        // Gates run in order: channel and language, payment, master switch, then region-specific
        // availability. Example: a non-international, unpaid app with the switch on, enough active
        // days and a matching network returns true as soon as the direct ad has an ad type and the
        // plugin exists, without looking at the third-party configs.
        if (ApkUtil.isDomesticChannelInternationalApp()) {
            LogUtil.ad().log("checkBanner:国内渠道非中文");
            return false;
        }
        if (BBPayHelper.INSTANCE.isPaid()) {
            LogUtil.ad().log("checkBanner:已付费");
            return false;
        }
        // The switch counts as on when either the app metadata flag or the third-party banner
        // switch is true.
        boolean hasBannerSwitch = App.get().METADATA.getBoolean("NO_BANNER_STATE") || AdSwitch.isThirdAdBannerOpen(); // banner开关
        if (!hasBannerSwitch) {
            LogUtil.ad().log("checkBanner:总开关关闭");
            return false;
        }
        boolean hasBanner;
        if (ApkUtil.isInternationalApp()) {
            hasBanner = BannerManagerPao.INSTANCE.isInternationalAdLoad();
            if (!hasBanner) {
                LogUtil.ad().log("checkBanner:没有缓存广告");
                return false;
            }
        } else {
            //天数控制
            if (!AliveDayManager.INSTANCE.getBannerAllowed()) {
                LogUtil.ad().log("checkBanner:未达到活跃天数限制，不能展示banner");
                return false;
            }
            // 网络状态
            if (!BusinessAdUtil.isRightNet4ThirdAd()) {
                LogUtil.ad().log("checkBanner:网络状态不匹配");
                return false;
            }
            //直客广告
            String adJson = BBAdSystemPao.getADData("17");
            // Gson returns null when adJson is null, and the bean null check covers that.
            ADMediaBean bean = new Gson().fromJson(adJson, ADMediaBean.class);
            if (bean != null && BusinessAdUtil.isAd(bean.getAdType()) && BannerManagerPao.INSTANCE.getPlugin() != null) {
                LogUtil.ad().log("checkBanner:有直客广告");
                return true;
            }
            //第三方广告
            List<AdConfigItemBean> bannerConfigs = AdManager.getInstance().getBannerConfigs();
            // International apps pass only on a loaded ad; others fall back to the third-party
            // config list, which must hold at least one item.
            hasBanner = bannerConfigs != null && !bannerConfigs.isEmpty();
            if (!hasBanner) {
                LogUtil.ad().log("checkBanner:广告数据为空");
                return false;
            }
        }
        LogUtil.ad().log("checkBanner:有广告");
        return true;
    }
}
