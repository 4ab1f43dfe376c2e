/*
 * Drives the reward video through the game's protocol strings, routed by
 * PlatformSystem.openProtocol, and gathers reward results from the RxBus tag
 * TAG_KEY_REWARD_RESULT. In the first test the video is preloaded, polled until ready, shown in
 * the host's content view and closed by its button, which must send true. In the second test the
 * host is destroyed once the video is ready, so with no current activity the show must send false.
 */
package com.jalnoren.plugin.adbase.rewardvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.plugin.adbase.AdBaseTestServerAccess;
import com.ralbetec.jalnoren.utils.RxBus;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's reward-video routes reach the AdBase module: preload, ready check, show; closing the
 * watched (stand-in) video sends the reward result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RewardVideoHelperTest {

    @Test
    public void gameShowsRewardVideoAndGetsReward() throws Exception {
        HttpServer server = AdBaseTestServerAccess.start(23, "23", "3");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<Boolean> results = new ArrayList<>();
            // Subscribed before any show, so a result sent during the show is not missed.
            RxBus.get().register("TAG_KEY_REWARD_RESULT", Boolean.class).subscribe(results::add);

            PlatformSystem.openProtocol("jalnoren://business/incentiveVideoPreload");
            // Each round calls the ready check again. Its reply is JSON whose data field must be
            // the string true.
            assertTrue(AdBaseTestServerAccess.waitFor(() -> "true".equals(
                    new JSONObject(PlatformSystem.openProtocol("jalnoren://business/isPlayInspireVideo")).getString("data"))));

            // The JSON after the question mark turns off both the network validation and the
            // traffic validation for this show.
            PlatformSystem.openProtocol("jalnoren://business/showInspireVideo?{\"isOpenNetworkValidation\":false,\"isOpenTrafficValidation\":false}");
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The video's close button is looked for inside the host's content view, where the
            // show places it.
            assertTrue(AdBaseTestServerAccess.waitFor(() -> AdBaseTestServerAccess.findButton(content) != null));
            AdBaseTestServerAccess.findButton(content).performClick();
            assertTrue(AdBaseTestServerAccess.waitFor(() -> !results.isEmpty()));
            assertEquals(Boolean.TRUE, results.get(0));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void showWithNoScreenLeftSendsAnUnrewardedClose() throws Exception {
        HttpServer server = AdBaseTestServerAccess.start(23, "23", "3");
        try {
            ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
            List<Boolean> results = new ArrayList<>();
            RxBus.get().register("TAG_KEY_REWARD_RESULT", Boolean.class).subscribe(results::add);
            PlatformSystem.openProtocol("jalnoren://business/incentiveVideoPreload");
            assertTrue(AdBaseTestServerAccess.waitFor(() -> "true".equals(
                    new JSONObject(PlatformSystem.openProtocol("jalnoren://business/isPlayInspireVideo")).getString("data"))));
            // Destroying the host leaves App with no current activity, which the null check
            // confirms before the show.
            host.pause().stop().destroy();
            assertNull(App.get().getCurAct());

            PlatformSystem.openProtocol("jalnoren://business/showInspireVideo?{\"isOpenNetworkValidation\":false,\"isOpenTrafficValidation\":false}");
            assertTrue(AdBaseTestServerAccess.waitFor(() -> !results.isEmpty()));
            assertEquals(Boolean.FALSE, results.get(0));
        } finally {
            server.stop(0);
        }
    }
}
