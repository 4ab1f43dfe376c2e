package com.jalnoren.plugins.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The route tables' AdManager plays the rewarded video that the ad plugin put in AdController.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @After
    public void emptySlot() {
        AdController.rewardVideo = RewardVideoAdCallback.DEFAULT;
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
        assertTrue(AdManager.rewordVideo.isLoaded());
        assertTrue(AdManager.rewordVideo.isOpen());
        AdManager.rewordVideo.retryLoad();
        AdManager.rewordVideo.show(true, false);
        assertEquals("load;show(true);", calls.toString());
    }
}
