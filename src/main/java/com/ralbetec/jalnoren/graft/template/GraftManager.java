/*
 * Contract for a graft implementation, which BBGraftManager both implements and stores as its
 * registered instance. It covers module lookups and flags keyed by a GraftKeys string, and
 * agreement and privacy checks that answer through a ResultCallback instead of a return value. It
 * also covers showing and hiding views inside a RelativeLayout the caller owns, and lifecycle
 * calls such as attach, initialize, login and clearState.
 */
package com.ralbetec.jalnoren.graft.template;

import android.app.Activity;
import android.app.Application;
import android.widget.RelativeLayout;

import java.util.Map;

public interface GraftManager {
    void attach(Application application);

    void checkAgreement(Activity activity, ResultCallback<Boolean> resultCallback);

    void checkPrivacy(Activity activity, ResultCallback<Boolean> resultCallback);

    void clearState();

    String dispatchProtocol(String str);

    boolean enable();

    GraftConfig getConfig();

    Map<String, String> getExtras();

    /**
     * BBGraftManager's helpers treat a null result as "module not available" and skip the call.
     */
    GraftModuleManager getManager(String str);

    long getTimestamp(String str);

    void hideView(String str, RelativeLayout relativeLayout);

    void initialize();

    boolean interceptUrl(String str, Map<String, String> map);

    boolean isDebugMode();

    boolean isInstalled();

    boolean isLogin();

    boolean isModuleEnabled(String str);

    boolean isModuleReady(String str);

    boolean isNativeSupported();

    boolean isProcessRunning(String str);

    boolean isSuperEnabled();

    void login();

    void onError(String str);

    void showView(String str, RelativeLayout relativeLayout);

    boolean shouldRedirect(Activity activity);
}
