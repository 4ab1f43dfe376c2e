/*
 * Starts SchemeActivity with a VIEW intent, reads back the SCHEME_URL_PARAMS preference it stored,
 * and checks that it launched SplashAct and finished.
 */
package com.jalnoren.plugin.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A deep link keeps its decoded parameters for the game and opens the launch screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeActivityTest {

    @Test
    public void deepLinkIsSavedAndOpensSplash() {
        // %3D decodes to '=', so the saved value drops the scheme and decodes the rest:
        // game/open?name=park.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jalnoren://game/open?name%3Dpark"));
        SchemeActivity activity = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();

        // The empty default makes a missing value fail the comparison.
        assertEquals("game/open?name=park", SpUtil.getString("SCHEME_URL_PARAMS", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashAct.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkWithAPlainPercentSignIsKeptAsItIs() {
        // A % followed by no two hex digits is not a valid escape. The saved value keeps it
        // unchanged, and the activity still finishes.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jalnoren://shop/open?sale=50%"));
        SchemeActivity activity = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();

        assertEquals("shop/open?sale=50%", SpUtil.getString("SCHEME_URL_PARAMS", ""));
        assertTrue(activity.isFinishing());
    }
}
