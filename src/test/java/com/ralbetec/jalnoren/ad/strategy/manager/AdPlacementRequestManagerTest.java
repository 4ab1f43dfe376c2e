/*
 * Serves one placements response from a hand-written HTTP/1.1 responder on a loopback
 * ServerSocket. It points the PlacementServer meta-data at that responder and asks
 * AdPlacementRequestManager for placements with SUB_PS_LOAD_WAIT. It then checks the success
 * callback, the cached lookup of place 23 as an ADMOB unit, and the saved copy that
 * loadCachedPlacements returns. The saved copy may be written after success, so it is polled
 * separately.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement;
import com.ralbetec.jalnoren.ad.strategy.server.PlacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/**
 * With no cached config, the placements come from the ad server named in the manifest (here a
 * server on this machine); they are cached for lookups and saved for the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AdPlacementRequestManagerTest {

    @Test
    public void placementsComeFromServerAndAreKept() throws Exception {
        // The places sit under data next to status "1"; place 23's single source has advertiser id
        // 101, which is expected to map to ADMOB.
        String body = "{\"status\":\"1\",\"data\":{\"places\":[{\"placeID\":\"23\",\"adFormat\":3,"
                + "\"adSources\":[{\"adVertiserID\":101,\"adPlaceID\":\"reward-unit\"}]}]}}";
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Thread serve = new Thread(() -> {
                // Only one connection is accepted, so a second request from the manager would get
                // no reply.
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    int length = 0;
                    String line;
                    // Reads header lines up to the blank line and keeps Content-Length (after its
                    // 15-character prefix), so the request body can be drained before replying.
                    while ((line = in.readLine()) != null && !line.isEmpty()) {
                        if (line.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
                    }
                    for (int i = 0; i < length; i++) in.read();
                    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                    OutputStream out = s.getOutputStream();
                    // Content-Length is the UTF-8 byte count of the body, and Connection: close
                    // ends the response with the socket.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + bytes.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(bytes);
                    out.flush();
                } catch (Exception ignored) {
                }
            });
            serve.start();

            Application app = RuntimeEnvironment.getApplication();
            // The server url goes into the package's meta-data before init, so the manager
            // contacts this machine.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                    .putString(PlacementServer.META_SERVER, "http://127.0.0.1:" + server.getLocalPort());
            JalnoRenAd.getInstance().init(app, new AdConfig());
            AdPlacementRequestManager manager = AdPlacementRequestManager.getInstance(app);

            AtomicReference<AdAllPlacement> result = new AtomicReference<>();
            manager.getAds(AdPlacementRequestManager.GetAdsStrategy.SUB_PS_LOAD_WAIT, new AdPlacementRequestManager.GetAdsCallback() {
                @Override
                public void success(AdAllPlacement placement) {
                    result.set(placement);
                }

                @Override
                public void fail(AdError adError) {
                }

                @Override
                public void overTimeSuccess(AdAllPlacement placement) {
                }
            }, null);
            // Polls up to 200 times at 25 ms, idling the main looper where the callback is
            // delivered.
            for (int i = 0; i < 200 && result.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertNotNull(result.get());
            assertEquals(AdProviderType.ADMOB, manager.getPlacement("23").getAdUnitList().get(0).getAdProviderType());
            // The saved copy is polled separately, up to 100 times at 25 ms.
            for (int i = 0; i < 100 && !"23".equals(savedFirstPlace(manager)); i++) Thread.sleep(25);
            assertEquals("23", savedFirstPlace(manager));
        }
    }

    private static String savedFirstPlace(AdPlacementRequestManager manager) {
        AdAllPlacement saved = manager.loadCachedPlacements();
        // Null when nothing was saved or the saved list is empty; otherwise the first place's id.
        return saved == null || saved.getPlaces() == null || saved.getPlaces().isEmpty() ? null : saved.getPlaces().get(0).getPlacementId();
    }
}
