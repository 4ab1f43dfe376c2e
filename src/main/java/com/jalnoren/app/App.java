/*
 * The process-wide Application. It publishes itself in instance as soon as it is attached, then in
 * onCreate reads the manifest meta-data, derives channel, version, debug and screen flags, and
 * starts the base services and modules in a fixed sequence. As its own activity-lifecycle
 * callback, it keeps a creation-ordered list of live activities and the current one, which exit
 * and finishAll use. The nested helper classes read from instance when they are built or called,
 * so they need the application to exist first.
 */
package com.jalnoren.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.jalnoren.managers.ScreenFoldManager;
import com.jalnoren.utils.AppLog;
import com.ralbetec.jalnoren.agreement.core.common.AgreementConstants;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.BaseServiceConfig;
import com.ralbetec.jalnoren.ipc.IPCInitHelper;
import com.ralbetec.jalnoren.persist.core.PersistConfig;
import com.ralbetec.jalnoren.baseservice.business.AppBusinessHelper;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.baseservice.net.NetworkInitCallback;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up the module system and the plugins named in the manifest, and keeps
 * the app-wide state (current activity, screen, metadata) that the rest of the app reads.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in attachBaseContext, before any module hook runs, and set again in onCreate. It stays
     * null before that, and most nested classes dereference it without a check.
     */
    private static App instance;

    /**
     * Whether files are kept in the public storage folder.
     */
    public static boolean writeSDCard = false;

    /**
     * The manifest's application meta-data.
     */
    public Bundle METADATA = new Bundle();
    /**
     * packName, channel, versionCode and debug are filled only in onCreate.
     */
    public String packName = "";
    public String channel = "";
    public int versionCode;
    public boolean debug;
    /**
     * The pid of the process whose splash has run; 0 until the first launch.
     */
    public int processId = 0;
    /**
     * Never assigned in this class; it is cleared when that activity is destroyed.
     */
    public Activity mainActivity;
    /**
     * curAct and curActivity are always written together by setCurrent.
     */
    public Activity curAct;
    public Activity curActivity;
    public Context context;
    public boolean isScreenVertical;
    public boolean isCurScreenVertical;
    public boolean portrait;
    public boolean mDeviceIsPad;
    public boolean isUnity;
    public boolean isFromWonderland;
    public boolean isLockGameBackPress;
    /**
     * True until removeStartupView clears it.
     */
    public boolean isStartupPending = true;
    public boolean isOpenGame;
    public String uninstallApk;
    public long lastClickTime;

    /**
     * Held in creation order, so the newest is last. Every access locks on the list itself.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Both are created on their first request.
     */
    private static AppConf appConfig;
    private static GameConf gameConf;

    public static App get() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Fills instance from the application context only when it is still null and that context is
     * an App.
     */
    public static App getInstance(Context context) {
        if (instance == null && context != null && context.getApplicationContext() instanceof App) {
            instance = (App) context.getApplicationContext();
        }
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before ModuleManager.initAttachBaseContext so module code run from that hook can
        // already reach App.get().
        instance = this;
        ModuleManager.initAttachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        packName = getPackageName();
        // Must come before the channel and IS_SCREEN_VERTICAL reads below; otherwise they would
        // see the empty default Bundle and fall back to "" and false.
        readMetaData();
        // Taken from the debuggable flag, and handed to ModuleManager.init below.
        debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        channel = METADATA.getString("UMENG_CHANNEL", "");
        try {
            PackageInfo info = getPackageManager().getPackageInfo(packName, 0);
            // If the lookup fails, versionCode stays 0.
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mDeviceIsPad = isPad(getResources().getConfiguration());
        isScreenVertical = METADATA.getBoolean("IS_SCREEN_VERTICAL", false);
        // Follows the current pixels, not the manifest; for example, 1080x2340 gives true even if
        // IS_SCREEN_VERTICAL is false.
        isCurScreenVertical = dm.heightPixels > dm.widthPixels;
        portrait = isScreenVertical;
        processId = 0;
        // The base services start in this sequence. Both lifecycle registrations come before
        // initModules, and onApplicationCreate runs only after initModules.
        ModuleManager.init(this, debug);
        IPCInitHelper.init(this);
        PersistConfig.init();
        BaseServiceConfig.init(channel);
        AppBusinessHelper.init();
        NetworkManager.init(NetworkInitCallback.PLATFORM, new NetworkInitCallback());
        BBNetWorkHelper.initNetWorkManager();
        try {
            com.ralbetec.jalnoren.ds.DebugSystemHelper.INSTANCE.init();
        } catch (com.ralbetec.android.base.ModuleExistException e) {
            e.printStackTrace();
        }
        BaseServiceConfig.registerActivityLifecycleCallback(this);
        // Registered before the modules start, so the first activity created is already tracked.
        registerActivityLifecycleCallbacks(this);
        com.ralbetec.jalnoren.pc.main.ParentCenterImpl.INSTANCE.init();
        AppModuleManager.get().initModules();
        AppModuleManager.get().onApplicationCreate();
        AppLog.info("App onCreate " + packName + " channel " + channel);
    }

    private void readMetaData() {
        try {
            // GET_META_DATA is needed for metaData to be filled. If it is still null, METADATA
            // keeps its empty Bundle.
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                METADATA = ai.metaData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bundle getMetaData() {
        // Before the application exists, an empty Bundle is returned, so callers get their
        // getString and getInt defaults.
        return instance == null ? new Bundle() : instance.METADATA;
    }

    public static AppConf getAppConfig() {
        if (appConfig == null) {
            appConfig = new AppConf();
        }
        return appConfig;
    }

    public static GameConf getGameConf() {
        if (gameConf == null) {
            gameConf = new GameConf();
        }
        return gameConf;
    }

    public static PhoneConf getPhoneConf() {
        // These factories build a new object on every call. PhoneConf and AppInfo capture their
        // values at construction.
        return new PhoneConf();
    }

    public static ScreenInfo getScreenInfo() {
        return new ScreenInfo();
    }

    public static AppInfo getAppInfo() {
        return new AppInfo();
    }

    public static AgreementInfo getAgreementInfo() {
        return new AgreementInfo();
    }

    public static UserInfo getUserInfo() {
        return new UserInfo();
    }

    public static ActivityManager getActivityManager() {
        return new ActivityManager();
    }

    public Activity getCurAct() {
        // All four accessors return curAct.
        return curAct;
    }

    public Activity getCurrentAct() {
        return curAct;
    }

    public Activity getCurrentActivity() {
        return curAct;
    }

    public Activity getActivity() {
        return curAct;
    }

    public Context getContext() {
        return this;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public boolean getScreenVertical() {
        return isScreenVertical;
    }

    /**
     * The newest living activity whose class name is the given one.
     */
    public Activity getActivityByString(String className) {
        synchronized (activities) {
            // Searches from the end, so when two instances of one class are alive, the
            // later-created one is returned.
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (activity.getClass().getName().equals(className)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * Test builds name themselves in the meta-data.
     */
    public boolean isTestMode() {
        return METADATA.getBoolean("IS_TEST_MODE", false);
    }

    /**
     * SDKs may start once the user agreed (the gate the modules' initSDK passes).
     */
    public boolean shouldInitSdk() {
        // Either flag is enough.
        return AppModuleManager.get().hasInitSDK() || AppModuleManager.get().isAgreement();
    }

    /**
     * A launch in a process that has already launched.
     */
    public void onRepeatLaunch() {
        AppLog.info("App onRepeatLaunch");
        // Finishes only the current activity, and only when a main activity exists and something
        // else is on top.
        if (mainActivity != null && curAct != null && curAct != mainActivity) {
            curAct.finish();
        }
    }

    public void removeStartupView() {
        isStartupPending = false;
        AppLog.debug("App removeStartupView");
    }

    /**
     * The game asked to leave: the app exits.
     */
    public void exitGame() {
        exit();
    }

    /**
     * Finishes every activity, tells the modules, and ends the process.
     */
    public void exit() {
        // Modules hear onExit after every activity has been told to finish, and the process is
        // killed last.
        finishAll();
        AppModuleManager.get().onExit();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void exitImmediately() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Starts the launcher again in a new task and ends this process.
     */
    public void restart() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // With no launch intent, nothing is started, but the process is still killed.
        if (intent != null) {
            // NEW_TASK lets the application context start the activity, and CLEAR_TASK drops the
            // old task's activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        exitImmediately();
    }

    private void finishAll() {
        List<Activity> list;
        synchronized (activities) {
            // Copied under the lock, then finished outside it, because destroy callbacks remove
            // entries from this same list.
            list = new ArrayList<>(activities);
        }
        for (Activity activity : list) {
            activity.finish();
        }
    }

    /**
     * A fold or unfold changes the screen's size class: the screens and modules that adapt to it
     * hear the new pad state (ScreenFoldManager).
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPad = isPad(newConfig);
        // Modules are notified only when the pad state flips, not on every configuration change.
        if (isPad != mDeviceIsPad) {
            mDeviceIsPad = isPad;
            ScreenFoldManager.INSTANCE.forEachFoldChage();
        }
    }

    private static boolean isPad(Configuration config) {
        // The masked size class is compared against LARGE, so LARGE and XLARGE screens count as
        // pads.
        return (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (activities) {
            activities.add(activity);
        }
        // A newly created activity becomes the current one at once.
        setCurrent(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming, as when returning to an earlier screen, makes that activity current again.
        setCurrent(activity);
        isCurScreenVertical = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
            if (curAct == activity) {
                // If the destroyed activity was current, the newest remaining one takes its place,
                // or null when none is left.
                setCurrent(activities.isEmpty() ? null : activities.get(activities.size() - 1));
            }
        }
        if (mainActivity == activity) {
            mainActivity = null;
        }
    }

    private void setCurrent(Activity activity) {
        curAct = activity;
        curActivity = activity;
        // Mirrored into AppConf, which is created here if needed.
        getAppConfig().currentActivity = activity;
    }

    /**
     * Values of the app's configuration, read from the manifest meta-data.
     */
    public static class AppConf {
        public Activity currentActivity;
        /**
         * Fixed when AppConf is first built; it is false if no application exists yet.
         */
        public boolean isVerticalLayout = instance != null && instance.isScreenVertical;

        public int getInt(String key) {
            // A missing key gives 0.
            return getMetaData().getInt(key, 0);
        }
    }

    /**
     * The game's settings from assets/game.conf (JSON), when there is one.
     */
    public static class GameConf {
        private JSONObject json = new JSONObject();

        GameConf() {
            // Without an application, json stays empty, so every option keeps its default.
            if (instance == null) {
                return;
            }
            try (InputStream in = instance.getAssets().open("game.conf")) {
                byte[] data = new byte[in.available()];
                int n = in.read(data);
                // An empty file makes read return -1, which Math.max turns into 0; the empty text
                // then fails to parse and lands in the catch.
                json = new JSONObject(new String(data, 0, Math.max(n, 0), "UTF-8"));
            } catch (Exception e) {
                // A missing file or bad JSON leaves an empty object.
                json = new JSONObject();
            }
        }

        public boolean isCloseRotate() {
            return json.optBoolean("isCloseRotate", false);
        }
    }

    /**
     * The phone's screen size held upright: width is the short side whatever the app's
     * orientation, and callers swap the two for a landscape layout.
     */
    public static class PhoneConf {
        public int width;
        public int height;
        public int widthUnit;
        public int heightUnit;

        PhoneConf() {
            DisplayMetrics dm = instance.getResources().getDisplayMetrics();
            // A landscape 2340x1080 display gives width 1080 and height 2340.
            width = Math.min(dm.widthPixels, dm.heightPixels);
            height = Math.max(dm.widthPixels, dm.heightPixels);
            // Units of a 1080x1920 design.
            widthUnit = 1080;
            heightUnit = 1920;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getWidthUnit() {
            return widthUnit;
        }

        public int getHeightUnit() {
            return heightUnit;
        }
    }

    public static class ScreenInfo {
        public int getScreenWidth() {
            // Unlike PhoneConf, these follow the current orientation.
            return instance.getResources().getDisplayMetrics().widthPixels;
        }

        public int getScreenHeight() {
            return instance.getResources().getDisplayMetrics().heightPixels;
        }
    }

    public static class AppInfo {
        public long firstInstallTime;

        AppInfo() {
            try {
                firstInstallTime = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).firstInstallTime;
            } catch (Exception e) {
                // If the package lookup fails, the time of construction is used instead.
                firstInstallTime = System.currentTimeMillis();
            }
        }

        public String getPackName() {
            return instance.packName;
        }

        public int getVersionCode() {
            return instance.versionCode;
        }

        public String getCertType() {
            return getMetaData().getString("CERT_TYPE", "");
        }

        public String getCompanySign() {
            return getMetaData().getString("COMPANY_SIGN", "");
        }
    }

    /**
     * Addresses of the agreements: the manifest meta-data, else the agreement SDK's pages.
     */
    public static class AgreementInfo {
        public String userAgreement() {
            // The SDK page is used only when the meta-data key is missing.
            return getMetaData().getString("USER_AGREEMENT_URL", AgreementConstants.AgreementUrls.INSTANCE.userUrl());
        }

        public String privacyPolicy() {
            return getMetaData().getString("PRIVACY_POLICY_URL", AgreementConstants.AgreementUrls.INSTANCE.privacyUrl());
        }

        public String childAgreement() {
            return getMetaData().getString("CHILD_AGREEMENT_URL", AgreementConstants.AgreementUrls.INSTANCE.kidsUrl());
        }
    }

    public static class UserInfo {
        public String userId() {
            // Read from SpUtil under USER_ID, with "" when it is absent.
            return com.jalnoren.utils.SpUtil.getString("USER_ID", "");
        }

        public String deviceId() {
            // Read straight from system settings with no collection switch, so it may be null.
            return android.provider.Settings.Secure.getString(instance.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        }
    }

    public static class ActivityManager {
        public Activity getTopActivity() {
            // Null before the application exists or when no activity is current.
            return instance == null ? null : instance.curAct;
        }
    }
}
