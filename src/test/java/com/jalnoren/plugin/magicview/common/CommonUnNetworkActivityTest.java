package com.jalnoren.plugin.magicview.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The no-network page, under the name the magic view and the app wall start it by, shows its
 * tip and closes on a tap anywhere.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CommonUnNetworkActivityTest {

    @Test
    public void tipShowsAndATapCloses() {
        ActivityController<CommonUnNetworkActivity> controller = Robolectric.buildActivity(CommonUnNetworkActivity.class).setup();
        CommonUnNetworkActivity activity = controller.get();
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.VISIBLE, activity.findViewById(com.jalnoren.baseservice.R.id.common_unnetwork_activity_tips).getVisibility());
        assertFalse(activity.isFinishing());

        root.performClick();

        assertTrue(activity.isFinishing());
    }
}
