/*
 * Checks that the ParentCenterInsert module is registered and that the home page preloads its
 * insert from a local ad server. The game's request then shows that insert in a dialog. The server
 * is stopped in the finally block whether or not the asserts pass.
 */
package com.jalnoren.plugin.parentcenterinsert;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.jalnoren.plugin.adbase.AdBaseTestServerAccess;
import com.jalnoren.plugins.pao.ParentCenterInsertPao;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start registers the ParentCenterInsert module (plugin_parentcenterinsert); the home
 * page preloads the insert through the AdBase module (placement 16), and the game's request
 * (ParentCenterInsertPao) shows it in its full-screen dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginParentCenterInsertTest {

    @Test
    public void homePagePreloadsAndTheGameShowsTheInsert() throws Exception {
        // Starts the local ad server for placement 16. The returned server has to be stopped at
        // the end.
        HttpServer server = AdBaseTestServerAccess.start(16, "16", "5");
        try {
            // The Pao reaching a PluginParentCenterInsert shows the module was registered at
            // start.
            assertTrue(ParentCenterInsertPao.getPlugin() instanceof PluginParentCenterInsert);
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            AppModuleManager.get().onHomePageCreate(home);
            // Loading is asynchronous: waitFor polls until the manager reports a loaded insert,
            // and the assert fails if that never happens.
            assertTrue(AdBaseTestServerAccess.waitFor(() -> ParentCenterInsertManager.getInstance().isLoaded()));

            // Showing must succeed and open a dialog that contains the insert's content_dialog
            // view.
            assertTrue(ParentCenterInsertPao.showParentCenterInsert());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull(dialog.findViewById(R.id.content_dialog));
        } finally {
            server.stop(0);
        }
    }
}
