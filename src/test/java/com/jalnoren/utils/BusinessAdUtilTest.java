/*
 * openActivePage chooses its activity from its boolean argument: true starts the landscape page
 * and false the portrait page. Each start is read in order from the launching activity's shadow.
 * The landscape page is then built from the first captured intent to check that its web view
 * loaded the given address. A second test feeds inTime and notStarted millisecond timestamps as
 * strings, relative to the current time.
 */
package com.jalnoren.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnoren.activity.CommonActivePageActivity;
import com.jalnoren.activity.CommonActivePageLandscapeActivity;
import com.jalnoren.activity.CommonUnNetworkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The campaign page the game opens (route openActivePage) in the orientation asked, showing the
 * campaign's address, the no-network
 * notice, and the show window of configured ads.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessAdUtilTest {

    @Test
    public void campaignPageOpensInTheAskedOrientation() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The third argument true selects CommonActivePageLandscapeActivity.
        BusinessAdUtil.openActivePage("1", "http://127.0.0.1/campaign.html", true);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonActivePageLandscapeActivity.class.getName(), started.getComponent().getClassName());
        BusinessAdUtil.openActivePage("1", "http://127.0.0.1/campaign.html", false);
        // getNextStartedActivity removes each intent as it returns it, so each call returns the
        // next start in order.
        assertEquals(CommonActivePageActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());

        UnlockUtil.showNoNetDialog();
        assertEquals(CommonUnNetworkActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());

        // Built from the first, landscape intent, which was kept in started before the later
        // starts were read.
        CommonActivePageLandscapeActivity page = Robolectric.buildActivity(CommonActivePageLandscapeActivity.class, started).setup().get();
        assertEquals("http://127.0.0.1/campaign.html", shadowOf(page.getWebViewHolder().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void adsShowOnlyInsideTheirWindow() {
        long now = System.currentTimeMillis();
        // The window runs from one second ago to one minute ahead, so it contains now.
        assertTrue(BusinessAdUtil.inTime(String.valueOf(now - 1000), String.valueOf(now + 60000)));
        // A window that ended one second ago is closed.
        assertFalse(BusinessAdUtil.inTime(String.valueOf(now - 60000), String.valueOf(now - 1000)));
        // A start one minute ahead counts as not started.
        assertTrue(BusinessAdUtil.notStarted(String.valueOf(now + 60000)));
        // Strings that are not numbers give false rather than throwing.
        assertFalse(BusinessAdUtil.inTime("", "x"));
    }
}
