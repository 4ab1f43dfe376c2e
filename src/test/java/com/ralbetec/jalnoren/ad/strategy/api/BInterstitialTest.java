/*
 * Drives BInterstitial directly, without the placement server. Each test starts JalnoRenAd with an
 * AdConfig holding the app ids and parses placement JSON with Gson. It registers the placements in
 * AdPlacementRequestManager, then attaches a listener that logs events and polls the main looper
 * until onLoad fires. The first test follows the fill from the AdMob source through show on
 * AdActivity and its Close button. The second checks that an ad given only a placement id before
 * that placement is cached still loads once the placement is put and callbacks are notified.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdActivity;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementRequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * An interstitial placement loads as a waterfall over its sources (the InMobi source has no
 * fill, so the AdMob one serves), is shown in the SDK's ad screen over the activity and reports
 * show and close.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BInterstitialTest {

    @Test
    public void waterfallFallsThroughToFilledSourceThenShowsAndCloses() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AdConfig config = new AdConfig();
        // These ids match the adAppID fields of the sources in the JSON below.
        config.setAdmobAppId("ca-app-pub-0000000000000000~0000000000");
        config.setInmobinAppId("inmobi-account");
        JalnoRenAd.getInstance().init(app, config);

        // Advertiser ids 104 and 101 pick the two providers; the assertion below expects the one
        // with 101 to be ADMOB.
        String json = "{\"places\":[{\"placeID\":\"21\",\"adFormat\":2,\"adSources\":["
                + "{\"adVertiserID\":104,\"adPlaceID\":\"inmobi-unit\",\"adAppID\":\"inmobi-account\",\"priority\":2},"
                + "{\"adVertiserID\":101,\"adPlaceID\":\"admob-unit\",\"adAppID\":\"ca-app-pub-0000000000000000~0000000000\",\"priority\":1}]}]}";
        com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement all =
                new com.google.gson.Gson().fromJson(json, com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement.class);
        AdPlacementRequestManager.getInstance(app).initUnits(all);

        List<String> events = new ArrayList<>();
        // A one-element array lets the anonymous listener hand the loaded info back to the test
        // method.
        BAdInfo[] loaded = new BAdInfo[1];
        BInterstitial ad = new BInterstitial();
        ad.setAdPlacement(all.getPlaces().get(0));
        ad.setParam(new AdParam.Interstitial());
        ad.setListener(new BInterstitialListener() {
            @Override
            public void onLoad(BAdInfo adInfo) {
                loaded[0] = adInfo;
                events.add("load");
            }

            @Override
            public void onShow(BAdInfo adInfo) {
                events.add("show");
            }

            @Override
            public void onClick(BAdInfo adInfo) {
                events.add("click");
            }

            @Override
            public void onClose(BAdInfo adInfo) {
                events.add("close");
            }

            @Override
            public void onFail(AdError error) {
                // Failures are logged with their code so the assertion message below can show why
                // nothing filled.
                events.add("fail " + error.getCode());
            }
        });
        ad.load(app);
        // Up to 400 rounds of 25 ms (about 10 s); each idle runs callbacks the ad SDKs posted to
        // the main looper, and the loop stops once onLoad sets loaded[0].
        for (int i = 0; i < 400 && loaded[0] == null; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }

        assertNotNull("no fill: " + events, loaded[0]);
        assertEquals(AdProviderType.ADMOB, loaded[0].getAdUnit().getAdProviderType());
        assertTrue(ad.isLoaded());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ad.show(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.toString(), events.contains("show"));

        // The started intent is built into the real AdActivity so that its own UI, including the
        // close button, exists.
        Activity adScreen = Robolectric.buildActivity(AdActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The button is found by its text through a search of the content tree.
        Button close = findButton(adScreen.findViewById(android.R.id.content), "Close");
        assertNotNull(close);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.toString(), events.contains("close"));
        // After close the ad is used up, so isLoaded is false and another load is needed before
        // the next show.
        assertFalse(ad.isLoaded());
    }

    @Test
    public void placementArrivingAfterItsIdWasSetStillLoads() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AdConfig config = new AdConfig();
        config.setAdmobAppId("ca-app-pub-0000000000000000~0000000000");
        JalnoRenAd.getInstance().init(app, config);

        String json = "{\"places\":[{\"placeID\":\"23\",\"adFormat\":2,\"adSources\":["
                + "{\"adVertiserID\":101,\"adPlaceID\":\"admob-unit\",\"adAppID\":\"ca-app-pub-0000000000000000~0000000000\",\"priority\":1}]}]}";
        com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement all =
                new com.google.gson.Gson().fromJson(json, com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement.class);
        AdPlacementRequestManager manager = AdPlacementRequestManager.getInstance(app);
        manager.initUnits(all);
        // Clearing the cache removes place 23, as if the config had not yet arrived.
        manager.getPlacementCache().clear();

        List<String> events = new ArrayList<>();
        BAdInfo[] loaded = new BAdInfo[1];
        BInterstitial ad = new BInterstitial();
        ad.setParam(new AdParam.Interstitial());
        // The placement config has not arrived yet when the id is set.
        ad.setAdPlacementId(23);
        ad.setListener(new BInterstitialListener() {
            @Override
            public void onLoad(BAdInfo adInfo) {
                loaded[0] = adInfo;
                events.add("load");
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
                events.add("fail " + error.getCode());
            }
        });
        // The config now arrives: putting it into the cache and calling notifyCallbacks lets a
        // caller waiting for place 23 receive it before load runs.
        manager.getPlacementCache().put("23", all.getPlaces().get(0));
        manager.notifyCallbacks();

        ad.load(app);
        for (int i = 0; i < 400 && loaded[0] == null; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }

        assertNotNull("no fill: " + events, loaded[0]);
        assertEquals(AdProviderType.ADMOB, loaded[0].getAdUnit().getAdProviderType());
    }

    /**
     * Depth-first search that returns the first Button whose text equals the given text, or null
     * if none matches; contentEquals compares against the CharSequence, so styled text matches
     * too.
     */
    private static Button findButton(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                Button b = findButton(g.getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }
}
