/*
 * Rating module that offers the IRateModule interface to the rest of the app and forwards each
 * call to the rating managers. Display checks go to the RateGuideManager and RateDisplayManager
 * singletons, dialogs open through RateGuideManager, and in-app review and feedback submission
 * each create a fresh ReviewManager. Lifecycle hooks tie it to startup: after SDK init in the main
 * process it listens for config responses, and when the home page is created it registers the
 * debug panel page.
 */
package com.jalnoren.plugin.rate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalnoren.app.App;
import com.jalnoren.base.AppModule;
import com.jalnoren.plugin.rate.manager.DebugManager;
import com.jalnoren.plugin.rate.manager.RateDisplayManager;
import com.jalnoren.plugin.rate.manager.RateGuideManager;
import com.jalnoren.plugin.rate.manager.ReviewManager;
import com.jalnoren.plugins.interfaces.IRateModule;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;

public class PluginRate extends AppModule<IRateModule> implements IRateModule {

    public PluginRate(Context context) {
        super(context);
    }

    @Override
    protected IRateModule getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "评分组件";
    }

    @Override
    public String getModuleName() {
        return "Rate";
    }

    @Override
    public boolean canShowRateDialog() {
        // Checks only the stored guide flag, while the welcome-page and window-link checks below
        // also apply config switches and network state through RateDisplayManager.
        return RateGuideManager.getInstance().canShowRateGuide();
    }

    @Override
    public boolean canShowRateInWelcomePage() {
        return RateDisplayManager.getInstance().canShowRateButton();
    }

    @Override
    public boolean canShowRateDialogInWindowLinks() {
        return RateDisplayManager.getInstance().canShowRateInWindowLinks();
    }

    @Override
    public void showRateDialog(String clickableArea) {
        RateGuideManager.getInstance().showRateGuide(clickableArea);
    }

    @Override
    public void showRateDialogInWindowLinks(String clickableArea) {
        RateGuideManager.getInstance().showRateGuideInWindowLinks(clickableArea);
    }

    @Override
    public void googleRateInApp(String pageName, String menuName) {
        ReviewManager reviewManager = new ReviewManager();
        // Uses whichever activity the app config currently holds; a new ReviewManager is made per
        // call, so no state carries between requests.
        reviewManager.requestReview(pageName, menuName, App.getAppConfig().currentActivity);
    }

    @Override
    public void showRateDialog(String source, String pageName, String gameName, boolean isShowGoogleRate) {
        RateGuideManager.getInstance().showRateDialog(source, pageName, gameName, isShowGoogleRate);
    }

    @Override
    public void postFeedback(String rateStar, String rateContent, String rateLabel) {
        ReviewManager reviewManager = new ReviewManager();
        reviewManager.submitFeedback(rateStar, rateContent, rateLabel);
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        if (AppContext.isMainProcess()) {
            // Registered only in the main process; RateGuideManager.onConfigLoaded has an empty
            // body, so each config response just calls it.
            ConfigManager.getInstance().addRequestCallback(data -> {
                RateGuideManager.getInstance().onConfigLoaded();
            });
        }
    }

    @Override
    public void onHomePageCreate(Activity activity, Bundle bundle) {
        super.onHomePageCreate(activity, bundle);
        // Runs on every home page creation, registering the debug page each time.
        DebugManager.showDebugEntries();
    }

    @Override
    public void onHomePageResume(Activity activity) {
        super.onHomePageResume(activity);
    }
}
