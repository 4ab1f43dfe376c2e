package com.jalnoren.plugin.adbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalnoren.managers.PrivacyManager;
import com.ralbetec.jalnoren.ad.strategy.server.PlacementServer;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Test setup: an ad placement server on this machine answering with the given places (each an
 * AdMob stand-in unit), named in the manifest meta-data, then the app's start after the user
 * agrees, until the AdBase module has the placement's config.
 */
public final class AdBaseTestServerAccess {
    private AdBaseTestServerAccess() {
    }

    public static HttpServer start(int waitPlacement, String... placeAndFormat) throws Exception {
        StringBuilder places = new StringBuilder();
        for (int i = 0; i < placeAndFormat.length; i += 2) {
            if (places.length() > 0) places.append(',');
            places.append("{\"placeID\":\"").append(placeAndFormat[i]).append("\",\"adFormat\":").append(placeAndFormat[i + 1])
                    .append(",\"adSources\":[{\"adVertiserID\":101,\"adPlaceID\":\"unit-").append(placeAndFormat[i])
                    .append("\",\"adAppID\":\"ca-app-pub-0000000000000000~0000000000\"}]}");
        }
        return startWith(waitPlacement, places.toString());
    }

    /** The same with the places' JSON as given (any sources). */
    public static HttpServer startWith(int waitPlacement, String places) throws Exception {
        byte[] body = ("{\"status\":\"1\",\"data\":{\"places\":[" + places + "]}}").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString(PlacementServer.META_SERVER, "http://127.0.0.1:" + server.getAddress().getPort());
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        AdBaseManager.INSTANCE.requestAdConfig(false);
        waitFor(() -> AdBaseManager.INSTANCE.getBPlacementConfig(waitPlacement) != null);
        return server;
    }

    public interface Check {
        boolean ok() throws Exception;
    }

    public static boolean waitFor(Check check) throws Exception {
        for (int i = 0; i < 400; i++) {
            if (check.ok()) return true;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return check.ok();
    }

    /** Presses Close on the full-screen ad screen that the AdMob stand-in opens over the host page. */
    public static void closeAdScreen(android.app.Activity host) throws Exception {
        if (!waitFor(() -> shadowOf(host).peekNextStartedActivity() != null)) throw new AssertionError("no ad screen");
        android.app.Activity ad = org.robolectric.Robolectric.buildActivity(com.google.android.gms.ads.AdActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        findButton(ad.findViewById(android.R.id.content)).performClick();
    }

    /** The first Button under the view (the stand-in ad's Close button). */
    public static Button findButton(View view) {
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
