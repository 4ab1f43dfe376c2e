/*
 * Checks that a debug build's Shop start adds a debug-system page whose feedback button opens
 * FeedbackDialog. The debug flag is on only around initSDK and afterSDKInit, and the finally turns
 * it off again even if the start throws, so later tests run as a normal build. The test then walks
 * DebugSystemConfig's pages by their display names to find the widget group and its button, clicks
 * it, and reads the latest dialog.
 */
package com.jalnoren.plugin.shop.debug;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.jalnoren.managers.PrivacyManager;
import com.jalnoren.plugin.shop.PluginShop;
import com.jalnoren.plugin.shop.dialog.FeedbackDialog;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.ds.DebugSystemConfig;
import com.ralbetec.jalnoren.ds.base.base.BasePage;
import com.ralbetec.jalnoren.ds.base.base.BaseWidget;
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup;
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shop's page in the debug system, as the Shop module's start (ShopUtils.init) adds it in a
 * debug build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DebugShopHelperTest {

    @Test
    public void theShopPagesFeedbackButtonOpensTheFeedbackDialog() {
        Robolectric.buildActivity(Activity.class).setup().get();
        // A debug build: the Shop module's start adds its page.
        BBHelper.setDebug(true);
        try {
            PrivacyManager.setAgreed(true);
            AppModuleManager.get().initSDK();
            ((PluginShop) AppModuleManager.get().getModule("Shop")).afterSDKInit();
        } finally {
            BBHelper.setDebug(false);
        }

        WidgetButton feedback = null;
        // Page and button are matched by exact name; if several buttons share the name, the last
        // one found is clicked.
        for (BasePage page : DebugSystemConfig.INSTANCE.getPages()) {
            if (page instanceof PageWidgetGroup && "矩阵商城".equals(page.getName())) {
                for (BaseWidget widget : ((PageWidgetGroup) page).getWidgets()) {
                    if (widget instanceof WidgetButton && "意见反馈".equals(((WidgetButton) widget).getName())) {
                        feedback = (WidgetButton) widget;
                    }
                }
            }
        }
        feedback.onClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes only if the newest dialog is a FeedbackDialog and is showing.
        assertTrue(String.valueOf(dialog), dialog instanceof FeedbackDialog && dialog.isShowing());
    }
}
