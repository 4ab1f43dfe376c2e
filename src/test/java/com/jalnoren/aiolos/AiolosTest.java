/*
 * Runs the aiolos SDK against an HttpServer on a free local port. The system properties point the
 * SDK's base, register and switch urls at that server. The server records each request's path,
 * body and sve header in a queue and answers by path. next() drains the queue while running the
 * main looper, so the test checks requests in the order the SDK sends them. A separate test works
 * on EventCache alone to show that clearing a posted batch keeps events recorded after the batch
 * was read.
 */
package com.jalnoren.aiolos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalnoren.aiolos.collect.EventCache;
import com.jalnoren.aiolos.collect.SdkInitializer;
import com.jalnoren.aiolos.collect.SwitchManager;
import com.jalnoren.aiolos.data.DataStore;
import com.jalnoren.aiolos.util.AppUtil;
import com.jalnoren.managers.PrivacyManager;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The aiolos SDK as the app starts it (plugin_firebaseanalytis, after the agreement) against an
 * analytics server on this machine: switches, device init, events kept in the event file, login,
 * user tags, push token, page path and the foreground time posted by the device register, and the
 * trialDays threshold choosing the init report over the register on coming back.
 */
@RunWith(RobolectricTestRunner.class)
public class AiolosTest {
    /**
     * Filled from the server's handler thread and drained by next(), so the two threads share it
     * through a blocking queue.
     */
    private final BlockingQueue<String[]> requests = new LinkedBlockingQueue<>();
    /**
     * Flips once, so only the first post carrying tok-bad gets a 500 and later ones get 200.
     */
    private final AtomicBoolean tokenRefused = new AtomicBoolean();

    /**
     * DeviceInit gets init data with a current deviceRegister time and exp_home B. Paths starting
     * /switch get status 1. Every other path gets resultCode 0 with a user tag.
     */
    private String reply(String path) {
        if (path.endsWith("DeviceInit")) {
            return "{\"resultCode\":\"0\",\"data\":{\"initdata\":{\"deviceRegister\":\"" + System.currentTimeMillis()
                    + "\",\"exp_home\":\"B\"},\"promoteUrl\":\"\"}}";
        }
        return path.startsWith("/switch") ? "{\"status\":\"1\"}" : "{\"resultCode\":\"0\",\"data\":{\"userTag\":\"t\"}}";
    }

    /** The next request the server got (path, body, sve header), waiting up to 10 s. */
    private String[] next() throws InterruptedException {
        // Each round first runs main-looper tasks due within 100 ms, so that work the SDK posts to
        // the main thread can send its request, and then polls the queue.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            String[] request = requests.poll(100, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
        }
        throw new AssertionError("no request");
    }

    @Test
    public void aPostedBatchClearsOnlyTheEventsItSent() {
        // free disk space, as on a device: the event file is read only with room to spare
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        EventCache cache = EventCache.getInstance();
        cache.init(RuntimeEnvironment.getApplication(), "", "");
        cache.recordEvent("evt_sent");
        // The snapshot stands for the batch being posted; it holds only evt_sent.
        List<String> sent = cache.getCachedEvents();
        // Recorded while the batch is in flight.
        cache.recordEvent("evt_later");
        // Clearing by the sent snapshot must remove evt_sent alone, leaving exactly evt_later.
        cache.clearEventCache(sent);
        List<String> left = cache.getCachedEvents();
        assertEquals(1, left.size());
        assertTrue(left.get(0), left.get(0).contains("\"eid\":\"evt_later\""));
    }

    @Test
    public void startReportsTracksAndPostsToTheAnalyticsHost() throws Exception {
        // Port 0 lets the system pick a free port, read back below for the urls.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(new String[]{path, body, exchange.getRequestHeaders().getFirst("sve")});
            byte[] out = reply(path).getBytes(StandardCharsets.UTF_8);
            // The first post of the token "tok-bad" gets a server error.
            boolean refuse = body.contains("\"tok-bad\"") && tokenRefused.compareAndSet(false, true);
            exchange.sendResponseHeaders(refuse ? 500 : 200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("aiolos_base_url", host);
        System.setProperty("aiolos_register_url", host);
        // The switch url gets a "switch" suffix, so switch requests arrive with path /switch and
        // match reply().
        System.setProperty("aiolos_switch_url", host + "switch");
        try {
            // The agreement is set before initSDK so that the SDK starts with privacy accepted.
            PrivacyManager.setAgreed(true);
            AppModuleManager.get().initSDK();
            AiolosAnalysisManager analysis = AiolosAnalysisManager.getInstance();

            String[] switches = next();
            assertEquals("/switch", switches[0]);
            // Index 2 holds the sve request header, compared as given.
            assertEquals("110310", switches[2]);
            String[] init = next();
            assertEquals("/ActionData/DeviceInit", init[0]);
            // The init body must carry the session id the analysis manager reports.
            assertTrue(init[1], init[1].contains("\"sessionID\":\"" + analysis.getCurrentSessionId() + "\""));
            // Waits up to 5 s for the init answer to be stored before checking the switch and the
            // AB result it sets.
            for (int i = 0; i < 50 && analysis.getDeviceInitInfo().isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertTrue(SwitchManager.getInstance().isPageTrackingOn());
            // The server's exp_home value B wins over the default A passed here.
            assertEquals("B", analysis.getABTestResult("exp_home", "A"));

            analysis.recordEvent("evt_home", "parent");
            Context context = RuntimeEnvironment.getApplication();
            // Events are written to event.cache in the app's files directory, with the second
            // argument kept as ea1.
            String events = new String(Files.readAllBytes(new File(context.getFilesDir(), "event.cache").toPath()));
            assertTrue(events, events.contains("\"eid\":\"evt_home\"") && events.contains("\"ea1\":\"parent\""));

            analysis.loginAction("42", "sign", 1, 0, 0);
            assertEquals("/ActionData/LoginAction", next()[0]);
            analysis.setUserTagParams("key1", "v1");
            String[] tag = next();
            assertEquals("/ActionData/UpdateTag", tag[0]);
            // accountId 42 comes from the earlier loginAction, so the tag post depends on that
            // call's order.
            assertTrue(tag[1], tag[1].contains("\"accountId\":42") && tag[1].contains("\"key1\":\"v1\""));
            analysis.setTofKey("fcm", "tok-1");
            String[] token = next();
            assertEquals("/ActionData/Token", token[0]);
            assertTrue(token[1].contains("\"token\":\"tok-1\""));
            // A token the server refused is posted again when it is set again.
            analysis.setTofKey("fcm", "tok-bad");
            assertEquals("/ActionData/Token", next()[0]);
            // Waits up to 5 s for the stored token to be empty before setting tok-bad again.
            for (int i = 0; i < 50 && !DataStore.getInstance().getToken().isEmpty(); i++) {
                Thread.sleep(100);
            }
            analysis.setTofKey("fcm", "tok-bad");
            assertTrue(next()[1].contains("\"token\":\"tok-bad\""));

            analysis.viewActivating("Home");
            analysis.viewActivating("Home", "btn_play");
            // Sleeping over a second makes the foreground time at least 1 s, so the regex needs a
            // seconds value starting with a digit from 1 to 9.
            Thread.sleep(1100);
            analysis.onPause("");
            String[] register = next();
            assertEquals("/ActionData/Register", register[0]);
            assertTrue(register[1], register[1].matches(".*\"seconds\":[1-9].*"));
            // Page tracking writes page_tracking.cache, where the view name and screen name must
            // both appear.
            String pages = new String(Files.readAllBytes(new File(context.getFilesDir(), "page_tracking.cache").toPath()));
            assertTrue(pages, pages.contains("\"vna\":\"btn_play\"") && pages.contains("\"sna\":\"Home\""));
            // The event payload needs the native library's AES key (absent): nothing is posted, the events stay.
            assertTrue(new File(context.getFilesDir(), "event.cache").length() > 0);

            // At exactly the trial-days value the next request the server sees is the token post
            // below, so no DeviceInit is sent first.
            SdkInitializer.getInstance().onTimerReport(true, AppUtil.getTrialDays());
            analysis.setTofKey("fcm", "tok-2");
            assertEquals("/ActionData/Token", next()[0]);
            // One day past the threshold the timer report sends DeviceInit.
            SdkInitializer.getInstance().onTimerReport(true, AppUtil.getTrialDays() + 1);
            assertEquals("/ActionData/DeviceInit", next()[0]);
        } finally {
            // In finally, so the server stops even when an assertion fails.
            server.stop(0);
        }
    }
}
