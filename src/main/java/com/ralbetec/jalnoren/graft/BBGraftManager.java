/*
 * Static entry point for graft modules. getInstance returns the implementation registered through
 * setImpl, or a built-in default, and every static helper forwards to that instance. The module
 * helpers pass a GraftKeys constant to isModuleEnabled or getManager, and the open helpers call
 * open only when a manager comes back. The default instance answers every boolean query with false
 * and returns null, zero or an empty string elsewhere. It reports agreement and privacy checks as
 * accepted and ignores every action, so with no implementation registered the open helpers do
 * nothing.
 */
package com.ralbetec.jalnoren.graft;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.ralbetec.android.ipc.annotation.IpcProcess;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.graft.constants.GraftKeys;
import com.ralbetec.jalnoren.graft.template.GraftConfig;
import com.ralbetec.jalnoren.graft.template.GraftManager;
import com.ralbetec.jalnoren.graft.template.GraftModuleManager;
import com.ralbetec.jalnoren.graft.template.ResultCallback;

import java.util.Map;

public class BBGraftManager implements GraftManager {
    /**
     * Null until setImpl runs; setting it back to null makes getInstance fall back to the default
     * again.
     */
    private static GraftManager implementation;
    /**
     * An instance of this class itself, so its stub answers apply whenever no implementation is
     * registered.
     */
    private static final GraftManager defaultInstance = new BBGraftManager();

    /**
     * Protected, so only subclasses or classes in this package can register; each call replaces
     * the previous implementation for the whole process.
     */
    protected static void setImpl(GraftManager graftManager) {
        implementation = graftManager;
    }

    public static GraftManager getInstance() {
        GraftManager graftManager = implementation;
        return graftManager != null ? graftManager : defaultInstance;
    }

    /**
     * Asks with a null process name and leaves the meaning of null to the implementation; the
     * default returns false.
     */
    public static boolean isAvailableProcess() {
        return getInstance().isProcessRunning(null);
    }

    /**
     * This helper and the four after it each check one GraftKeys constant; under the default
     * instance all of them return false.
     */
    public static boolean mathEnable() {
        return getInstance().isModuleEnabled(GraftKeys.MATH);
    }

    public static boolean hqyEnable() {
        return getInstance().isModuleEnabled(GraftKeys.HQY);
    }

    public static boolean abcEnable() {
        return getInstance().isModuleEnabled(GraftKeys.ABC);
    }

    public static boolean jigsawEnable() {
        return getInstance().isModuleEnabled(GraftKeys.JIGSAW);
    }

    public static boolean princessEnable() {
        return getInstance().isModuleEnabled(GraftKeys.PRINCESS);
    }

    /**
     * Each manager getter may return null, and the default always does, so callers must check
     * before use, as the open helpers do.
     */
    public static GraftModuleManager getMathManager() {
        return getInstance().getManager(GraftKeys.MATH);
    }

    public static GraftModuleManager getHqyManager() {
        return getInstance().getManager(GraftKeys.HQY);
    }

    public static GraftModuleManager getABCManager() {
        return getInstance().getManager(GraftKeys.ABC);
    }

    public static GraftModuleManager getJigsawManager() {
        return getInstance().getManager(GraftKeys.JIGSAW);
    }

    public static GraftModuleManager getPrincessManager() {
        return getInstance().getManager(GraftKeys.PRINCESS);
    }

    /**
     * Generic form of the per-module open helpers: it looks the manager up by any key string and
     * does nothing when none is found, so an unknown key raises no error.
     */
    public static void open(Context context, String str, Bundle bundle) {
        GraftModuleManager manager = getInstance().getManager(str);
        if (manager != null) {
            manager.open(context, bundle);
        }
    }

    /**
     * Same null-guarded pattern as open, fixed to the math key; the four helpers after it differ
     * only in the key they use.
     */
    public static void openMath(Context context, Bundle bundle) {
        GraftModuleManager mathManager = getMathManager();
        if (mathManager != null) {
            mathManager.open(context, bundle);
        }
    }

    public static void openHqy(Context context, Bundle bundle) {
        GraftModuleManager hqyManager = getHqyManager();
        if (hqyManager != null) {
            hqyManager.open(context, bundle);
        }
    }

    public static void openABC(Context context, Bundle bundle) {
        GraftModuleManager aBCManager = getABCManager();
        if (aBCManager != null) {
            aBCManager.open(context, bundle);
        }
    }

    public static void openJigsaw(Context context, Bundle bundle) {
        GraftModuleManager jigsawManager = getJigsawManager();
        if (jigsawManager != null) {
            jigsawManager.open(context, bundle);
        }
    }

    public static void openPrincess(Context context, Bundle bundle) {
        GraftModuleManager princessManager = getPrincessManager();
        if (princessManager != null) {
            princessManager.open(context, bundle);
        }
    }

    // Executed asynchronously in the "GraftMain" process through the IPC interceptor.
    @IpcProcess(async = true, processTag = "GraftMain")
    public static void openGraftMainProcess() {
        // Logs only the current process name, at error level, so the log line shows which process
        // the call ran in.
        LogUtil.e("BBGraft", "***************** openGraftMainProcess ******************* :" + AppContext.getProcessName());
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public boolean enable() {
        return false;
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public Map<String, String> getExtras() {
        // Null rather than an empty map, so callers that read the extras must check for null
        // first.
        return null;
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public long getTimestamp(String str) {
        return 0L;
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public boolean interceptUrl(String str, Map<String, String> map) {
        return false;
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public boolean isDebugMode() {
        return false;
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public boolean isInstalled() {
        return false;
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public boolean isLogin() {
        return false;
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public boolean isModuleEnabled(String str) {
        // False for every key, including all five GraftKeys constants.
        return false;
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public boolean isModuleReady(String str) {
        return false;
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public boolean isNativeSupported() {
        return false;
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public boolean isProcessRunning(String str) {
        return false;
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public boolean isSuperEnabled() {
        return false;
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public boolean shouldRedirect(Activity activity) {
        return false;
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public void checkAgreement(Activity activity, ResultCallback<Boolean> resultCallback) {
        // Reports acceptance at once on the calling thread and skips a null callback; the activity
        // is not used.
        if (resultCallback != null) {
            resultCallback.onResult(true);
        }
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public void checkPrivacy(Activity activity, ResultCallback<Boolean> resultCallback) {
        // Gives the same immediate true result as checkAgreement.
        if (resultCallback != null) {
            resultCallback.onResult(true);
        }
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public void clearState() {
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public void initialize() {
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public void login() {
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public void onError(String str) {
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public void showView(String str, RelativeLayout relativeLayout) {
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public void attach(Application application) {
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public String dispatchProtocol(String str) {
        // Empty string rather than null, unlike getConfig and getManager.
        return "";
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public void hideView(String str, RelativeLayout relativeLayout) {
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public GraftConfig getConfig() {
        return null;
    }

    @Override // com.ralbetec.jalnoren.graft.template.GraftManager
    public GraftModuleManager getManager(String str) {
        // Null for every key, which turns every manager getter and open helper into a no-op under
        // the default instance.
        return null;
    }
}
