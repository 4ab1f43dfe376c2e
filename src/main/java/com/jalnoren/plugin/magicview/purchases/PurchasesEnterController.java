/*
 * Drives one ImageView on the welcome screen that opens the remove-ads purchase flow. The
 * constructor decides once whether the entry can work: if the purchases plugin is absent, the
 * AdBase module is missing or the app runs under the hero package, it returns before storing the
 * view, so purchaseButton stays null and later calls leave the view alone. refreshEntryView,
 * reached from onResume and onReload, re-checks config, membership and purchase history, then
 * either hides the button or picks a drawable, wires the click handler, shows the button, reports
 * exposure and loads the image. lastImage is shared by the image helpers to skip setting an image
 * that is already applied.
 */
package com.jalnoren.plugin.magicview.purchases;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalnoren.analytics.EventRecorder;
import com.jalnoren.app.App;
import com.jalnoren.base.LogHelper;
import com.jalnoren.bean.RemoveAdEntryConfigBean;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.managers.PurchaseManager;
import com.jalnoren.plugin.magicview.R;
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao;
import com.jalnoren.plugins.pao.RemoveAdsPao;
import com.jalnoren.utils.ClickUtils2;
import com.jalnoren.utils.CommonUtils;
import com.jalnoren.utils.NetworkUtils;
import com.jalnoren.utils.ToastUtils;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;

import java.util.List;

/**
 * 欢迎页复购 入口
 */
public class PurchasesEnterController {

    // TAG
    private String tag = "google_purchase_enter_tag";

    // View
    private ImageView purchaseButton;
    /**
     * Remote entry config; after the constructor passes its checks it is never null, because a
     * default bean replaces a missing section.
     */
    private RemoveAdEntryConfigBean.WelcomeRight welcomeRight;
    /** 是否已经触发过欢迎页去广告样式 */
    private boolean routeSent = false;
    /**
     * Key of the last applied image, either a drawable id as a decimal string or an entry image
     * URL; null means nothing has been applied yet.
     */
    private String lastImage = null;

    /**
     * The checks run in this order, and each early return leaves both purchaseButton and
     * welcomeRight null, which is how later methods see that the entry is disabled.
     */
    public PurchasesEnterController(ImageView purchaseButton) {
        // 如果Google插件还没有初始化，不展示
        if (GooglePlayPurchasesPao.INSTANCE.getPlugin() == null) {
            log("GooglePlayPurchasesPao.INSTANCE.getPlugin() == null");
            return;
        }
        // 没有广告模块不展示
        if (!ModuleManager.contain("AdBase")) {
            log("!ModuleManager.contain(AppModuleName.AdBase)");
            return;
        }
        // hero 不展示
        if (isHeroApp()) {
            log("isHeroApp");
            return;
        }
        welcomeRight = RemoveAdEntryConfigBean.Companion.create().getWelcomeRight();
        if (welcomeRight == null) {
            welcomeRight = new RemoveAdEntryConfigBean.WelcomeRight();
        }
        log("welcomeRightConfigBean = " + JsonUtil.toJson(welcomeRight));
        this.purchaseButton = purchaseButton;

        // The touch listener only gives press feedback; the click handler is attached later in
        // refreshEntryView.
        this.purchaseButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
    }

    /**
     * Sets a local drawable only when the id is positive and differs from the last applied key, so
     * applying the same id on two resumes calls setImageResource once; ids of zero or below, such
     * as the -1 default from refreshEntryView, are ignored and the current image stays.
     */
    private void applyImageResource(int drawableId) {
        String cacheKey = String.valueOf(drawableId);
        // 使用资源ID作为缓存key
        if (drawableId > 0) { // 资源ID有效
            if (!TextUtils.equals(lastImage, cacheKey)) {
                lastImage = cacheKey;
                purchaseButton.setImageResource(drawableId);
            }
        }
    }

    /**
     * The label records whether the network was available at the moment of the event.
     */
    private void logEventWithNetworkState(String eventId) {
        String label = NetworkUtils.isNetworkAvailable() ? "有网络" : "无网络";
        EventRecorder.getInstance().recordEvent(eventId, label);
    }

    /**
     * 输出Log
     *
     * @param logText
     */
    private void log(String logText) {
        LogHelper.INSTANCE.log("remove_ad_entry_tag", logText, "欢迎页入口");
    }

    private boolean isHeroApp() {
        return TextUtils.equals("com.ralbetec.jalnoren.hero", App.get().getPackageName());
    }

    /**
     * Prefers the configured entry image URL; the given drawable is used when the URL is empty,
     * and through the error resource when loading the URL fails.
     */
    private void loadEntryImage(int defaultDrawableId) {
        log("loadPurchasesEnterConfigImage");
        if (purchaseButton == null) {
            applyImageResource(defaultDrawableId);
            return;
        }
        RemoveAdEntryConfigBean.WelcomeRight welcomeConfig = welcomeRight;
        if (welcomeConfig == null) {
            applyImageResource(defaultDrawableId);
            return;
        }
        String imageUrl = welcomeConfig.getEntryImage();
        // 没有则使用本地的
        if (!TextUtils.isEmpty(imageUrl)) {
            if (TextUtils.equals(lastImage, imageUrl)) {
                return;
            }
            ImageLoadConfig.Builder builder = new ImageLoadConfig.Builder().setErrorResId(defaultDrawableId);
            BBImageLoader.loadImage(purchaseButton, imageUrl, builder.build());
        } else {
            applyImageResource(defaultDrawableId);
        }
    }

    /**
     * The exposure event is recorded on every call, but the route bean is sent only on the first
     * call per controller, since routeSent is never reset.
     */
    private void routeToRemoveAdOnce() {
        if (purchaseButton == null) return;
        logEventWithNetworkState("O3DBCA85E_C36A_299A_F39B_EF714006975E");
        if (!routeSent) {
            RemoveAdsPao.INSTANCE.onEntryExposed(new SubscribeSourceRouteBean("首页", "首页去广告入口"));
            routeSent = true;
        }
    }

    private void onPurchaseClicked() {
        // Offline taps still record the click event but show a toast instead of opening the view;
        // the configured showType selects which remove-ads view opens.
        if (welcomeRight == null) return;
        logEventWithNetworkState("M8167218B_193B_E5EC_D8ED_B7BF60D07C9C");
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(CommonUtils.getString(R.string.setting_net));
            return;
        }
        RemoveAdsPao.INSTANCE.showRemoveAdsView(welcomeRight.getShowType(), false,
                new SubscribeSourceRouteBean("首页", "首页去广告入口"));
    }

    public void onResume() {
        refreshEntryView();
    }

    /**
     * 隐藏入口
     */
    public void hideButton() {
        if (purchaseButton == null) return;
        purchaseButton.setVisibility(View.INVISIBLE);
        log("initGame mPurchasesEnterBtn INVISIBLE");
    }

    public void onReload() {
        refreshEntryView();
    }

    public void refreshEntryView() {
        PurchaseManager manager = PurchaseManager.INSTANCE;
        // Purchases are refreshed before the button check, so this runs even when the entry is
        // disabled.
        manager.refreshPurchases("欢迎页付费入口刷新");
        View mainView = purchaseButton;
        if (mainView == null) {
            log("mPurchasesEnterBtn == null");
            return;
        }
        // Captured before any change, so exposure is recorded only when the button goes from not
        // visible to visible, not on every resume.
        int lastVisibility = mainView.getVisibility();
        // 配置显示
        if (welcomeRight == null) {
            log("welcomeRightConfigBean == null");
            return;
        }
        // 开关配置
        if (!welcomeRight.isShow()) {
            purchaseButton.setVisibility(View.INVISIBLE);
            log("后台配置不展示");
            return;
        }
        // 订阅会员不展示
        if (BBPayHelper.isMembers()) {
            purchaseButton.setVisibility(View.INVISIBLE);
            log("是订阅会员，不展示");
            return;
        }
        // 是商城购买全解锁用户，不展示
        List historyList = manager.getPurchaseList(true);
        if (AppContext.isDebug()) {
            log("获取到的数据是：" + JsonUtil.toJson(historyList));
        }
        if (historyList != null && !historyList.isEmpty()) {
            boolean needShow = RemoveAdsPao.INSTANCE.isUnlockAllEnabled();
            if (!needShow) {
                log("用户购买了内购，并且只有全解锁");
                purchaseButton.setVisibility(View.INVISIBLE);
                return;
            }
        }
        // Show type 100 also requires needShowAdView; other show types skip this check.
        if (welcomeRight.getShowType() == 100) {
            if (!RemoveAdsPao.INSTANCE.needShowAdView()) {
                log("!RemoveAdsPao.INSTANCE.needShowAdView()");
                purchaseButton.setVisibility(View.INVISIBLE);
                return;
            }
        }

        // Stays -1 only in the branch that sets the default image directly; loadEntryImage then
        // gets -1, so applyImageResource leaves that image in place, while a configured URL is
        // still loaded.
        int imageResid = -1;
        // 选择入口图片
        if (RemoveAdsPao.INSTANCE.isRemoveAdsEnabled()) {// 去广告显示
            if (RemoveAdsPao.INSTANCE.isUnlockAllEnabled()) {// 全解锁显示
                if (BBPayHelper.isUnlockAll() || BBPayHelper.isNoAd() || BBPayHelper.isUnionVip()) {// 已购买
                    if (BBPayHelper.isUnlockAll()) {
                        imageResid = R.drawable.magic_view_purchase_success;
                    } else {
                        imageResid = R.drawable.magic_view_purchase_unlock_all;
                    }
                } else {
                    // android本地资源图片
                    imageResid = R.drawable.magic_view_purchase_btn;
                }
            } else {// 全解锁不显示
                if (BBPayHelper.isNoAd()) {// 已购买
                    imageResid = R.drawable.magic_view_purchase_success;
                } else {
                    // android本地资源图片
                    imageResid = R.drawable.magic_view_purchase_btn;
                }
            }
        } else {// 去广告不显示
            if (RemoveAdsPao.INSTANCE.isUnlockAllEnabled()) {// 全解锁显示
                if (BBPayHelper.isUnlockAll()) {// 已购买
                    imageResid = R.drawable.magic_view_purchase_success;
                } else {
                    // android本地资源图片
                    imageResid = R.drawable.magic_view_purchase_unlock_all;
                }

            } else {// 全解锁不显示
                if (RemoveAdsPao.INSTANCE.hasStoreOrSubscription()) {
                    log("有商城或者有订阅，展示入口");
                    purchaseButton.setImageResource(R.drawable.magic_view_purchase_btn);
                } else {
                    log("configPurchasesEnterBtn mPurchasesEnterBtn INVISIBLE");
                    purchaseButton.setVisibility(View.INVISIBLE);
                    return;
                }
            }
        }
        // 点击事件
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils2.isFastClick(v)) {
                    return;
                }
                // 点击数据
                AnalysisManager.recordEvent("JB32B5A23_5A28_B419_5EF7_D93BDB4B3567", "谷歌_" + AppContext.get().getString(R.string.app_name));
                if (BBPayHelper.isMembers()) {
                    log("已经是订阅了 点击无效");
                    return;
                }
                onPurchaseClicked();
            }
        });
        // 统计曝光
        if (lastVisibility != View.VISIBLE) {
            AnalysisManager.recordEvent("REE8DC24B_10B7_EFA6_6BD0_74D4ED2EF4C2", "谷歌_" + AppContext.get().getString(R.string.app_name));
        }
        purchaseButton.setVisibility(View.VISIBLE);
        log("mPurchasesEnterBtn VISIBLE");
        // Runs after the button is made visible, so exposure is reported only for a shown entry.
        routeToRemoveAdOnce();
        loadEntryImage(imageResid);
    }
}
