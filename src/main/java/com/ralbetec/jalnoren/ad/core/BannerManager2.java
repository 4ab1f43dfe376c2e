/*
 * Shows and hides one banner per activity, keyed by the activity class name in the shared
 * bannerMap. The first showBanner for a name builds a holder: it gets the ad view from the plugin,
 * wraps it in an inflated container and lays that over the activity content. Later calls only make
 * the stored container visible again. Visibility changes are reported through
 * callBannerStateChange, and a banner whose ad has not loaded stays invisible. onDestroy releases
 * the container of every stored holder.
 */
package com.ralbetec.jalnoren.ad.core;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseBaseBanner;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.managers.AppAdManager;
import com.jalnoren.plugin.admanager.R;
import com.jalnoren.plugins.pao.BannerManagerPao;
import com.jalnoren.utils.BBLogUtil;

import java.util.List;
import java.util.Map;

/**
 * Description:SDK Banner广告管理类
 *
 */
public class BannerManager2 extends BaseBannerManager {


    public BannerManager2(Map<String, BannerHolder> bannerMap) {
        super(bannerMap);
    }

    @Override
    public void showBanner(List<AdConfigItemBean> baseList, int position, String activityClassName) {
        BannerHolder holder = bannerMap.get(activityClassName);
        if (holder == null) {

            createBanner(position , activityClassName);
        } else {
            if (holder.container != null) {
                if (holder.bannerView != null) {
                    // For a BaseBaseBanner the show flag is set even before its ad has loaded, but
                    // the container and the state callback are switched on only once getAdIsLoaded
                    // is true; until then the container keeps its current visibility.
                    if (holder.bannerView instanceof BaseBaseBanner) {
                        BaseBaseBanner banner2 = (BaseBaseBanner) holder.bannerView;
                        banner2.setAdIsShow(true);
                        if (banner2.getAdIsLoaded()) {
                            AppAdManager.get().callBannerStateChange(true, activityClassName);
                            holder.container.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // bannerView is null when the created view was not a BaseBaseBanner, so there
                    // is no load state to wait for and the container is shown at once.
                    AppAdManager.get().callBannerStateChange(true, activityClassName);
                    holder.container.setVisibility(View.VISIBLE);
                }
            } else {
                // A holder without a container cannot be shown, and it stays in the map, so
                // createBanner is not tried again for this name.
                BBLogUtil.ad("banner show error:ad lost");
                return;
            }
            BBLogUtil.ad("banner show error:added");
        }
    }

    @Override
    public void hideBanner(String activityClassName) {
        // The hidden state is reported before the lookup, so listeners get it even when no banner
        // exists for this name.
        AppAdManager.get().callBannerStateChange(false, activityClassName);
        BannerHolder holder = bannerMap.get(activityClassName);
        if (holder != null) {
            hideView(holder);
        }
    }

    private void hideView(BannerHolder holder) {
        if (holder == null || holder.container == null) {
            return;
        }
        if (holder.bannerView != null) {
            if (holder.bannerView instanceof BaseBaseBanner) {
                BaseBaseBanner baseBaseBanner = (BaseBaseBanner) holder.bannerView;
                if (baseBaseBanner != null) {
                    baseBaseBanner.setAdIsShow(false);
                }
            }
        }
        // INVISIBLE, unlike the GONE that release uses, keeps the container's space in the layout
        // and its views attached, so showBanner can make it visible again.
        holder.container.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Holders are released but stay in bannerMap.
        for (Map.Entry<String, BannerHolder> entry : bannerMap.entrySet()) {
            BannerHolder pair = entry.getValue();
            if (pair != null) {
                pair.release();
            }
        }
    }

    private void createBanner(int position, String activityClassName) {
        // Returning early here, or on a null view, stores nothing in bannerMap, so the next
        // showBanner tries creating the banner again.
        Activity activity = App.get().getActivityByString(activityClassName);
        if (activity == null) {
            BBLogUtil.ad("banner show error:activity error");
            return;
        }
        BannerHolder holder = new BannerHolder();
        View adView = createBannerView(holder);
        if (adView == null) {
            BBLogUtil.ad("banner show error:adview is Empty");
            return;
        }

        // The container is inflated against the application context and attached to the activity
        // further down; the ad view goes into its inner admanager_fl_content layout.
        holder.container = (RelativeLayout) View.inflate(App.get(), R.layout.view_banner_int, null);

        BaseBaseBanner baseBanner = null;
        if (adView instanceof BaseBaseBanner) {
            baseBanner = (BaseBaseBanner) adView;
            baseBanner.setActivityName(activityClassName);
            if (baseBanner.getAdIsLoaded()) {
                AppAdManager.get().callBannerStateChange(true, activityClassName);
                holder.container.setVisibility(View.VISIBLE);
            } else {
                holder.container.setVisibility(View.INVISIBLE);
            }
            holder.bannerView = baseBanner;
        }
        RelativeLayout container = holder.container.findViewById(R.id.admanager_fl_content);
        container.addView(adView);


        holder.container.bringToFront();
        FrameLayout.LayoutParams fl_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fl_params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // addContentView lays the container over the existing content, centred horizontally at the
        // top and sized to wrap the ad.
        activity.addContentView(holder.container, fl_params);
        if (baseBanner != null) {
            baseBanner.explore();
        }
        // The holder is stored only after its view is in place, so a failed creation never leaves
        // a half-built holder in the map.
        bannerMap.put(activityClassName, holder);
    }

    private View createBannerView(BannerHolder holder) {
        // The listener receives the holder while it is still empty; createBanner fills in its
        // container and view afterwards.
        return BannerManagerPao.INSTANCE.createBannerView(new BannerAdListener2(holder));
    }

}
