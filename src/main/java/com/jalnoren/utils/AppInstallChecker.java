package com.jalnoren.utils;

import com.jalnoren.app.App;
import com.jalnoren.base.constants.AppModuleName;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

/**
 * How this install starts: which channel and store it came from, and which start steps
 * (privacy, permissions) it takes.
 */
public class AppInstallChecker {
    private static final String SP_INSTALLED = "APP_INSTALL_CHECKED";
    /**
     * Two taps closer than this count as one.
     */
    private static final long MIN_CLICK_INTERVAL = 500;
    private static boolean permissionRequestCanceled = false;

    /**
     * Called at each launch before the start steps.
     */
    public static void init() {
        permissionRequestCanceled = false;
    }

    /**
     * Called on a repeat launch in the same process.
     */
    public static void reset() {
        permissionRequestCanceled = false;
    }

    /**
     * The user turned the permission request down: it is not asked again in this launch.
     */
    public static void onRequestCanceled() {
        permissionRequestCanceled = true;
    }

    /**
     * Records, once the home page exists, that this install has completed a start.
     */
    public static void checkInstalled() {
        SpUtil.putBoolean(SP_INSTALLED, true);
    }

    /**
     * Whether this install has completed a start before.
     */
    public static boolean isPackageInstalled() {
        return SpUtil.getBoolean(SP_INSTALLED, false);
    }

    public static boolean isInstalled(String packageName) {
        return ApkUtil.isInstalled(packageName);
    }

    /**
     * Partner ("wonder") channels handle the privacy agreement in their own host.
     */
    public static boolean shouldSkipPrivacyCheck() {
        return isWonderChannel();
    }

    public static boolean shouldSkipPermissionRequest() {
        return permissionRequestCanceled || isOverseas();
    }

    /**
     * Once the permissions were asked for, only those that may still be explained are asked again.
     */
    public static boolean shouldFilterDeniedPermissions() {
        return ApkUtil.isRequestedPermissions();
    }

    public static boolean isWonderChannel() {
        return App.getMetaData().getBoolean("IS_WONDER_CHANNEL", false);
    }

    public static boolean isOverseas() {
        return ApkUtil.isInternationalApp();
    }

    public static String getChannel() {
        return App.get() == null ? "" : App.get().channel;
    }

    private static String store() {
        return App.getMetaData().getString("STORE", "");
    }

    public static boolean isHuawei() {
        return "Huawei".equalsIgnoreCase(store());
    }

    public static boolean isGooglePlay() {
        return "GooglePlay".equalsIgnoreCase(store());
    }

    public static boolean isSpeakerDevice() {
        return ApkUtil.isSpeakersApp();
    }

    public static boolean hasWelcomeView() {
        return AppModuleManager.get().contain(AppModuleName.WelcomeInsert);
    }

    /**
     * Whether a tap at this time comes too soon after the last recorded one.
     */
    public static boolean isTooFrequent(long clickTime) {
        return App.get() != null && clickTime - App.get().lastClickTime < MIN_CLICK_INTERVAL;
    }

    public static void openUrl(String url, int flag) {
        ApkUtil.openBrowser(url, flag);
    }

    public static String getAppName() {
        return ApkUtil.getAppName();
    }
}
