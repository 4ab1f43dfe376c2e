/*
 * Follows a listed video through the mobile-data check. After the list screen is built and its
 * data loads, the next started activity is the inland multiplication check, and no play-URL
 * request has been made yet. The server records every request path, so the test can tell which
 * endpoints were hit and when. The test answers the quiz by clicking the option equal to the
 * product of the two question numbers, then waits for the MediaInfo/GetPlayUrl request and checks
 * that the quiz activity is finishing. Both the function and media base URLs are pointed at the
 * server and restored in finally.
 */
package com.jalnoren.plugin.videool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.ralbetec.jalnoren.baseservice.net.FunctionDataApiManager;
import com.ralbetec.jalnoren.baseservice.net.MediaDataApiManager;
import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.activity.multi.inland.InLandMultiVerifyActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A listed video on mobile data (the device's network here): the inland multiplication check shows
 * its question first, and the right answer lets the play go on to the play-URL request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VideoOlTrafficCheckTest {

    @Test
    public void trafficCheckShowsTheQuizAndTheRightAnswerGoesOnToPlay() throws Exception {
        // Server handler threads append to this list while the test thread streams it, so a
        // CopyOnWriteArrayList keeps those reads free of concurrent modification errors.
        List<String> paths = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            String body = exchange.getRequestURI().getPath().endsWith("Function/GetCollectData")
                    ? "{\"resultCode\":\"0\",\"data\":{\"data\":[{\"id\":\"v1\",\"title\":\"Song one\",\"picUrl\":\"img/v1.png\"}]}}"
                    : "{\"resultCode\":\"1\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("domain_base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        FunctionDataApiManager.getInstance().getNetworkManager().setBaseUrl(FunctionDataApiManager.getInstance().getBaseUrl());
        // The media manager keeps a base URL of its own, so it is re-applied alongside the
        // function manager's, and both read the new property.
        MediaDataApiManager.getInstance().getNetworkManager().setBaseUrl(MediaDataApiManager.getInstance().getBaseUrl());
        try {
            Activity game = Robolectric.buildActivity(Activity.class).setup().get();
            PlatformSystem.openProtocol("jalnoren://video/playMv?{}");
            Robolectric.buildActivity(VideoOlActivity.class, shadowOf(game).getNextStartedActivity()).setup();
            Intent intent = null;
            // The check starts only after the list's background load. Each pass advances the main
            // looper's clock by 20 ms and sleeps 10 ms, for up to 300 passes, until the
            // application records a started activity.
            for (int i = 0; i < 300 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertEquals(InLandMultiVerifyActivity.class.getName(), intent.getComponent().getClassName());
            // No play-URL request may have been made yet, because the check must come before
            // playing.
            assertTrue(paths.stream().noneMatch(p -> p.endsWith("MediaInfo/GetPlayUrl")));

            InLandMultiVerifyActivity check = Robolectric.buildActivity(InLandMultiVerifyActivity.class, intent).setup().get();
            assertEquals(check.getString(R.string.verify_google_title_parent), ((TextView) check.findViewById(R.id.title)).getText().toString());
            // The question holds the two factors at indexes 0 and 1, and the options are matched
            // by index to the six result layouts below.
            int[] question = check.viewModel.getQuestionData().getValue();
            int[] options = check.viewModel.getResultData().getValue();
            int[] layouts = {R.id.result1_layout, R.id.result2_layout, R.id.result3_layout, R.id.result4_layout,
                    R.id.result5_layout, R.id.result6_layout};
            for (int i = 0; i < options.length; i++) {
                // Example: for a question of 3 and 4, the option equal to 12 is clicked. Every
                // option equal to the product gets a click.
                if (options[i] == question[0] * question[1]) {
                    check.findViewById(layouts[i]).performClick();
                }
            }
            // After the right answer, play goes on asynchronously, so the loop waits until a
            // recorded path ends in MediaInfo/GetPlayUrl.
            for (int i = 0; i < 300 && paths.stream().noneMatch(p -> p.endsWith("MediaInfo/GetPlayUrl")); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
            assertTrue(check.isFinishing());
            // The recorded paths serve as the failure message, showing which requests were made if
            // play never reached the play-URL endpoint.
            assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.endsWith("MediaInfo/GetPlayUrl")));
        } finally {
            System.clearProperty("domain_base_url");
            FunctionDataApiManager.getInstance().getNetworkManager().setBaseUrl(FunctionDataApiManager.getInstance().getBaseUrl());
            MediaDataApiManager.getInstance().getNetworkManager().setBaseUrl(MediaDataApiManager.getInstance().getBaseUrl());
            server.stop(0);
        }
    }
}
