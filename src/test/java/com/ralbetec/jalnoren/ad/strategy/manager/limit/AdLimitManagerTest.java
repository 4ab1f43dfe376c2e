package com.ralbetec.jalnoren.ad.strategy.manager.limit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.plugin.adbase.AdBaseTestServerAccess;
import com.ralbetec.jalnoren.utils.RxBus;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's reward video from an ad source with a day cap of one show: after the one watched
 * video is counted, the game gets no more videos that day, and a show answers "no reward".
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdLimitManagerTest {
    private static final String SHOW = "jalnoren://business/showInspireVideo?{\"isOpenNetworkValidation\":false}";

    @Test
    public void rewardVideoStopsAtItsDailyCap() throws Exception {
        HttpServer server = AdBaseTestServerAccess.start(23, ",\"showLimitDay\":1", new String[]{"23", "3"});
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<Boolean> results = new ArrayList<>();
            RxBus.get().register("TAG_KEY_REWARD_RESULT", Boolean.class).subscribe(results::add);
            PlatformSystem.openProtocol("jalnoren://business/incentiveVideoPreload");
            assertTrue(AdBaseTestServerAccess.waitFor(AdLimitManagerTest::canPlay));
            PlatformSystem.openProtocol(SHOW);
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertTrue(AdBaseTestServerAccess.waitFor(() -> AdBaseTestServerAccess.findButton(content) != null));
            AdBaseTestServerAccess.findButton(content).performClick();
            assertTrue(AdBaseTestServerAccess.waitFor(() -> !results.isEmpty()));
            assertEquals(Boolean.TRUE, results.get(0));

            assertTrue(AdBaseTestServerAccess.waitFor(() -> !canPlay()));
            PlatformSystem.openProtocol(SHOW);
            assertTrue(AdBaseTestServerAccess.waitFor(() -> results.size() == 2));
            assertEquals(Boolean.FALSE, results.get(1));
        } finally {
            server.stop(0);
        }
    }

    private static boolean canPlay() throws Exception {
        return "true".equals(new JSONObject(PlatformSystem.openProtocol("jalnoren://business/isPlayInspireVideo")).getString("data"));
    }
}
