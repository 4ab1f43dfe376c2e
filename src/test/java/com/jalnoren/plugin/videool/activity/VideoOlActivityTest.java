/*
 * Runs the video list screen against a local HTTP server to check how list entries are named. The
 * server answers the collect-data path with two videos: one has a fieldData name that differs from
 * its title, and one has only a title. Every other path gets resultCode 1. The test points the
 * base URL at the server, opens the list through the platform protocol, builds the started screen,
 * polls the adapter, and restores the base URL afterwards.
 */
package com.jalnoren.plugin.videool.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.adapter.VideoOlAdapter;
import com.ralbetec.jalnoren.baseservice.net.FunctionDataApiManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The game's "play MV" opens the video list screen, which lists the app's videos from the video
 * server (this machine's, set by "domain_base_url"): a video's own name wins over its title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VideoOlActivityTest {

    @Test
    public void playMvListsTheServersVideos() throws Exception {
        // Port 0 lets the system pick a free port, and the real port is read back from getAddress
        // when the base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only paths ending in Function/GetCollectData receive the video list, and any other
            // request receives resultCode 1.
            String body = exchange.getRequestURI().getPath().endsWith("Function/GetCollectData")
                    ? "{\"resultCode\":\"0\",\"data\":{\"data\":[{\"id\":\"v1\",\"title\":\"t1\",\"picUrl\":\"img/v1.png\",\"fieldData\":{\"name\":\"Song one\"}},"
                    + "{\"id\":\"v2\",\"title\":\"Song two\",\"picUrl\":\"img/v2.png\"}]}}"
                    : "{\"resultCode\":\"1\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent as the content length, so the body is encoded to bytes
            // before the headers go out.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("domain_base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // the app's network is set up once per run (App.onCreate), maybe before this setting: apply it again
        FunctionDataApiManager.getInstance().getNetworkManager().setBaseUrl(FunctionDataApiManager.getInstance().getBaseUrl());
        try {
            Activity game = Robolectric.buildActivity(Activity.class).setup().get();
            PlatformSystem.openProtocol("jalnoren://video/playMv?{}");
            Intent intent = shadowOf(game).getNextStartedActivity();
            // The intent started by the protocol call is passed on, so the screen is built as the
            // route launched it.
            VideoOlActivity screen = Robolectric.buildActivity(VideoOlActivity.class, intent).setup().get();

            RecyclerView list = screen.findViewById(R.id.rvVideoList);
            VideoOlAdapter adapter = (VideoOlAdapter) list.getAdapter();
            // The list arrives from a background request, so this loop idles the main looper and
            // sleeps up to 300 times (about three seconds of sleep). It stops as soon as the
            // adapter holds an item.
            for (int i = 0; i < 300 && adapter.getItemCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(2, adapter.getItemCount());
            // The first video's fieldData name, Song one, wins over its title t1. The second video
            // has no name, so its title, Song two, is shown.
            assertEquals("Song one", adapter.getItem(0).getName());
            assertEquals("Song two", adapter.getItem(1).getName());
        } finally {
            // Clearing the property and re-applying the base URL in finally keeps later tests off
            // this server even when an assertion fails.
            System.clearProperty("domain_base_url");
            FunctionDataApiManager.getInstance().getNetworkManager().setBaseUrl(FunctionDataApiManager.getInstance().getBaseUrl());
            server.stop(0);
        }
    }
}
