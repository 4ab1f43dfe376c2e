/*
 * Runs two end-to-end checks of the SDK's own-ad source. The first starts a local HttpServer that
 * answers every path with the PNG bytes and records each requested path. It points place 21 of the
 * placement test server at one download ad whose images, click url and APK url all live on that
 * server. It then walks through load, show on the bridge activity, click, the multiplication quiz
 * gate and the download request. The second test puts place 22 straight into
 * AdPlacementRequestManager with three ads and a recorded show, and checks which ad is served.
 */
package com.ralbetec.jalnoren.ad.own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.google.gson.Gson;
import com.jalnoren.plugin.adbase.AdBaseTestServerAccess;
import com.jalnoren.plugin.adbase.R;
import com.jalnoren.plugin.adbase.interstitial.activity.AdBridgeActivity;
import com.jalnoren.plugins.ad.AdController;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement;
import com.ralbetec.jalnoren.ad.core.internal.strategy.limit.OwnAdLimitManager;
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial;
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitialListener;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementRequestManager;
import com.ralbetec.jalnoren.verify.activity.multi.MultiVerifyActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * The game's interstitial placement served by the SDK's own ad (meta-data JALNOREN_AD_OWN): it
 * loads from the placement server on this machine, shows on the bridge page, and a click on the
 * download ad is reported to its click URL, passes the parent gate and hands the APK to the system download manager. Ads out of
 * their date range or at their show cap are not served.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OwnProviderTest {
    /**
     * Returned for every request to the file server, so the icon and material images can render;
     * the /click and /app.apk replies are the same bytes because only their paths are checked.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

    @Test
    public void ownDownloadAdLoadsShowsAndDownloadsAfterParentGate() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the bound port below.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The server records paths on its own thread while the test thread polls, so the list must
        // be safe across threads.
        List<String> paths = new CopyOnWriteArrayList<>();
        files.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, PNG.length);
            exchange.getResponseBody().write(PNG);
            exchange.close();
        });
        files.start();
        String base = "http://127.0.0.1:" + files.getAddress().getPort();
        // The material list is a JSON string nested inside the ad JSON, so its quotes are escaped
        // twice: once for Java and once for the outer JSON string value.
        String material = "[{\\\"materialID\\\":5,\\\"materialUrl\\\":\\\"" + base + "/ad.png\\\",\\\"materialValue\\\":1}]";
        // invokeTypeCode DownLoadApp makes a click end in a download of viewUrl, and clickUrl
        // receives the click report first.
        String ad = "{\"adID\":7,\"linkTitle\":\"Own app\",\"icon\":\"" + base + "/icon.png\",\"invokeTypeCode\":\"DownLoadApp\","
                + "\"viewUrl\":\"" + base + "/app.apk\",\"clickUrl\":\"" + base + "/click\",\"startDate\":0,\"endDate\":4102444800000,\"deviceViewCount\":1,"
                + "\"materialLandscapeConfig\":\"" + material + "\",\"materialVerticalConfig\":\"" + material + "\"}";
        // Place 21 gets one source with advertiser id 8 (the same id the second test uses for own
        // ads), and that source carries only this ad.
        HttpServer server = AdBaseTestServerAccess.startWith(21,
                "{\"placeID\":\"21\",\"adFormat\":2,\"adSources\":[{\"adVertiserID\":8,\"adPlaceID\":\"own\",\"adInfos\":[" + ad + "]}]}");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Loading is asynchronous, so waitFor polls the controller's interstitial until it
            // reports loaded.
            AdController.loadAd("screen");
            assertTrue(AdBaseTestServerAccess.waitFor(() -> AdController.interstitial.isLoaded()));
            assertTrue(AdController.interstitial.show(false));
            // show starts the bridge page from the current activity, whose next started intent is
            // built here.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            AdBridgeActivity bridge = Robolectric.buildActivity(AdBridgeActivity.class, intent).setup().get();
            // Runs the bridge's posted work before the headline view is looked up.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            assertTrue(AdBaseTestServerAccess.waitFor(() -> bridge.findViewById(R.id.ad_headline) != null));

            View clickable = bridge.findViewById(R.id.ad_headline);
            while (!clickable.hasOnClickListeners()) clickable = (View) clickable.getParent();
            clickable.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The click is reported to the ad's click URL (a plain-text reply) before its action.
            assertTrue(AdBaseTestServerAccess.waitFor(() -> paths.contains("/click")));
            Intent gate = shadowOf(bridge).getNextStartedActivity();
            assertNotNull(gate);
            MultiVerifyActivity quiz = Robolectric.buildActivity(MultiVerifyActivity.class, gate).setup().get();
            // Gives the quiz time to publish its question and option values before they are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            int[] question = quiz.viewModel.getQuestionData().getValue();
            int[] options = quiz.viewModel.getResultData().getValue();
            View[] answers = {quiz.result1Layout, quiz.result2Layout, quiz.result3Layout,
                    quiz.result4Layout, quiz.result5Layout, quiz.result6Layout};
            // The correct option is the product of the two question numbers: for a question of [3,
            // 4], the layout whose option is 12 is clicked.
            for (int i = 0; i < options.length; i++) {
                if (options[i] == question[0] * question[1]) answers[i].performClick();
            }
            // Gives the gate's success path time to hand the APK url to the download manager.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

            ShadowDownloadManager downloads = shadowOf((DownloadManager)
                    RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
            assertTrue(AdBaseTestServerAccess.waitFor(() -> downloads.getRequestCount() == 1));
            // The one queued request must point at the ad's viewUrl.
            assertEquals(base + "/app.apk", shadowOf(downloads.getRequest(0)).getUri().toString());
        } finally {
            // Both servers are stopped even when an assertion fails, so their ports do not stay
            // open into later tests.
            server.stop(0);
            files.stop(0);
        }
    }

    @Test
    public void adsOutOfDateOrAtTheirShowCapAreNotServed() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        JalnoRenAd.getInstance().init(app, new AdConfig());
        String material = "[{\\\"materialID\\\":1,\\\"materialUrl\\\":\\\"http://127.0.0.1/a.png\\\",\\\"materialValue\\\":1}]";
        String common = ",\"materialLandscapeConfig\":\"" + material + "\",\"materialVerticalConfig\":\"" + material + "\"}";
        // Ad 1's window ends at 1000, in the past; ad 2 is capped at one view per device; ad 3 is
        // in range and uncapped but weighted 1 against 100.
        String json = "{\"places\":[{\"placeID\":\"22\",\"adFormat\":2,\"adSources\":[{\"adVertiserID\":8,\"adInfos\":["
                + "{\"adID\":1,\"weightValue\":100,\"startDate\":0,\"endDate\":1000" + common + ","
                + "{\"adID\":2,\"weightValue\":100,\"startDate\":0,\"endDate\":4102444800000,\"deviceViewCount\":1" + common + ","
                + "{\"adID\":3,\"weightValue\":1,\"startDate\":0,\"endDate\":4102444800000" + common + "]}]}]}";
        AdAllPlacement all = new Gson().fromJson(json, AdAllPlacement.class);
        AdPlacementRequestManager.getInstance(app).initUnits(all);
        // Records a show for ad 2 on place 22, so ad 2 is at its cap before the load.
        OwnAdLimitManager.getInstance().saveOwnAdShow(app, "22", 2);

        BAdInfo[] loaded = new BAdInfo[1];
        BInterstitial ad = new BInterstitial();
        ad.setAdPlacement(all.getPlaces().get(0));
        ad.setParam(new AdParam.Interstitial());
        ad.setListener(new BInterstitialListener() {
            @Override
            public void onLoad(BAdInfo adInfo) {
                loaded[0] = adInfo;
            }

            @Override
            public void onShow(BAdInfo adInfo) {
            }

            @Override
            public void onClick(BAdInfo adInfo) {
            }

            @Override
            public void onClose(BAdInfo adInfo) {
            }

            @Override
            public void onFail(AdError error) {
            }
        });
        ad.load(app);
        // Polls up to 200 times at 25 ms (about 5 s), idling the main looper each round because
        // the load callback is delivered there.
        for (int i = 0; i < 200 && loaded[0] == null; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }
        assertNotNull(loaded[0]);
        // Only ad 3 is left to serve, so despite its low weight it must be the ad picked.
        assertEquals("3", ad.getAvailableBAdInfo().getAdNativeList().get(0).getAdId());
    }
}
