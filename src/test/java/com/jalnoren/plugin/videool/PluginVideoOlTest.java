/*
 * Checks that the video module's play call becomes a full-screen player launch. The first test
 * reads the launch intent that the host activity records and unpacks the serialized VideoData
 * stored under DATA_KEY. The second test feeds that same kind of intent, built from an empty
 * address, into a real FullScreenVideoActivity and checks that its error layout becomes visible.
 */
package com.jalnoren.plugin.videool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jalnoren.plugin.videool.activity.FullScreenVideoActivity;
import com.jalnoren.plugin.videool.model.VideoOlFullScreenViewModel;
import com.jalnoren.plugins.pao.VideoOlPao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's start registers the VideoOl module (plugin_videool); the video route's "play this
 * video" (VideoOlPao.toPackVideo) opens the full-screen player over the current screen with the
 * video and its buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginVideoOlTest {

    @Test
    public void playVideoOpensTheFullScreenPlayer() {
        // Confirms that the application's start has already put a PluginVideoOl behind VideoOlPao,
        // so the play call below reaches this module.
        assertTrue(VideoOlPao.getPlugin() instanceof PluginVideoOl);
        // The launch is read back from this activity's shadow as its next started activity, so a
        // set-up host must be the current screen before the call.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        VideoOlPao.toPackVideo("assets/video/intro.mp4", "assets/img/exit.png", null, true);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), intent.getComponent().getClassName());
        VideoOlFullScreenViewModel.VideoData data = (VideoOlFullScreenViewModel.VideoData) intent.getSerializableExtra("DATA_KEY");
        assertEquals("assets/video/intro.mp4", data.getVideoUrl());
        assertEquals("assets/img/exit.png", data.getLeftBtnPath());
        assertTrue(data.getRemoveBanner());
    }

    @Test
    public void playVideoWithoutAnAddressShowsTheErrorPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        VideoOlPao.toPackVideo("", null, null, true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        FullScreenVideoActivity player = Robolectric.buildActivity(FullScreenVideoActivity.class, intent).setup().get();
        // Idling the main looper runs whatever the player posted during setup, so the error
        // layout's visibility is read only after that work has run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, player.findViewById(R.id.layError).getVisibility());
    }
}
