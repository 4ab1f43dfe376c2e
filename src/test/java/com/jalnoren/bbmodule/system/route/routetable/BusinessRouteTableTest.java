/*
 * Opens three pages from a freshly built activity that stands for the game's screen. The parent
 * centre opens only after the main looper is advanced by 100 ms. The user agreement page starts
 * the portrait web view with the agreement URL among its extras. The insert needs the test ad
 * server and a home page creation, then shows a dialog once the main looper is idled.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalnoren.activity.UnifyWebViewPortraitActivity;
import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.plugin.adbase.AdBaseTestServerAccess;
import com.jalnoren.plugin.parentcenterinsert.ParentCenterInsertManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.sun.net.httpserver.HttpServer;
import com.ralbetec.jalnoren.pc.main.activity.ParentCenterActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the game's screen, the business table opens the parent centre, its insert and the user agreement page.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessRouteTableTest {

    @Test
    public void gameOpensParentCentre() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        JSONObject reply = new JSONObject(PlatformSystem.openProtocol("jalnoren://business/showParentCenter"));
        assertEquals(1, reply.getInt("status"));
        // the parent centre opens after a short delay on the main thread
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(ParentCenterActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void gameOpensUserAgreementPage() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        JSONObject reply = new JSONObject(PlatformSystem.openProtocol("jalnoren://business/showWebUserAgreement?{\"isVertical\":true}"));
        assertEquals(1, reply.getInt("status"));
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(UnifyWebViewPortraitActivity.class.getName(), started.getComponent().getClassName());
        String url = App.getAgreementInfo().userAgreement();
        // The extra's key is not fixed by the test, so any extra whose value equals the agreement
        // URL passes.
        assertTrue(started.getExtras().keySet().stream().anyMatch(k -> url.equals(started.getExtras().get(k))));
    }

    @Test
    public void gameShowsParentCentreInsert() throws Exception {
        // The local ad server feeds the insert and is stopped in finally whatever the outcome.
        HttpServer server = AdBaseTestServerAccess.start(16, "16", "5");
        try {
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            // The insert is awaited only after the home page is created, and waitFor polls because
            // loading does not finish synchronously.
            AppModuleManager.get().onHomePageCreate(home);
            assertTrue(AdBaseTestServerAccess.waitFor(() -> ParentCenterInsertManager.getInstance().isLoaded()));

            JSONObject reply = new JSONObject(PlatformSystem.openProtocol("jalnoren://business/showParentCenterInfixPage"));
            assertEquals(1, reply.getInt("status"));
            // The dialog is shown through the main looper, so pending work is run before the
            // latest dialog is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.stop(0);
        }
    }
}
