/*
 * Checks that the welcome insert is launched when the home page opens, once it has loaded through
 * the ad test server during start. The test waits for the insert to report ready before building
 * Main. It then polls the application's started activities until one targets
 * WelcomeInsertActivity.
 */
package com.jalnoren.plugin.welcomeinsert;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnoren.plugin.adbase.AdBaseTestServerAccess;
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertActivity;
import com.jalnoren.plugins.pao.WelcomeInsertPao;
import com.ralbetec.jalnoren.Main;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start registers the WelcomeInsert module (plugin_welcomeinsert); the AdBase module
 * loads the welcome insert (placement 4) during the start, and the home page (Main) shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginWelcomeInsertTest {

    @Test
    public void homePageShowsTheWelcomeInsertLoadedAtStart() throws Exception {
        Robolectric.buildActivity(Activity.class).setup(); // the start screen the ad loads over
        HttpServer server = AdBaseTestServerAccess.start(4, "4", "2");
        try {
            // Confirms that looking up the module by its name returns this module's plugin class,
            // so the insert placement has a module behind it.
            assertTrue(AppModuleManager.get().getModule("WelcomeInsert") instanceof PluginWelcomeInsert);
            // Building Main before the insert is ready would prove nothing, so waitFor polls until
            // the ready check passes.
            assertTrue(AdBaseTestServerAccess.waitFor(WelcomeInsertPao.Companion::isReady));

            Robolectric.buildActivity(Main.class).setup();
            assertTrue(AdBaseTestServerAccess.waitFor(() -> {
                // Each poll takes the next recorded start, so earlier starts are passed over until
                // the insert's own start appears.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next != null && next.getComponent() != null
                        && WelcomeInsertActivity.class.getName().equals(next.getComponent().getClassName());
            }));
        } finally {
            server.stop(0);
        }
    }
}
