/*
 * Runs the magic bus and home page entries across the app lifecycle. initSDK adds the Matrix
 * config keys, joins the engine listeners and subscribes to the MAGIC_VIEW bus on the main thread.
 * afterSDKInit ties the bus icon to the config request and asks for campaigns and awards. Creating
 * the home page inflates the layout for the orientation, builds the entries and the bus view, and
 * starts the window chain manager. Only the landscape layout builds the custom-icon and purchases
 * entries, so those fields stay null for vertical apps; each use is null-checked.
 */
package com.jalnoren.plugin.magicview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.app.App;
import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.config.RemoteConfigKeys;
import com.jalnoren.plugin.magicview.award.CampaignAwardManager;
import com.jalnoren.plugin.magicview.b.AboutUsEnter;
import com.jalnoren.plugin.magicview.campaign.CampaignManager;
import com.jalnoren.plugin.magicview.common.MagicViewConfig;
import com.jalnoren.plugin.magicview.common.MagicViewMessageBean;
import com.jalnoren.plugin.magicview.customicon.GoogleCustomIconEnterManager;
import com.jalnoren.plugin.magicview.purchases.PurchasesEnterController;
import com.jalnoren.plugin.magicview.databinding.LayoutMagicViewForeignLandscapeBinding;
import com.jalnoren.plugin.magicview.databinding.LayoutMagicViewForeignVerticalBinding;
import com.jalnoren.plugin.magicview.startwindowslinks.StartWindowsLinksManager;
import com.jalnoren.plugin.magicview.view.BusIconManager;
import com.jalnoren.plugin.magicview.view.MagicBusView;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.ralbetec.jalnoren.baseservice.engine.EngineListener;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.utils.RxBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 主页魔法车组件：在主页上放置魔法车（推荐应用图标）与主页入口（家长中心、自定义图标、去广告入口），
 * 启动主页窗口流程（更新 -> 登录 -> 欢迎页插屏 -> 评分 -> 主页），并拉取活动与奖励
 */
public class PluginMagicView extends AppModule<PluginMagicView> implements EngineListener {

    private static final String TAG = "PluginMagicView_TAG";
    private static final String MESSAGE_CHANNEL = "MAGIC_VIEW";

    /**
     * 进入主页（窗口流程结束）的时间
     */
    public static long initMagicViewTime = 0;

    /**
     * Built when the home page is created and dropped when it is destroyed; every method
     * null-checks it.
     */
    private MagicBusView magicBusView;
    private AboutUsEnter aboutUsEnter;
    private GoogleCustomIconEnterManager customIconEnter;
    private PurchasesEnterController purchasesEnter;
    private StartWindowsLinksManager windowsLinksManager;
    /**
     * Stream from the MAGIC_VIEW channel; each message reaches onMessage on the main thread.
     */
    private Observable<MagicViewMessageBean> messages;

    public PluginMagicView(Context context) {
        super(context);
    }

    @Override
    protected PluginMagicView getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return AppModuleName.MagicView;
    }

    @Override
    public String desc() {
        return "主页魔法车组件";
    }

    @Override
    public void initSDK() {
        super.initSDK();
        // The Matrix keys the magic view reads: asked for in the app's config request.
        ConfigManager.addMatrixConfigKey(BusIconManager.CONFIG_KEY + "," + RemoteConfigKeys.removeAdEntry);
        EngineManager.addListener(this);
        messages = RxBus.get().register(MESSAGE_CHANNEL, MagicViewMessageBean.class);
        messages.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onMessage, Throwable::printStackTrace);
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        // The bus icon follows the config request's answer (the served config, else the stored one).
        ConfigManager.getInstance().addRequestCallback(result -> BusIconManager.getInstance().loadConfig());
        CampaignManager.getInstance().requestCampaigns();
        CampaignAwardManager.getInstance().requestAward();
    }

    @Override
    public void onHomePageCreate(Activity activity) {
        super.onHomePageCreate(activity);
        View root;
        // A vertical app gets only the parent-center entry; landscape also gets the custom icon
        // and purchases entries.
        if (App.getAppConfig().isVerticalLayout) {
            LayoutMagicViewForeignVerticalBinding binding = LayoutMagicViewForeignVerticalBinding.inflate(activity.getLayoutInflater());
            root = binding.getRoot();
            aboutUsEnter = new AboutUsEnter(binding.ivParentCenter);
        } else {
            LayoutMagicViewForeignLandscapeBinding binding = LayoutMagicViewForeignLandscapeBinding.inflate(activity.getLayoutInflater());
            root = binding.getRoot();
            aboutUsEnter = new AboutUsEnter(binding.ivParentCenter);
            customIconEnter = new GoogleCustomIconEnterManager(binding.ivCustomIcon);
            purchasesEnter = new PurchasesEnterController(binding.ivPurchaseEnter);
        }
        // The layout is laid over the activity's existing content and fills the screen.
        activity.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        magicBusView = new MagicBusView((ViewGroup) root);
        // Paid users or a missing MagicView plugin hide the bus from the start; goBackToHomePage
        // uses the same check before showing it.
        if (!MagicViewConfig.isEnabled()) {
            magicBusView.hide();
        }
        // 主页窗口流程：结束后回到 goBackToHomePage
        windowsLinksManager = new StartWindowsLinksManager(this);
    }

    @Override
    public void onHomePageResume(Activity activity) {
        super.onHomePageResume(activity);
        // Resuming the bus follows the same switch, so a user who has paid never resumes a hidden
        // bus.
        if (magicBusView != null && MagicViewConfig.isEnabled()) {
            magicBusView.onResume();
        }
        if (purchasesEnter != null) {
            purchasesEnter.onResume();
        }
    }

    @Override
    public void onHomePageDestroy(Activity activity) {
        super.onHomePageDestroy(activity);
        if (magicBusView != null) {
            // Tasks are cancelled before the reference is dropped, so none keep running for the
            // destroyed page.
            magicBusView.cancelTasks();
            magicBusView = null;
        }
        if (windowsLinksManager != null) {
            // Once unsubscribed, the old manager no longer reacts to window events after its page
            // is gone.
            windowsLinksManager.unsubscribeFromEvents();
            windowsLinksManager = null;
        }
    }

    /**
     * 进入游戏：收起主页入口
     */
    @Override
    public void intoGame() {
        if (magicBusView != null) {
            magicBusView.hide();
        }
        if (aboutUsEnter != null) {
            aboutUsEnter.hide();
        }
        if (purchasesEnter != null) {
            purchasesEnter.hideButton();
        }
    }

    /**
     * 回到主页（或窗口流程结束）：展示魔法车与主页入口
     */
    @Override
    public void goBackToHomePage() {
        if (aboutUsEnter != null) {
            aboutUsEnter.show();
        }
        if (purchasesEnter != null) {
            // The purchases entry is reloaded, not just shown, so it reflects the current purchase
            // state.
            purchasesEnter.onReload();
        }
        if (magicBusView != null && MagicViewConfig.isEnabled()) {
            magicBusView.show();
        }
    }

    /**
     * 魔法车点击后的消息
     */
    private void onMessage(MagicViewMessageBean message) {
        BBLogUtil.d(TAG, "message " + message.getWhat() + " " + message.getData());
        // Only MSG_OPEN_APP with non-empty data launches an app; every other code is only logged
        // here.
        if (message.getWhat() == MagicViewMessageBean.MSG_OPEN_APP && !TextUtils.isEmpty(message.getData())) {
            ApkUtil.launchApp(message.getData(), false);
        }
    }
}
