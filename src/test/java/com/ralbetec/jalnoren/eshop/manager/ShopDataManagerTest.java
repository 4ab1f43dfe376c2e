/*
 * Checks that a retry started while the first load's goods request is still running ends in
 * success, and not in the failure that this late request brings. An inline HttpServer on a cached
 * thread pool counts page and goods requests separately. The first request of each kind gets a
 * 404, the first goods one after one second, and later goods replies come after two seconds. The
 * test calls loadAll twice with the same callback, waits for a result after each call, and expects
 * the results to read fail, then success.
 */
package com.ralbetec.jalnoren.eshop.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnoren.managers.PrivacyManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.eshop.network.ShopUrls;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ShopDataManagerTest {

    @Test
    public void retryIsNotFailedByTheEarlierLoadsLateReply() throws Exception {
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        // The first page request fails at once and the first goods request fails a second later;
        // from then on the server answers, the goods after two seconds.
        AtomicInteger pageCalls = new AtomicInteger();
        AtomicInteger goodsCalls = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets the sleeping goods replies run alongside new requests; the default
        // executor handles exchanges one at a time, so the retry's requests would wait behind the
        // first goods request.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            // The counter is chosen by segment name, so any path other than page counts as goods.
            int call = (name.equals("page") ? pageCalls : goodsCalls).incrementAndGet();
            try {
                if (name.equals("goods")) {
                    // Timeline: the retry's goods request starts soon after the first page 404 and
                    // is answered about 2 s later, while the first goods 404 lands at about 1 s,
                    // during the retry.
                    Thread.sleep(call == 1 ? 1000 : 2000);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            InputStream in = ShopDataManagerTest.class.getResourceAsStream("/eshop/" + name + ".json");
            // call == 1 fails the first request of each counter whatever file exists.
            if (call == 1 || in == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] out = in.readAllBytes();
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        try {
            ShopUrls.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            List<String> results = new ArrayList<>();
            ShopDataManager.LoadCallback callback = new ShopDataManager.LoadCallback() {
                @Override
                public void onSuccess() {
                    results.add("success");
                }

                @Override
                public void onFail() {
                    results.add("fail");
                }
            };

            ShopDataManager.INSTANCE.loadAll(callback);
            // Waits for the first result only; the assertion then requires it to be a failure.
            waitForResults(results, 1);
            assertEquals("[fail]", results.toString());

            // The retry, while the first goods request is still running.
            ShopDataManager.INSTANCE.loadAll(callback);
            // This wait spans the stale goods 404 at about one second; had that reply reached the
            // callback, a second fail would come before the success.
            waitForResults(results, 2);
            assertEquals("[fail, success]", results.toString());
        } finally {
            // Stopping the server in finally frees its port even when an assertion fails.
            server.stop(0);
        }
    }

    private static void waitForResults(List<String> results, int count) throws InterruptedException {
        // At most 200 rounds of 25 ms sleep and 100 ms looper time; on timeout it returns quietly
        // and leaves the failure to the caller's assertion.
        for (int i = 0; i < 200 && results.size() < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
