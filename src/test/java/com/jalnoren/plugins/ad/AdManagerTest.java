/*
 * Checks that AdManager forwards to whatever AdController holds in its static rewardVideo and
 * banner slots. Each test puts an anonymous implementation in a slot and drives AdManager or the
 * platform protocol; the first two tests also record calls into a StringBuilder and compare the
 * sequence. The After method puts the DEFAULT objects back, so one test's object is not left in
 * the slot for the next test.
 */
package com.jalnoren.plugins.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The route tables' AdManager plays the rewarded video and the banner that the ad plugin put in
 * AdController.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @After
    public void emptySlot() {
        AdController.rewardVideo = RewardVideoAdCallback.DEFAULT;
        AdController.banner = AdPlacementConfig.DEFAULT;
    }

    @Test
    public void rewardedVideoGoesToThePluginsPlacement() {
        StringBuilder calls = new StringBuilder();
        AdController.rewardVideo = new RewardVideoAdCallback() {
            @Override public void show() { calls.append("show;"); }
            @Override public void show(boolean isNetVerify, boolean isTrafficVerify) { calls.append("show(" + isNetVerify + ");"); }
            @Override public boolean isOpen() { return true; }
            @Override public boolean isLoaded() { return true; }
            @Override public void load() { calls.append("load;"); }
            @Override public void onFinish() { }
            @Override public void close() { }
        };
        // Both checks are true only because the slot's object returns true, which shows that
        // isLoaded and isOpen come from that object.
        assertTrue(AdManager.rewordVideo.isLoaded());
        assertTrue(AdManager.rewordVideo.isOpen());
        AdManager.rewordVideo.retryLoad();
        AdManager.rewordVideo.show(true, false);
        // The expected string shows that retryLoad reached load once and that the two-flag show
        // reached the slot with isNetVerify true. The plain show was never called.
        assertEquals("load;show(true);", calls.toString());
    }

    @Test
    public void gamesBannerCallsReachThePluginsPlacement() {
        StringBuilder calls = new StringBuilder();
        AdController.banner = new AdPlacementConfig() {
            @Override public boolean isLoadable() { return true; }
            @Override public void onActivityPaused(String activityName) { }
            @Override public void onActivityResumed(String activityName) { }
            @Override public boolean isInActivity(String activityName) { return true; }
            @Override public boolean canShow(String activityName) { calls.append("show;"); return true; }
            @Override public void preload() { }
            @Override public void hide() { calls.append("hide;"); }
        };
        // A created activity is in place when the banner routes run, as when the game calls them
        // from a screen.
        Robolectric.buildActivity(Activity.class).setup();
        PlatformSystem.openProtocol("jalnoren://ad/showBanner?{}");
        PlatformSystem.openProtocol("jalnoren://ad/removeBanner?{}");
        assertTrue(AdManager.banner.isCanLoad());
        // The sequence show; then hide; shows that the showBanner route asked canShow and the
        // removeBanner route called hide, in that order.
        assertEquals("show;hide;", calls.toString());
    }

    @Test
    public void bannerThatMayLoadButIsNotInTheActivityIsNotLoaded() {
        AdController.banner = new AdPlacementConfig() {
            @Override public boolean isLoadable() { return true; }
            @Override public void onActivityPaused(String activityName) { }
            @Override public void onActivityResumed(String activityName) { }
            @Override public boolean isInActivity(String activityName) { return false; }
            @Override public boolean canShow(String activityName) { return true; }
            @Override public void preload() { }
            @Override public void hide() { }
        };
        assertTrue(AdManager.banner.isCanLoad());
        // Both isLoadable and canShow are true, yet isLoaded is false: the placement's
        // isInActivity answer of false for Main decides the result.
        assertFalse(AdManager.banner.isLoaded("com.ralbetec.jalnoren.Main"));
    }
}
