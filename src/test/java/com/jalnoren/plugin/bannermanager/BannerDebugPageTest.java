/*
 * Builds the home activity after the SDK starts, finds the debug console page that the banner
 * module registered by its name, and clicks its button with the matching name. It then drains
 * every activity the application started and checks that one of them was VideoOlActivity.
 */
package com.jalnoren.plugin.bannermanager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalnoren.managers.PrivacyManager;
import com.jalnoren.plugin.videool.activity.VideoOlActivity;
import com.ralbetec.jalnoren.Main;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home page's creation puts the banner module's page into the debug console; its video button
 * opens the video list screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BannerDebugPageTest {

    @Test
    public void homePageRegistersTheBannerPageWhoseVideoButtonOpensTheVideoList() {
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        Robolectric.buildActivity(Main.class).setup();
        // Idling runs the registration work that the home page posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        PageWidgetGroup page = null;
        // If several pages share the name, the last one is kept. The cast requires that page to be
        // a PageWidgetGroup.
        for (BasePage p : DebugSystemConfig.INSTANCE.getPages()) {
            if ("Banner模块".equals(p.getName())) page = (PageWidgetGroup) p;
        }
        for (BaseWidget widget : page.getWidgets()) {
            // Every button with that name is clicked, not only the first one.
            if (widget instanceof WidgetButton && "在线视频".equals(((WidgetButton) widget).getName())) {
                ((WidgetButton) widget).onClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        boolean opened = false;
        Intent intent;
        // getNextStartedActivity removes each intent it returns and gives null once none are left.
        // The loop therefore checks every start, not only the first, since a click may start more
        // than one activity.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            opened |= VideoOlActivity.class.getName().equals(intent.getComponent().getClassName());
        }
        assertTrue(opened);
    }
}
