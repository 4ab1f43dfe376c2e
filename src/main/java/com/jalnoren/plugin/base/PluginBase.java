/*
 * Connects app-wide services to the host module lifecycle and to the engine's startup flow. The
 * host drives initSDK, afterSDKInit, onApplicationCreate and the home page and foreground
 * callbacks. onApplicationCreate registers this object as an EngineListener, so engine events then
 * reach the callbacks from onEngineStart to goBackToHomePage, most of which first record a
 * startup_flow tracker event. initHomePage and intoGame share one Once tag, so only the first of
 * them schedules removal of the startup view, and both clear App's isStartupPending.
 */
package com.jalnoren.plugin.base;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Bundle;

import com.jalnoren.analytics.AnalyticsManager;
import com.jalnoren.app.App;
import com.jalnoren.base.BaseTracker;
import com.jalnoren.managers.AppLaunchManager;
import com.jalnoren.managers.DebugLogger;
import com.jalnoren.managers.DisplayManager;
import com.jalnoren.managers.GameModeManager;
import com.jalnoren.managers.GameStartProcessManager;
import com.jalnoren.managers.GoogleSplashGameLoadingManager;
import com.jalnoren.managers.GameStateManager;
import com.jalnoren.managers.HomeManager;
import com.jalnoren.managers.HomePageManager;
import com.jalnoren.managers.LifecycleManager;
import com.jalnoren.managers.PermissionManager;
import com.jalnoren.managers.PermissionResultHandler;
import com.jalnoren.managers.PurchaseManager;
import com.jalnoren.managers.SessionManager;
import com.jalnoren.managers.StateManager;
import com.jalnoren.plugins.pao.PaoGameHandler;
import com.jalnoren.plugins.pao.PaoHomeHandler;
import com.jalnoren.plugins.pao.PaoManager;
import com.jalnoren.plugin.appsetting.AppSettingMenu;
import com.jalnoren.route.BBRouteUtil;
import com.jalnoren.utils.AppInstallChecker;
import com.jalnoren.utils.AppLog;
import com.jalnoren.utils.CommonUtils;
import com.jalnoren.utils.deviceutils.DeviceInfoUtils;
import com.jalnoren.utils.downloadutils.DownloadHelper;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.baseservice.engine.EngineListener;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;
import com.ralbetec.jalnoren.bbmarket.BBMarketSDKManager;
import com.ralbetec.jalnoren.bbmarket.bean.BBMarketConfig;
import com.ralbetec.jalnoren.engine.EngineMessageManager;
import com.ralbetec.jalnoren.engine.template.IProtocolHandler;

import jonathanfinerty.once.Once;

public class PluginBase extends BaseAppModule implements EngineListener {

    private static final String ONCE_UPLOAD_SDCARD_STATE = "ONCE_UPLOAD_SDCARD_STATE";//仅上报一次本机的sdcard状态

    /**
     * Marks the home page active once the game starts. EngineManager holds it once however often
     * the home page is created. Only onGameStart does work; the other overrides defer to the
     * interface defaults.
     */
    private final EngineListener homeListener = new EngineListener() {
        @Override
        public void onEngineStart() {
            EngineListener.super.onEngineStart();
        }

        @Override
        public void initHomePage() throws IntentSender.SendIntentException {
            EngineListener.super.initHomePage();
        }

        @Override
        public void onGameLoaded() {
            EngineListener.super.onGameLoaded();
        }

        @Override
        public void onGameStart() {
            LogUtil.i("EngineManager", "onGameStart");
            // Paired with onHomePageResume, which sets this flag back to false each time the home
            // page is resumed.
            GameModeManager.getInstance().setHomePageActive(true);
        }

        @Override
        public void onGameCompleted() {
            EngineListener.super.onGameCompleted();
        }

        @Override
        public void onGameExit() {
            EngineListener.super.onGameExit();
        }

        @Override
        public void intoGame() {
            EngineListener.super.intoGame();
        }

        @Override
        public void goBackToHomePage() throws IntentSender.SendIntentException {
            EngineListener.super.goBackToHomePage();
        }
    };

    public PluginBase(Context mContext) {
        super(mContext);
    }

    //初始化BBMarketSdk
    private void initBBMarketSDK() {
        // Builds the market config from the AppContext debug and log flags, the app channel, two
        // integer ids read from the app config and the network domain info; the run environment is
        // set to a fixed value.
        BBMarketConfig bbMarketConfig = new BBMarketConfig();
        bbMarketConfig.setDebug(AppContext.isDebug());
        bbMarketConfig.setShowLog(AppContext.isShowLog());
        bbMarketConfig.setChannel(App.getInstance().channel);
        bbMarketConfig.setRunEnvironment(1);
        bbMarketConfig.setAppId(App.getAppConfig().getInt("APP_BUSINESS_ID"));
        bbMarketConfig.setBusinessId(App.getAppConfig().getInt("and_app_product_id"));
        bbMarketConfig.setDomainInfo(BBNetWorkHelper.getDomainInfo());
        BBMarketSDKManager.get().init(bbMarketConfig);
    }

    /**
     * Log tools, tracking and the debug state dump start only when the SDK flag is on, while the
     * market SDK init and the purchase refresh run in every case.
     */
    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        if (AppContext.isSdkEnabled()) {
            // A failure in LogToolsInitializer.init is printed and swallowed, so tracking and the
            // debug state dump still run after it.
            try {
                LogToolsInitializer.init();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BaseTracker.tracker.initTracking();
            DebugLogger.getInstance().printState();
        }
        initBBMarketSDK();
        PurchaseManager.INSTANCE.refresh();
    }

    @Override
    public boolean autoRegister() {
        return true;
    }

    @Override
    public String desc() {
        return "项目基础插件";
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "Base";
    }

    @Override
    public void onApplicationCreate() {
        // Registering here makes this module receive the engine callbacks below; the launch
        // manager starts only in test mode, while device info initialises on every launch.
        EngineManager.addListener(this);
        AppLog.info("PluginBase onApplicationCreate");
        if (App.getInstance().isTestMode()) {
            AppLaunchManager.start();
        }
        DeviceInfoUtils.init();
    }

    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        super.onHomePageCreate(activity, savedInstanceState);
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Runs the lifecycle notice, the launch manager, the install check and the homeListener
        // registration before the Pao home handler and the home page manager start.
        LifecycleManager.getInstance().onHomePageCreate();
        LaunchManagerHolder.INSTANCE.start();
        AppInstallChecker.checkInstalled();
        EngineManager.addListener(homeListener);
        PaoHomeHandler.INSTANCE.create();
        HomePageManager.getInstance().start();
    }

    @Override
    public void onHomePageResume(Activity activity) {
        super.onHomePageResume(activity);
        // Every return to the home page refreshes purchases and clears the home-page-active flag
        // that homeListener sets when a game starts.
        HomeManager.resume();
        PurchaseManager.INSTANCE.refresh();
        GameModeManager.getInstance().setHomePageActive(false);
    }

    @Override
    public void onHomePageDestroy(Activity activity) {
        super.onHomePageDestroy(activity);
        // Destroys the Pao home handler that onHomePageCreate created.
        PaoHomeHandler.INSTANCE.destroy();
    }

    @Override
    public void initSDK() {
        super.initSDK();
        // The download helper initialises only in test mode; routing must be set up before the
        // protocol handler below sends protocols to BBRoute.
        if (App.getInstance().isTestMode()) {
            DownloadHelper.getInstance().init();
        }
        BBRouteUtil.init();
        AppSettingMenu.INSTANCE.showSettings();
        // Each protocol string from the engine is passed to BBRoute.openProtocol with a fixed
        // first argument of 1, and its result is returned to EngineMessageManager as the reply.
        EngineMessageManager.setProtocolHandler(new IProtocolHandler() {
            @Override
            public String dispatchProtocol(String protocol) {
                return BBRoute.openProtocol(1, protocol);
            }
        });
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        // Lifecycle and display pause only when the SDK flag is on, mirroring the gated part of
        // onAppForeground.
        if (AppContext.isSdkEnabled()) {
            LifecycleManager.getInstance().onBackground();
            DisplayManager.getInstance().pause();
        }
        // StateManager is paused regardless of the SDK flag and resumed the same way.
        StateManager.INSTANCE.pause();
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        // StateManager resumes first, before the SDK-gated session refresh and the lifecycle and
        // display resumes, which is the reverse of the order in onAppBackground.
        StateManager.INSTANCE.resume();
        if (AppContext.isSdkEnabled()) {
            SessionManager.getInstance().refresh();
            LifecycleManager.getInstance().onForeground();
            DisplayManager.getInstance().resume();
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        LifecycleManager.getInstance().onExit();
    }

    @Override
    public void onEngineStart() {
        // Each engine callback from here on records a startup_flow event named after itself, so
        // the tracker sees the engine's progress step by step.
        BaseTracker.tracker.trackEvent("startup_flow", "EngineListener#onEngineStart");
    }

    @Override
    public void onGameLoaded() {
        BaseTracker.tracker.trackEvent("startup_flow", "EngineListener#onGameLoaded");
        // Tells the splash loading manager that the game has finished loading.
        GoogleSplashGameLoadingManager.INSTANCE.gameLoaded();
    }

    @Override
    public void onGameStart() {
        BaseTracker.tracker.trackEvent("startup_flow", "EngineListener#onGameStart");
        GameStartProcessManager.callGameStart(true, false);
    }

    @Override
    public void onGameCompleted() {
        BaseTracker.tracker.trackEvent("startup_flow", "EngineListener#onGameCompleted");
    }

    @Override
    public void onGameExit() {
        // Unlike the other engine callbacks, this one records no tracker event; it hands
        // App.exitGame to CommonUtils.post instead of calling it directly.
        CommonUtils.post(new Runnable() {
            @Override
            public void run() {
                App.getInstance().exitGame();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go first to PermissionManager and then to PermissionResultHandler, after the
        // base class has handled them.
        PermissionManager.handle(requestCode, permissions, grantResults);
        PermissionResultHandler.getInstance().dispatch(requestCode, permissions, grantResults);
    }

    @Override
    public void intoGame() {
        BaseTracker.tracker.trackEvent("startup_flow", "EngineListener#intoGame");
        // Marks appState as leaving the welcome page and starts the home and Pao managers, which
        // goBackToHomePage later re-initialises and releases.
        StateManager.INSTANCE.setValue("appState", "离开欢迎页面");
        HomeManager.start();
        PaoManager.start();
        // The REMOVE_STARTUP_VIEW tag is shared with initHomePage, so whichever path runs first
        // schedules the startup view removal and the Pao game handler init 300 ms later. The tag
        // is marked at once rather than inside the runnable, so a second call within those 300 ms
        // does not schedule the removal again.
        if (!Once.beenDone(2, "REMOVE_STARTUP_VIEW")) {
            CommonUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    App.getInstance().removeStartupView();
                    PaoGameHandler.INSTANCE.init();
                }
            }, 300);
            Once.markDone("REMOVE_STARTUP_VIEW");
        }

        // Cleared on this path even when the startup view was already removed.
        App.getInstance().isStartupPending = false;
    }

    @Override
    public void goBackToHomePage() {
        // Reverses intoGame by recording the return, resetting game state, re-initialising the
        // home manager and releasing the Pao manager.
        BaseTracker.tracker.trackEvent("startup_flow", "EngineListener#goBackToHomePage");
        StateManager.INSTANCE.setValue("appState", "返回到欢迎页面");
        GameStateManager.getInstance().reset();
        HomeManager.init();
        PaoManager.release();
    }

    @Override
    public void initHomePage() {
        LogUtil.i("EngineManager", "PluginBase initHomePage");
        StateManager.INSTANCE.setValue("appState", "初始化欢迎页面");
        // The sdcard-state event is sent only while its Once tag is unmarked, and the tag is
        // marked right away, so later home page inits skip it.
        if (!Once.beenDone(0, ONCE_UPLOAD_SDCARD_STATE)) {
            AnalyticsManager.getInstance().trackEvent("CB720D3E5_E52A_D297_925D_5A8B0FB9D9D0", "无公共目录权限");
            Once.markDone(ONCE_UPLOAD_SDCARD_STATE);
        }

        HomeManager.init();
        PaoManager.init();
        // This is the same shared check as in intoGame, so only one of the two paths removes the
        // startup view and inits the Pao game handler.
        if (!Once.beenDone(2, "REMOVE_STARTUP_VIEW")) {
            CommonUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppLog.debug("PlatformSystem#intoGame，removeStartupView");
                    App.getInstance().removeStartupView();
                    PaoGameHandler.INSTANCE.init();
                }
            }, 300);
            Once.markDone("REMOVE_STARTUP_VIEW");
        }
        AppLaunchManager.init();
        // Game state is reset and isStartupPending cleared after the launch manager init, so a
        // home page init also ends a pending startup.
        GameStateManager.getInstance().reset();
        App.getInstance().isStartupPending = false;
    }
}
