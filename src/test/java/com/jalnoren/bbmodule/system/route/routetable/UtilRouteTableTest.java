package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The game shows a toast and opens a page in the browser through the util table.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilRouteTableTest {

    private static int status(String url) throws Exception {
        return new JSONObject(PlatformSystem.openProtocol(url)).getInt("status");
    }

    @Test
    public void gameShowsToastAndOpensBrowser() throws Exception {
        // the game's screen is in front (toasts are dropped while the app is in the background)
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, status("jalnoren://util/showToast?{\"toastStr\":\"Well done\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Well done", ShadowToast.getTextOfLatestToast());
        assertEquals(2, status("jalnoren://util/showToast?{\"toastStr\":\"\"}"));

        assertEquals(1, status("jalnoren://util/openBrowser?{\"url\":\"https://example.org/help\"}"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/help", started.getDataString());
    }
}
