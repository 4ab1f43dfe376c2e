/*
 * Checks that BannerManagerPao is backed by PluginBannerManager. With the banner state stored as
 * "1", the test lists two sources and creates a banner view. The listener records requests,
 * failures and loads by unit id. The last two events must be the AdMob request and load, and the
 * returned view must contain an AdView somewhere in its tree.
 */
package com.jalnoren.plugin.bannermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.listeners.BBAdListener;
import com.jalnoren.plugins.pao.BannerManagerPao;
import com.jalnoren.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start registers the BannerManager module (plugin_bannermanager); with the server's
 * banner switch on, a banner made through BannerManagerPao runs the waterfall over the sources
 * whose SDK the app has (AdMob here) and shows the loaded AdMob view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginBannerManagerTest {

    /**
     * Builds a source whose app id is derived from the unit. For example, ad("8", "admob-banner")
     * gets the app id "app-admob-banner", while ad("33", "") gets "app-".
     */
    private static AdConfigItemBean ad(String type, String unit) {
        AdConfigItemBean bean = new AdConfigItemBean();
        bean.setAdvertiserType(type);
        bean.setAdAppId("app-" + unit);
        bean.setAdUnitId(unit);
        return bean;
    }

    /**
     * Searches depth first and returns true at the first AdView found at any depth.
     */
    private static boolean holdsAdView(View view) {
        if (view instanceof AdView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holdsAdView(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void bannerFallsThroughToAdmobAndShowsIt() {
        assertTrue(BannerManagerPao.INSTANCE.getPlugin() instanceof PluginBannerManager);
        // This key holds the server's banner switch, and "1" turns it on.
        SpUtil.putString("thirdad_banner_state", "1");
        List<String> events = new ArrayList<>();
        BBAdListener listener = new BBAdListener() {
            @Override public void onAdRequest(String from, String unit) { events.add("request " + unit); }
            @Override public void onAdFailedToLoad(String from, String unit, String msg) { events.add("failed " + unit); }
            @Override public void onAdLoaded(String from, String unit) { events.add("loaded " + unit); }
            @Override public void onAdClicked(String from, String unit) { }
            @Override public void onAdClose(String from, String unit) { }
            @Override public void onAdExplore(String umType, String unit, String currName) { }
        };

        // The order of the list is the waterfall order: type "33" with an empty unit comes first,
        // then type "8".
        BannerManagerPao.INSTANCE.initAd(Arrays.asList(ad("33", ""), ad("8", "admob-banner")));
        View banner = BannerManagerPao.INSTANCE.createBannerView(listener);
        // Idling runs the load attempts posted to the main looper. Only the last two events are
        // compared because the first source adds its own events earlier, and Math.max keeps
        // subList valid when there are fewer than two.
        shadowOf(Looper.getMainLooper()).idle();

        // The Huawei source has no unit id: its request fails and the banner falls through to AdMob.
        assertEquals(Arrays.asList("request admob-banner", "loaded admob-banner"),
                events.subList(Math.max(0, events.size() - 2), events.size()));
        assertTrue(holdsAdView(banner));
    }
}
